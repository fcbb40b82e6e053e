/*
 * Pairs a drawable resource id with a caption; setDefaultResId swaps the id for img_recommend, and
 * the empty constructor leaves id 0 and text null.
 */
package com.evroren.signature.model;

import com.evroren.signature.R;

/**
 * font item
 *
 */
public final class FontItem {
	private int resId;
	private String text;

	public FontItem() {
	
	}
	
	public FontItem(int resId, String text) {
		this.resId = resId;
		this.text = text;
	}

	public final int getResId() {
		return this.resId;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setDefaultResId() {
		this.resId = R.drawable.img_recommend;
	}

	public final String getText() {
		return this.text;
	}
}
