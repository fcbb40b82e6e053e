/*
 * Checks the typed name before rendering. Empty names and names that isChineseText rejects get a
 * toast and stop there. A valid name schedules message 0 on a new SaveHandler, which renders the
 * signature.
 */
package com.evroren.signature;

import android.view.View;

import com.evroren.signature.util.Settings;

/**
 * 保存按钮的点击事件监听器
 */
final class SaveClickListener implements View.OnClickListener {

  SaveClickListener(SignatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Because of trim(), a name made only of spaces counts as empty.
    String name = activity.nameEdit.getText().toString().trim();
    if ((name == null) || (name.equals(""))) {
      SignatureActivity.showToast(activity, "名字不能为空");
      return;
    } else if (SignatureActivity.isChineseText(name)) {
      if (!Settings.toastEnabled) {
        new SaveHandler(activity).scheduleMessage(0);
      } else {
        new SaveHandler(activity).scheduleMessage(0);
      }
    } else {
      SignatureActivity.showToast(activity, "目前只支持纯中文签名");
      return;
    }
  }

  final SignatureActivity activity;
}
