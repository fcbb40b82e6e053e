package com.evroren.signature;

import android.view.View;

import com.evroren.signature.model.SignatureItem;

/**
 * 选中某个签名object后的操作按钮点击事件监听器
 */
final class SavedFileActionListener implements View.OnClickListener {
  final SavedFilesActivity activity;
  private final int mode;
  private final SignatureItem info;
  private final int position;

  SavedFileActionListener(SavedFilesActivity activity, int mode,
      SignatureItem info, int position) {
    this.activity = activity;
    this.mode = mode;
    this.info = info;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    activity.popupWindow.dismiss();
    // Mode 33 opens the detail dialog with the item's position; every other mode opens the preview. The
    // popup is always dismissed first.
    if (mode == 33) {
      SavedFilesActivity.showDetailDialog(activity, info, position, mode);
    } else {
      SavedFilesActivity.showPreviewDialog(activity, info);
    }
  }

}
