package com.evroren.signature;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

final class SaveRunnable implements Runnable {
  final SaveConfirmListener listener;
  private final Bitmap bitmap;

  SaveRunnable(SaveConfirmListener listener, Bitmap bitmap) {
    this.listener = listener;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    // A Looper lets this worker thread show toasts and the saved dialog; loop() at the end keeps it
    // alive until the toast has had its time or the dialog closes.
    Looper.prepare();
    String savedName;
    if (SignatureActivity.fileExists(listener.activity.nameEdit.getText().toString().trim())) {
      savedName = listener.activity.saveBitmap(bitmap, listener.activity.nameEdit.getText().toString().trim(),
          1);
    } else {
      savedName = listener.activity.saveBitmap(bitmap, listener.activity.nameEdit.getText().toString().trim(),
          0);
    }

    // "false" from saveBitmap means failure. On success, the follow-up is left to
    // SignatureActivity.showSavedDialog.
    if (!savedName.equals("false")) {
      SignatureActivity.showSavedDialog(listener.activity, savedName);
    } else {
      SignatureActivity.showToast(listener.activity, "保存失败，请插入SDCard");
      new Handler().postDelayed(Looper.myLooper()::quit, 4000);
    }
    Looper.loop();
  }
}
