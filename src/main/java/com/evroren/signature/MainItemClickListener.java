/*
 * Opens the signature screen for the tapped grid cell. It passes the cell position as the font
 * style and the matching MainActivity.names entry as the title.
 */
package com.evroren.signature;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 主界面GridView的item点击监听器
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener {


  MainItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view,
      int position, long id) {
    Intent intent = new Intent();
    intent.setClass(activity, SignatureActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("fontstyle", position);
    // position indexes names directly, so names must hold an entry for every grid cell.
    bundle.putString("titleName", MainActivity.names[position]);
    intent.putExtras(bundle);
    activity.startActivity(intent);
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  final MainActivity activity;
}
