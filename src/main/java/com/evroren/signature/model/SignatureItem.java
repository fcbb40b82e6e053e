package com.evroren.signature.model;

import android.graphics.Bitmap;

/**
 * One rendered signature, with the name, color and path it was made from; text is set separately.
 */
public final class SignatureItem {
	private String name;
	private Bitmap bitmap;
	private String color;
	private String text;
	private String path;
	private boolean selected;

	public SignatureItem() {
	
	}
	
	/**
	 * New items always start unselected; the no-argument constructor leaves every field null or
	 * false.
	 */
	public SignatureItem(Bitmap bitmap, String name, String color,String path) {
		this.bitmap = bitmap;
		this.name = name;
		this.color = color;
		this.path = path;
		this.selected = false;
	}

	public final Bitmap getBitmap() {
		return this.bitmap;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public final String getName() {
		return this.name;
	}

	public final String getColor() {
		return this.color;
	}

	public final String getPath() {
		return this.path;
	}

	public final String getText() {
		return this.text;
	}

	public final boolean isSelected() {
		return this.selected;
	}
}
