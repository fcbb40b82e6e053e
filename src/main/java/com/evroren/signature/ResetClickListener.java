package com.evroren.signature;

import android.view.View;

/**
 * 重置按钮的点击事件监听器
 */
final class ResetClickListener implements View.OnClickListener {

  ResetClickListener(SignatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Opens the colour list; this listener keeps no state of its own.
    SignatureActivity.showColorDialog(activity);
  }

  final SignatureActivity activity;
}
