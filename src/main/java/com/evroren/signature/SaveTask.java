package com.evroren.signature;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

/**
 * 保存签名的后台任务
 */
final class SaveTask implements Runnable {
  final SaveDialogConfirmListener listener;
  private final Bitmap bitmap;

  SaveTask(SaveDialogConfirmListener listener, Bitmap bitmap) {
    this.listener = listener;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    // This worker thread gets its own Looper so it can make UI calls such as the toast below.
    // loop() at the end keeps the thread alive until the quit posted there, once a toast has had
    // its time.
    Looper.prepare();
    String savedName;
    // saveBitmap gets flag 1 when <name>.png is already taken, and 0 otherwise.
    if (SignatureActivity.fileExists(listener.activity.nameEdit.getText().toString().trim())) {
      savedName = listener.activity.saveBitmap(bitmap, listener.activity.nameEdit.getText().toString().trim(),
          1);
    } else {
      savedName = listener.activity.saveBitmap(bitmap, listener.activity.nameEdit.getText().toString().trim(),
          0);
    }

    // saveBitmap reports failure with the string "false"; any other value is the saved file name.
    if (!savedName.equals("false")) {
      Intent intent = new Intent();
      intent.setClass(listener.activity, PracticeActivity.class);

      Bundle bundle = new Bundle();
      bundle.putInt("imgSourceId", SignatureActivity.imgSourceId);
      // The path is rebuilt from the returned name, e.g. name X gives <external
      // storage>/signature/X.png.
      String path = Environment.getExternalStorageDirectory().getAbsolutePath()
          + "/signature/" + savedName + ".png";
      bundle.putString("savedPath", path);
      bundle.putString("name", savedName);

      intent.putExtras(bundle);
      listener.activity.startActivity(intent);
      listener.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    } else {
      SignatureActivity.showToast(listener.activity, "保存失败，请插入SDCard");
    }
    new Handler().postDelayed(Looper.myLooper()::quit, 4000);
    Looper.loop();
  }
}
