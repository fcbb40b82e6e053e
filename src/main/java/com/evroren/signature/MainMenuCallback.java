/*
 * Maps menu codes from the main screen. Codes 0 and 3 both finish the activity, codes 1 and 2 pass
 * the activity to android.ad calls, and any other code does nothing.
 */
package com.evroren.signature;

import android.ad.br;
import android.content.Context;

/**
 * 主Activity中的menu选项的点击事件
 */
final class MainMenuCallback implements br {

  MainMenuCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(int code) {
    switch (code) {
    case 0:
      this.activity.finish();
      return;
    case 3:
      this.activity.finish();
      return;
    case 1:
      android.ad.e.a((Context) activity).e();
      return;
    case 2:
      android.ad.e.a(activity.getApplicationContext());
      android.ad.e.b(activity);
      return;
    }
  }

  final MainActivity activity;
}
