/*
 * Closes the sample dialog and starts the practice screen. The adapter's shared image source id,
 * the sample's file path and its name are passed as extras.
 */
package com.evroren.signature.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evroren.signature.PracticeActivity;
import com.evroren.signature.model.SignatureItem;

final class SamplePracticeListener implements View.OnClickListener {
	final SampleRecordAdapter adapter;
	private final Dialog dialog;
	private final SignatureItem item;

	SamplePracticeListener(SampleRecordAdapter adapter, Dialog dialog, SignatureItem item) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(adapter.context, PracticeActivity.class);
		// 传参
		Bundle bundle = new Bundle();
		bundle.putInt("imgSourceId", SampleRecordAdapter.imageSourceId);
		bundle.putString("savedPath", item.getPath());
		String name = item.getName();
		// Logs the name at error level, using the name itself as the tag.
		Log.e(name, name);
		bundle.putString("name", name);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
