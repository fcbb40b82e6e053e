/*
 * Handles message 0 by calling the activity's onResume directly and then incrementing pauseIndex;
 * every other message is ignored.
 */
package com.evroren.signature;

import android.os.Handler;
import android.os.Message;

final class ResumeHandler extends Handler {
  ResumeHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
    case 0:
      this.activity.onResume();
      activity.pauseIndex = activity.pauseIndex + 1;
    default:
      return;
    }

  }

  final MainActivity activity;
}
