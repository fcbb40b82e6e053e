/*
 * Dialog whose content is a ColorWheelView started at initialColor; a picked color goes to the
 * caller's listener, and then the dialog closes.
 */
package com.evroren.signature.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public final class ColorPickerDialog extends Dialog {
	/**
	 * Package-private so that DialogColorListener can reach it.
	 */
	ColorSelectListener listener;
	private int initialColor;

	public ColorPickerDialog(Context context, ColorSelectListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ColorSelectListener showlistener = new DialogColorListener(this);
		setContentView(new ColorWheelView(getContext(), showlistener, this.initialColor));
	}
}
