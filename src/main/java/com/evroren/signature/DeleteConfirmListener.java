package com.evroren.signature;

import android.app.Dialog;
import android.view.View;

import com.evroren.signature.model.SignatureItem;

/**
 * Deletes the file at item.getPath(). On success it removes the row by position: mode 33 uses the
 * signature list, mode 34 the practice list, and any other mode only deletes the file.
 */
final class DeleteConfirmListener implements View.OnClickListener {
	
	DeleteConfirmListener (SavedFilesActivity activity,Dialog dialog,SignatureItem item,int mode,int position){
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
		boolean result = SavedFilesActivity.removeFile(item.getPath());
		if (result){
			if (mode==33){
				activity.signatureItems.remove(position);
				activity.signatureAdapter.notifyDataSetChanged();
			}else if (mode==34){
				activity.practiceItems.remove(position);
				activity.practiceAdapter.notifyDataSetChanged();
			}
			SavedFilesActivity.showToast(activity, "删除成功");
		}else{
			SavedFilesActivity.showToast(activity, "删除失败");
		}
	}
}
