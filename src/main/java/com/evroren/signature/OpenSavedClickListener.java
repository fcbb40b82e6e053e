/*
 * Starts the saved-files screen from the main screen with no extras, fading the new screen in and
 * using slide_in_left as the exit animation. Unlike OpenFolderClickListener, it checks neither
 * storage nor the folder.
 */
package com.evroren.signature;

import android.content.Intent;
import android.view.View;

/**
 * 打开已保存文件夹
 */
final class OpenSavedClickListener implements View.OnClickListener {

  OpenSavedClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(activity, SavedFilesActivity.class);
    activity.startActivity(intent);
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_in_left);
  }

  final MainActivity activity;
}
