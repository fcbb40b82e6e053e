/*
 * Closes the save prompt without saving. In mode 11, which the back button passes, it also ends
 * practice with RESULT_OK and a SavedFilesActivity intent. Mode 10 from the submit button only
 * closes the prompt.
 */
package com.evroren.signature;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * 保存对话框上的关闭按钮的监听器
 */
final class PracticeDialogClickListener implements android.view.View.OnClickListener {

  PracticeDialogClickListener(PracticeActivity activity, Dialog dialog,
      int mode) {
    this.activity = activity;
    this.dialog = dialog;
    this.mode = mode;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    if (this.mode == 11) {
      Intent intent = new Intent();
      intent.setClass(this.activity, SavedFilesActivity.class);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
    }
  }

  final PracticeActivity activity;
  private final Dialog dialog;
  private final int mode;
}
