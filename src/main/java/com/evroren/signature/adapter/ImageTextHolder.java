/*
 * Caches the image and label views of one image-text row, so rebinding skips id lookups.
 */
package com.evroren.signature.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图文标签列表 所用的ViewHolder
 */
final class ImageTextHolder {
	final ImageTextAdapter owner;
	public ImageView icon;
	public TextView label;

	ImageTextHolder(ImageTextAdapter owner) {
		this.owner = owner;
	}
}
