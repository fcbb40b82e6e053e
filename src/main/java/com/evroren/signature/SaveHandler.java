/*
 * Drives rendering as a message flow. Message 0 starts a progress dialog on its own thread, builds
 * SignParams from the name, style and colour, and fetches the bitmap. Message 1 closes the dialog
 * and previews the bitmap, or shows a notice if it is null. Message 2 closes the dialog and
 * reports failure.
 */
package com.evroren.signature;

import android.os.Handler;
import android.os.Message;

import com.evroren.signature.util.BitmapLoader;
import com.evroren.signature.model.SignParams;

/**
 * 用于保存的Handler，负责调度各种保存时的动作行为
 */
final class SaveHandler extends android.os.Handler {

  SaveHandler(SignatureActivity activity) {
    this.activity = activity;
  }

  /**
   * 移除待处理的0号消息后，延时100毫秒发送指定消息
   */
  public final void scheduleMessage(int what) {
    // Only a pending message 0 is dropped, so repeated save clicks within 100 ms lead to one
    // render.
    this.removeMessages(0);
    this.sendMessageDelayed(this.obtainMessage(what), 100L);
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      new Thread(new ProgressRunnable(this)).start();
      String name = this.activity.nameEdit.getText().toString().trim();
      // selectedStyle indexes fontCodes and selectedColor indexes colorNames, so both must be
      // in range.
      int fontCode = this.activity.fontCodes[this.activity.selectedStyle];
      String color = this.activity.colorNames[this.activity.selectedColor];
      SignParams params = new SignParams(name, fontCode, color);
      try {
        // The bitmap is kept in a static field, and message 1 reads it from there rather than from
        // the message.
        SignatureActivity.signatureBitmap = BitmapLoader.fetchSignatureBitmap(this.activity, params);
        scheduleMessage(1);
        return;
      } catch (Exception e) {
        scheduleMessage(2);
        return;
      }
    case 1:
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
      if (SignatureActivity.signatureBitmap != null) {
        SignatureActivity.openPreview(this.activity, SignatureActivity.signatureBitmap);
      } else {
        SignatureActivity.showNoticeDialog(this.activity);
      }
      return;
    case 2:
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
      SignatureActivity.showToast(this.activity, "签名失败");
      return;
    default:
      return;
    }
  }

  final SignatureActivity activity;
}
