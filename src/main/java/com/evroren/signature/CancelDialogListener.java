/*
 * Click handler whose onClick dismisses the dialog given at construction; the stored activity
 * reference is not used by onClick itself.
 */
package com.evroren.signature;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	
	CancelDialogListener (SignatureActivity activity,Dialog successDialog){
		this.activity=activity;
		dialog=successDialog;
	}
	
	final SignatureActivity activity;
	private final Dialog dialog;
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
