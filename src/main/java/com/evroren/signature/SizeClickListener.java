package com.evroren.signature;

import android.view.View;

final class SizeClickListener implements View.OnClickListener {
  SizeClickListener(PracticeActivity paramPracticeActivity) {
    activity = paramPracticeActivity;
  }

  @Override
  public final void onClick(View arg0) {
    // Order: opacity becomes 100 before applyBrush(activity) runs.
    activity.opacity = 100;
    PracticeActivity.applyBrush(activity);
  }

  final PracticeActivity activity;
}
