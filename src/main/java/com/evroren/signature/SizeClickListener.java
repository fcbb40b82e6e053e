/*
 * Opens the background dialog with opacity 100, whereas the colour button sets 200.
 */
package com.evroren.signature;

import android.view.View;

final class SizeClickListener implements View.OnClickListener {
  SizeClickListener(PracticeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Order: opacity becomes 100 before showBackgroundDialog(activity) runs.
    activity.opacity = 100;
    PracticeActivity.showBackgroundDialog(activity);
  }

  final PracticeActivity activity;
}
