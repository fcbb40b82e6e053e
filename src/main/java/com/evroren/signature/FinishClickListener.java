/*
 * Finishes the SignatureActivity it holds when clicked; SignatureActivity.onCreate attaches it to
 * the back button.
 */
package com.evroren.signature;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	FinishClickListener (SignatureActivity activity){
		this.activity=activity;
	}
	
	final SignatureActivity activity;
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
