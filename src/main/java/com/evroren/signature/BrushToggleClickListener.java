/*
 * Toggles the practice brush between the activity's emboss mask filter and no filter, and relabels
 * the button with the name of the other mode.
 */
package com.evroren.signature;

import android.view.View;

final class BrushToggleClickListener implements View.OnClickListener {
  BrushToggleClickListener(PracticeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The check compares references, so any filter other than embossFilter, including null, counts
    // as off and switches emboss on.
    if (activity.paint.getMaskFilter() != activity.embossFilter) {
      activity.paint.setMaskFilter(activity.embossFilter);
      activity.brushButton.setText("普通画笔");
    } else {
      activity.paint.setMaskFilter(null);
      activity.brushButton.setText("立体画笔");
    }
  }

  final PracticeActivity activity;
}
