/*
 * Saves the previewed signature: the preview closes, then SaveRunnable writes the bitmap on a new
 * thread and shows either the saved dialog or a failure toast.
 */
package com.evroren.signature;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 预览对话框上的保存按钮点击监听器
 */
final class SaveConfirmListener implements View.OnClickListener {
  final SignatureActivity activity;
  private final Bitmap bitmap;

  SaveConfirmListener(SignatureActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override
  public final void onClick(View v) {
    activity.previewDialog.dismiss();
    new Thread(new SaveRunnable(this, bitmap)).start();
  }

}
