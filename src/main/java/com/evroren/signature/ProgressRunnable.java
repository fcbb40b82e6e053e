package com.evroren.signature;

import android.app.ProgressDialog;
import android.os.Looper;

/**
 * 生成进度条对话框
 */
final class ProgressRunnable implements Runnable {
  ProgressRunnable(SaveHandler handler) {
    this.handler = handler;
  }

  final SaveHandler handler;

  @Override
  public final void run() {
    // The thread gets its own Looper so the dialog can be created off the main thread; loop()
    // keeps the thread alive until the dialog is dismissed.
    Looper.prepare();
    handler.activity.progressDialog = ProgressDialog.show(handler.activity, null, "请稍等，正在处理。。");
    handler.activity.progressDialog.setOnDismissListener(dialog -> Looper.myLooper().quit());
    Looper.loop();
  }

}
