package com.evroren.signature;

import android.view.MotionEvent;
import android.view.View;

final class DeleteTouchListener implements View.OnTouchListener {
  DeleteTouchListener(SavedFilesActivity paramSavedFilesActivity) {
    activity = paramSavedFilesActivity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent evt) {
    // Action 4 is ACTION_OUTSIDE, so a touch outside the popup closes it. Returning false lets the
    // event continue.
    if (evt.getAction() == 4) {
      this.activity.popupWindow.dismiss();
    }
    return false;
  }

  final SavedFilesActivity activity;
}
