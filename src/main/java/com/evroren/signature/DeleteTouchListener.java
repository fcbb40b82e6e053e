package com.evroren.signature;

import android.view.MotionEvent;
import android.view.View;

final class DeleteTouchListener implements View.OnTouchListener {
  DeleteTouchListener(SavedFilesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent evt) {
    // A touch outside the popup closes it. Returning false lets the event continue.
    if (evt.getAction() == MotionEvent.ACTION_OUTSIDE) {
      this.activity.popupWindow.dismiss();
    }
    return false;
  }

  final SavedFilesActivity activity;
}
