/*
 * Holds a font style name with a resource id and an enabled flag. The id starts as R.color.blue
 * until setResId changes it, and the flag starts true.
 */
package com.evroren.signature.model;

import com.evroren.signature.R;

/**
 * 
 *字体样式 
 */
public final class FontStyle {
	private String name;
	private int resId;
	private boolean enabled = true;

	public FontStyle(String name) {
		this.name = name;
		this.resId = R.color.blue;
	}

	public final void setResId(int id) {
		this.resId = id;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final String getName() {
		return this.name;
	}

	public final int getResId() {
		return this.resId;
	}
}
