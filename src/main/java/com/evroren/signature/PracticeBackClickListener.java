/*
 * Leaves practice at once when the canvas is not dirty. Otherwise it opens the save prompt in mode
 * 11 with a canvas snapshot, so that closing or saving then also exits.
 */
package com.evroren.signature;

import android.view.View;

final class PracticeBackClickListener implements View.OnClickListener {
  PracticeBackClickListener(PracticeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (!this.activity.canvasView.isDirty()) {
      this.activity.finish();
      return;
    }
    this.activity.showConfirmDialog(this.activity.canvasView.exportBitmap(), 11);
  }

  final PracticeActivity activity;
}
