package com.evroren.signature;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was built with, and does nothing else.
 */
final class CloseDialogListener implements View.OnClickListener {
	
	CloseDialogListener (SavedFilesActivity activity,Dialog installDialog){
		this.activity=activity;
		dialog=installDialog;
	}
	
	final SavedFilesActivity activity;
	private final Dialog dialog;
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
