package com.evroren.signature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 练习界面，保存图片的后台工作
 */
final class PracticeSaveRunnable implements Runnable {
  final PracticeSaveClickListener listener;
  private final Bitmap bitmap;
  private final int mode;

  PracticeSaveRunnable(PracticeSaveClickListener listener, Bitmap bitmap, int mode) {
    this.listener = listener;
    this.bitmap = bitmap;
    this.mode = mode;
  }

  @Override
  public final void run() {
    // A Looper lets this worker thread show toasts; loop() at the end keeps it alive until the quit
    // posted there, once a long toast has had its 3.5 s.
    Looper.prepare();
    String savedName = PracticeActivity.saveWithSuffix(listener.activity, bitmap, listener.activity.name);
    // "false" from saveWithSuffix means the write failed.
    if (savedName.equals("false")) {
      PracticeActivity.displayToast(listener.activity, "保存失败，请SDCard是否安装正确", Toast.LENGTH_SHORT);
    } else {
      // Only a finished write marks the canvas saved, so back still asks after a failure.
      listener.activity.canvasView.clearDirty();
      // For example, name A is reported as <external storage>/signaturePractice/A.png.
      String savedPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
          "/signaturePractice/" + savedName + ".png";
      PracticeActivity.displayToast(listener.activity, savedName + ".png已经保存到" + savedPath, Toast.LENGTH_LONG);
    }
    // Mode 11 finishes with RESULT_OK whether or not the save succeeded.
    if (mode == 11) {
      Intent i = new Intent();
      i.setClass(listener.activity, SavedFilesActivity.class);
      listener.activity.setResult(Activity.RESULT_OK, i);
      listener.activity.finish();
    }
    new Handler().postDelayed(Looper.myLooper()::quit, 4000);
    Looper.loop();
  }
}
