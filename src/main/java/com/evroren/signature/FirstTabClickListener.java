/*
 * Moves the SavedFilesActivity pager to its first page, index 0, when clicked;
 * SecondTabClickListener selects index 1.
 */
package com.evroren.signature;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {
	
	FirstTabClickListener (SavedFilesActivity activity){
		this.activity=activity;
	}
	
	final SavedFilesActivity activity;
	
	@Override
	public final void onClick(View view) {
		activity.pager.setCurrentItem(0);
	}
}
