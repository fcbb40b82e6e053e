package com.evroren.signature;

import android.view.View;
import android.widget.AdapterView;

/**
 * 设置选择艺术字体的spinner的监听事件
 */
final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

  SpinnerSelectListener(SignatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    // The spinner position becomes the style index, used for fontNames here and for fontCodes
    // when rendering.
    activity.selectedStyle = position;
    // The trailing spaces are part of the title text.
    activity.titleView.setText(activity.fontNames[activity.selectedStyle] + "  ");
  }

  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {
  }

  final SignatureActivity activity;
}
