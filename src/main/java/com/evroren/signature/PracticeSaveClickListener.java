/*
 * Starts saving a practice drawing. It closes the prompt, shows a short saving notice and then
 * runs PracticeSaveRunnable on a new thread with the captured bitmap and mode.
 */
package com.evroren.signature;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

/**
 * 保存对话框上的保存按钮的监听器
 */
final class PracticeSaveClickListener implements android.view.View.OnClickListener {

  PracticeSaveClickListener(PracticeActivity activity, Dialog dialog,
      Bitmap bitmap, int mode) {
    this.activity = activity;
    this.dialog = dialog;
    this.bitmap = bitmap;
    this.mode = mode;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
    PracticeActivity.displayToast(activity, "正在保存图片", Toast.LENGTH_SHORT);
    (new Thread(new PracticeSaveRunnable(this, bitmap, mode))).start();
  }

  final PracticeActivity activity;
  private final Dialog dialog;
  private final Bitmap bitmap;
  /**
   * Mode 11 makes the runnable also finish the activity after the save attempt, whether or not the
   * save worked.
   */
  private final int mode;
}
