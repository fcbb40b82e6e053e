/*
 * Wipes the practice canvas on click by handing off to the canvas view's resetCanvas.
 */
package com.evroren.signature;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
  ClearClickListener(PracticeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.canvasView.resetCanvas();
  }

  final PracticeActivity activity;
}
