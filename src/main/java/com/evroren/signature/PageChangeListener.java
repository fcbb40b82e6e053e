/*
 * Watches the SavedFilesActivity pager. Any change in scroll state closes the shared popup window.
 * Selecting page 0 calls switchTab with 22, and selecting page 1 calls it with 23; any other page
 * index is ignored.
 */
package com.evroren.signature;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	PageChangeListener (SavedFilesActivity activity){
		this.activity=activity;
	}
	
	final SavedFilesActivity activity;
	
	@Override
	public final void onPageScrolled(int position, float f, int i) {
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		if (activity.popupWindow!=null && activity.popupWindow.isShowing()){
			activity.popupWindow.dismiss();
		}
	}

	@Override
	public final void onPageSelected(int position) {
		switch(position){
			case 0:
				SavedFilesActivity.switchTab(activity, 22);
				break;
			case 1:
				SavedFilesActivity.switchTab(activity, 23);
				break;
			default:
				break;
		}
	}
}
