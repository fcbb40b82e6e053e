package com.evroren.signature;

import android.content.Intent;
import android.view.View;

/**
 * 预览对话框上选择照片的按钮：选中的照片在onActivityResult中与签名合成
 */
final class PickImageClickListener implements View.OnClickListener {

  PickImageClickListener(SignatureActivity paramSignatureActivity) {
    activity = paramSignatureActivity;
  }

  @Override
  public final void onClick(View v) {
    Intent localIntent = new Intent();
    localIntent.setType("image/*");
    localIntent.setAction(Intent.ACTION_GET_CONTENT);
    activity.startActivityForResult(localIntent, SignatureActivity.pickImageRequestCode);
  }

  final SignatureActivity activity;
}
