/*
 * Button handler of the save-success dialog. It dismisses the dialog and opens PracticeActivity
 * with a fade transition, passing the static imgSourceId, the trimmed text of the name field and
 * the path of the saved PNG.
 */
package com.evroren.signature;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evroren.signature.util.Settings;

final class PracticeDialogListener implements View.OnClickListener {
	
	PracticeDialogListener (SignatureActivity activity,Dialog successDialog,String savedName){
		this.activity=activity;
		dialog=successDialog;
		this.savedName=savedName;
	}
	
	final SignatureActivity activity;
	private final Dialog dialog;
	private final String savedName;
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		//跳转至练习界面
		Intent intent = new Intent();
		intent.setClass(activity, PracticeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("imgSourceId", SignatureActivity.imgSourceId);
		bundle.putString("name", activity.nameEdit.getText().toString().trim());
		// savedName has no extension, so ".png" is appended here; for example, savedName "abc2"
		// gives Settings.savePath followed by "/abc2.png".
		bundle.putString("savedPath", Settings.savePath+"/"+savedName+".png");
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
