/*
 * Holds one picture entry: bitmap, name, date and size come from the four-argument constructor,
 * while path and the selection flag change later through setters. Date and size are stored as
 * ready-made strings.
 */
package com.evroren.signature.model;

import android.graphics.Bitmap;

/**
 * One saved picture, with its thumbnail, file name, date and size; the file path is set separately.
 */
public final class SignatureItem {
	private String name;
	private Bitmap bitmap;
	private String date;
	/**
	 * Null until setPath is called.
	 */
	private String path;
	private String size;
	/**
	 * False after either constructor until setSelected changes it.
	 */
	private boolean selected;

	public SignatureItem() {
	
	}
	
	public SignatureItem(Bitmap bitmap, String name, String date,String size) {
		this.bitmap = bitmap;
		this.name = name;
		this.date = date;
		this.size = size;
		this.selected = false;
	}

	public final Bitmap getBitmap() {
		return this.bitmap;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public final String getName() {
		return this.name;
	}

	public final String getDate() {
		return this.date;
	}

	public final String getSize() {
		return this.size;
	}

	public final String getPath() {
		return this.path;
	}

	public final boolean isSelected() {
		return this.selected;
	}
}
