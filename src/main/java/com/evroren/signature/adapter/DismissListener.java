/*
 * Click handler for the cancel button of the sample detail dialog; it only closes the dialog it
 * was given.
 */
package com.evroren.signature.adapter;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {

	final SampleRecordAdapter adapter;
	private final Dialog dialog;

	DismissListener(SampleRecordAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
