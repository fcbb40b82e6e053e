package com.evroren.signature.model;

import com.evroren.signature.util.Settings;

/**
 * What the signature server is asked to draw: the name, the font code and the colour name, at
 * the default size and with no offset.
 */
public final class SignParams {
	private String name;
	private int fontId;
	private String color;

	public SignParams(String name, int fontId, String color) {
		this.name = name;
		this.fontId = fontId;
		this.color = color;
	}

	public final String getName() {
		return this.name;
	}

	public final int getFontId() {
		return this.fontId;
	}

	public final int getSize() {
		return Settings.defaultSizeIndex;
	}

	public final int getX() {
		return 0;
	}

	public final int getY() {
		return 0;
	}

	public final String getColor() {
		return this.color;
	}
}
