/*
 * Caches the views of one saved-signature row, including the practice label this row type adds, so
 * the adapter rebinds without id lookups.
 */
package com.evroren.signature.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SavedRecordHolder {

	final SavedRecordAdapter owner;
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public TextView detail;
	public ImageView practiceIcon;
	public TextView practiceLabel;
	public ImageView deleteIcon;

	SavedRecordHolder(SavedRecordAdapter owner) {
		this.owner = owner;
	}
}
