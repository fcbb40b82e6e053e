/*
 * Handles taps on the practice list by toggling the shared popup window. A tap on the row already
 * recorded in practiceIndex closes the popup if it is showing and reopens it otherwise. A tap on a
 * different row records that position, closes any open popup and shows a new one for that item
 * with mode 34.
 */
package com.evroren.signature;

import android.view.View;
import android.widget.AdapterView;

import com.evroren.signature.model.SignatureItem;

final class SecondListItemClickListener implements AdapterView.OnItemClickListener {
	
	SecondListItemClickListener (SavedFilesActivity activity){
		this.activity=activity;
	}
	
	final SavedFilesActivity activity;
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position==activity.practiceIndex){
			if (activity.popupWindow!=null && activity.popupWindow.isShowing()){
				activity.popupWindow.dismiss();
			}else{
				SavedFilesActivity.showItemPopup(activity, view, (SignatureItem) activity.practiceItems.get(position),34,position);
			}
		}else{
			activity.practiceIndex = position;
			if (activity.popupWindow!=null && activity.popupWindow.isShowing()){
				activity.popupWindow.dismiss();
			}
			SavedFilesActivity.showItemPopup(activity, view, (SignatureItem) activity.practiceItems.get(position),34,position);
		}
	}
}
