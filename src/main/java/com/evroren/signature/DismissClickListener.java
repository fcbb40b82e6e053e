/*
 * Closes the activity's shared previewDialog, the same dialog that SaveConfirmListener and
 * SaveDialogConfirmListener dismiss before saving.
 */
package com.evroren.signature;

import android.view.View;

/**
 * 预览对话框上关闭按钮监听器
 */
final class DismissClickListener implements View.OnClickListener {

  DismissClickListener(SignatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.previewDialog.dismiss();
  }

  final SignatureActivity activity;
}
