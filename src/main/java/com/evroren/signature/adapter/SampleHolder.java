/*
 * Caches the views of one sample row, namely the image, the title, date and size texts, and the
 * practice and select icons, for reuse by the adapter.
 */
package com.evroren.signature.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SampleHolder {

	final SampleRecordAdapter owner;
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public TextView detail;
	public ImageView practiceIcon;
	public ImageView deleteIcon;

	SampleHolder(SampleRecordAdapter owner) {
		this.owner = owner;
	}
}
