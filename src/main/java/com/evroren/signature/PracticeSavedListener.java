package com.evroren.signature;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evroren.signature.model.SignatureItem;

/**
 * Opens PracticeActivity for a saved item. savedPath comes from getPath(), name from getName(),
 * and imgSourceId from startPage. It starts for a result, with request code 0.
 */
final class PracticeSavedListener implements View.OnClickListener {
	
	PracticeSavedListener (SavedFilesActivity activity,Dialog dialog,SignatureItem item){
		this.activity=activity;
		this.dialog=dialog;
		this.item=item;
	}
	
	final SavedFilesActivity activity;
	private final Dialog dialog;
	private final SignatureItem item;
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		//跳转至练习界面
		Intent intent = new Intent();
		intent.setClass(activity, PracticeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("imgSourceId", SavedFilesActivity.startPage);
		bundle.putString("savedPath", item.getPath());
        String name = item.getName();
        Log.e(name, name);
		bundle.putString("name", name);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
