/*
 * Starts the practice screen directly from a saved-signature row, with no dialog in between. The
 * adapter's shared image source id, the record's file path and its name are passed as extras.
 */
package com.evroren.signature.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evroren.signature.PracticeActivity;
import com.evroren.signature.model.SignatureItem;

final class SavedRecordPracticeListener implements View.OnClickListener {
	final SavedRecordAdapter adapter;
	private final SignatureItem item;

	SavedRecordPracticeListener(SavedRecordAdapter adapter, SignatureItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, PracticeActivity.class);
		// 传参
		Bundle bundle = new Bundle();
		bundle.putInt("imgSourceId", SavedRecordAdapter.imageSourceId);
		bundle.putString("savedPath", item.getPath());
		String name = item.getName();
		// Logs the name at error level, using the name itself as the tag.
		Log.e(name, name);
		bundle.putString("name", name);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
