/*
 * Scroll listener that closes the shared popup window of SavedFilesActivity whenever the list's
 * scroll state changes; onScroll is left empty.
 */
package com.evroren.signature;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
	
	ListScrollListener (SavedFilesActivity activity){
		this.activity=activity;
	}
	
	final SavedFilesActivity activity;
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// popupWindow can be null, so it is checked before isShowing is called.
		if (activity.popupWindow!=null && activity.popupWindow.isShowing()){
			activity.popupWindow.dismiss();
		}
	}
}
