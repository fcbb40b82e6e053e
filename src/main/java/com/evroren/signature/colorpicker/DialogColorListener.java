/*
 * Relays a wheel pick to the owning dialog's listener, then dismisses that dialog.
 */
package com.evroren.signature.colorpicker;

final class DialogColorListener implements ColorSelectListener {
	final ColorPickerDialog dialog;

	DialogColorListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onColorSelected(int color) {
		this.dialog.listener.onColorSelected(color);
		this.dialog.dismiss();
	}
}
