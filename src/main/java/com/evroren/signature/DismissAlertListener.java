/*
 * Dismisses the AlertDialog it was built with when clicked; SignatureActivity.showNoticeDialog
 * attaches it to the button of its failure dialog.
 */
package com.evroren.signature;

import android.app.AlertDialog;
import android.view.View;

final class DismissAlertListener implements View.OnClickListener {
	
	DismissAlertListener (SignatureActivity activity,AlertDialog errorDialog){
		this.activity=activity;
		dialog=errorDialog;
	}
	
	final SignatureActivity activity;
	private final AlertDialog dialog;
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
