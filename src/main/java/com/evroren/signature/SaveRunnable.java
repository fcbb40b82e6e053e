package com.evroren.signature;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

final class SaveRunnable implements Runnable {
  final SaveConfirmListener outer;
  private final Bitmap bitmap;

  SaveRunnable(SaveConfirmListener listener, Bitmap bitmap) {
    this.outer = listener;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    // A Looper lets this worker thread show toasts and the saved dialog; loop() at the end keeps it
    // alive until the toast has had its time or the dialog closes.
    Looper.prepare();
    String savedName;
    if (SignatureActivity.fileExists(outer.outer.nameEdit.getText().toString().trim())) {
      savedName = outer.outer.saveBitmap(bitmap, outer.outer.nameEdit.getText().toString().trim(),
          1);
    } else {
      savedName = outer.outer.saveBitmap(bitmap, outer.outer.nameEdit.getText().toString().trim(),
          0);
    }

    // "false" from saveBitmap means failure. On success, the follow-up is left to
    // SignatureActivity.showSavedDialog.
    if (!savedName.equals("false")) {
      SignatureActivity.showSavedDialog(outer.outer, savedName);
    } else {
      SignatureActivity.showToast(outer.outer, "保存失败，请插入SDCard");
      new Handler().postDelayed(Looper.myLooper()::quit, 4000);
    }
    Looper.loop();
  }
}
