/*
 * Opens the save prompt in mode 10 with a canvas snapshot; unlike mode 11 from the back button,
 * closing or saving keeps practice open.
 */
package com.evroren.signature;

import android.view.View;

final class PracticeSubmitClickListener implements View.OnClickListener {

  PracticeSubmitClickListener(PracticeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.showConfirmDialog(activity.canvasView.exportBitmap(), 10);
  }

  final PracticeActivity activity;
}
