/*
 * Click handler that asks the system for any image with ACTION_GET_CONTENT and starts it for a
 * result under SignatureActivity.pickImageRequestCode, so the chosen picture comes back to the
 * activity that owns the button.
 */
package com.evroren.signature;

import android.content.Intent;
import android.view.View;

/**
 * 预览对话框上选择照片的按钮：选中的照片在onActivityResult中与签名合成
 */
final class PickImageClickListener implements View.OnClickListener {

  PickImageClickListener(SignatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    activity.startActivityForResult(intent, SignatureActivity.pickImageRequestCode);
  }

  final SignatureActivity activity;
}
