/*
 * Click handler that only closes the dialog it was built with; the activity reference is stored
 * but not read here.
 */
package com.evroren.signature;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	final SavedFilesActivity activity;
	private final Dialog dialog;

	DialogDismissListener(SavedFilesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
