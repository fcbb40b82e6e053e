/*
 * Callback that receives a chosen color as a packed ARGB int.
 */
package com.evroren.signature.colorpicker;

public interface ColorSelectListener {
	public void onColorSelected(int color);
}
