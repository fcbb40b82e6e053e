/*
 * Click listener with an empty onClick, so clicks on any view it is set on have no effect.
 */
package com.evroren.signature;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	
	NoOpClickListener (SavedFilesActivity activity){
		this.activity=activity;
	}
	
	final SavedFilesActivity activity;
	
	@Override
	public final void onClick(View view) {
	}
}
