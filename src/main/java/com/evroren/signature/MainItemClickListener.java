package com.evroren.signature;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 主界面GridView的item点击监听器
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener {


  MainItemClickListener(MainActivity paramMainActivity) {
    activity = paramMainActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,
      int position, long paramLong) {
    Intent localIntent = new Intent();
    localIntent.setClass(activity, SignatureActivity.class);
    Bundle localBundle = new Bundle();
    // The grid position is passed as fontstyle and also indexes MainActivity.names for the title.
    // names needs an entry for every grid item.
    localBundle.putInt("fontstyle", position);
    localBundle.putString("titleName", MainActivity.names[position]);
    localIntent.putExtras(localBundle);
    activity.startActivity(localIntent);
    // Fade in and out replace the default transition.
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  final MainActivity activity;
}
