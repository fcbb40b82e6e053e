/*
 * List adapter for font-style choices, where each row shows an icon, a name and a radio button
 * that is checked when the style is enabled. Row views are inflated once and reused through a
 * holder stored in the view's tag.
 */
package com.evroren.signature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evroren.signature.R;
import com.evroren.signature.model.FontStyle;

import java.util.List;

/**
 * 带图与文字标签列表视图
 */
public final class ChoiceAdapter extends ArrayAdapter {

	private List items;
	private Context context;
	private LayoutInflater inflater;

	public ChoiceAdapter(Context context, List objects) {
		super(context, 0, objects);
		this.context = context;
		items = objects;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		if (items == null) return 0;
		return items.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ChoiceHolder holder;
		FontStyle entry = null;
		if (items != null) entry = (FontStyle) items.get(position);

		// A recycled view already carries its holder, so the id lookups below are skipped.
		if (v != null) holder = (ChoiceHolder) v.getTag();
		else {
			v = inflater.inflate(R.layout.choice_item, parent, false);
			holder = new ChoiceHolder(this);
			holder.label = (TextView) v.findViewById(R.id.colorLabel);
			holder.icon = (ImageView) v.findViewById(R.id.colorIcon);
			holder.radio = (RadioButton) v.findViewById(R.id.colorRadio);
			v.setTag(holder);
		}

		if (entry != null) {
			holder.icon.setBackgroundResource(entry.getResId());
			holder.label.setText(entry.getName());
			// Both branches set the check state, so a recycled row never keeps the previous item's
			// radio state.
			if (entry.isEnabled()) {
				holder.radio.setChecked(true);
			} else {
				holder.radio.setChecked(false);
			}
		}
		return v;
	}
}
