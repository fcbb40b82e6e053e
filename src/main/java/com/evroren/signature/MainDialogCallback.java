package com.evroren.signature;

import android.ad.bj;
import android.content.Context;

/**
 * 对话框回调
 */
final class MainDialogCallback implements bj {

  MainDialogCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(int code) {
    // Only code 0 acts, and it passes the activity as the Context. Other codes are ignored.
    switch (code) {
    case 0:
      android.ad.e.a((Context) activity).a(activity);
      break;
    default:
      break;
    }
  }

  final MainActivity activity;
}
