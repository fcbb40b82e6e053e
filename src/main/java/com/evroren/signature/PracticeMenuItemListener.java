/*
 * Handles a pick in the practice background dialog, which always closes first. Position 0 opens a
 * colour picker seeded with the activity's color. Position 1 asks the system for any image, and
 * other positions only close the dialog.
 */
package com.evroren.signature;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evroren.signature.colorpicker.ColorPickerDialog;

/**
 * 菜单上，选择背景图和颜色的对话框的监听器
 */
final class PracticeMenuItemListener implements AdapterView.OnItemClickListener {
  final PracticeActivity activity;
  private final Dialog dialog;

  PracticeMenuItemListener(PracticeActivity activity, Dialog dialogBg) {
    this.activity = activity;
    this.dialog = dialogBg;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    dialog.dismiss();
    switch (position) {
      // 选择颜色
      case 0:
        new ColorPickerDialog(activity, activity, activity.color).show();
        break;
      // 从系统文件中选择背景图
      case 1:
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen image comes back to the activity's result callback under request code 1000.
        activity.startActivityForResult(intent, 1000);
    }
  }

}
