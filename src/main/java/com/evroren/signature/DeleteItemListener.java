package com.evroren.signature;

import android.app.Dialog;
import android.view.View;

import com.evroren.signature.model.SignatureItem;

/**
 * Closes the dialog first, then passes the item, its mode (33 or 34) and its position on to
 * SavedFilesActivity.showDeleteItemDialog.
 */
final class DeleteItemListener implements View.OnClickListener {
	
	DeleteItemListener (SavedFilesActivity activity,Dialog dialog,SignatureItem item,int mode,int position){
		this.activity=activity;
		this.dialog=dialog;
		this.item=item;
		this.mode=mode;
		this.position=position;
	}
	
	final SavedFilesActivity activity;
	private final Dialog dialog;
	private final SignatureItem item;
	private final int mode;
	private final int position;
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		SavedFilesActivity.showDeleteItemDialog(activity, item, mode, position);
	}
}
