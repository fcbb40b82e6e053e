/*
 * Click handler that dismisses its dialog, behaving like CloseDialogListener and taking the same
 * SavedFilesActivity and Dialog arguments.
 */
package com.evroren.signature;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
	DismissDialogListener (SavedFilesActivity activity,Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	
	final SavedFilesActivity activity;
	private final Dialog dialog;
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
