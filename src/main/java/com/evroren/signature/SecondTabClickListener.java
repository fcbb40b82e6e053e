/*
 * Moves the SavedFilesActivity pager to its second page, index 1, when clicked;
 * FirstTabClickListener selects index 0.
 */
package com.evroren.signature;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {
	
	SecondTabClickListener (SavedFilesActivity activity){
		this.activity=activity;
	}
	
	final SavedFilesActivity activity;
	
	@Override
	public final void onClick(View view) {
		activity.pager.setCurrentItem(1);
	}
}
