/*
 * Reopens a saved signature for practice. The popup closes, then PracticeActivity starts with the
 * item's path and name and the saved-files start page, and it is started for a result under
 * request code 0.
 */
package com.evroren.signature;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evroren.signature.model.SignatureItem;

final class OpenFileClickListener implements View.OnClickListener {
  OpenFileClickListener(SavedFilesActivity activity,
      SignatureItem info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public final void onClick(View view) {
    activity.popupWindow.dismiss();
    Intent intent = new Intent();
    intent.setClass(activity, PracticeActivity.class);
    Bundle bundle = new Bundle();
    // These are the same extras SaveTask sends. Here savedPath is getPath() and imgSourceId is
    // SavedFilesActivity.startPage.
    bundle.putInt("imgSourceId", SavedFilesActivity.startPage);
    bundle.putString("savedPath", info.getPath());
    String name = info.getName();
    // The name is logged as both the tag and the message.
    Log.e(name, name);
    bundle.putString("name", name);
    intent.putExtras(bundle);
    // In mode 11, PracticeDialogClickListener and PracticeSaveRunnable finish practice with
    // RESULT_OK, so that result comes back to this request.
    activity.startActivityForResult(intent, 0);
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  final SavedFilesActivity activity;
  private final SignatureItem info;
}
