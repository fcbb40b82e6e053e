/*
 * Opens a colour picker seeded with the brush's current colour, with the practice activity as both
 * context and listener.
 */
package com.evroren.signature;

import android.view.View;

import com.evroren.signature.colorpicker.ColorPickerDialog;

final class ColorPickClickListener implements View.OnClickListener {
  ColorPickClickListener(PracticeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Opacity becomes 200 before the picker opens, whereas SizeClickListener sets 100.
    activity.opacity = 200;
    new ColorPickerDialog(activity, activity, activity.paint.getColor()).show();
  }

  final PracticeActivity activity;
}
