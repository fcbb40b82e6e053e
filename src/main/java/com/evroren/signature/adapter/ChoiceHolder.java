/*
 * Holds the label, icon and radio views of one choice row, so the adapter need not look them up
 * again.
 */
package com.evroren.signature.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class ChoiceHolder {
	final ChoiceAdapter owner;
	public TextView label;
	public ImageView icon;
	public RadioButton radio;

	ChoiceHolder(ChoiceAdapter owner) {
		this.owner = owner;
	}

}
