/*
 * Caches the icon and label views of one grid cell for reuse by the grid adapter.
 */
package com.evroren.signature.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconHolder {
	public ImageView icon;
	public TextView label;
	final IconGridAdapter owner;

	public IconHolder(IconGridAdapter owner) {
		this.owner = owner;
	}
}
