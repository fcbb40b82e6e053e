/*
 * Grid adapter that shows font items as an image with a text label, reusing cell views through
 * holders kept in each view's tag. Lookups by position are bounded: getItem gives null and
 * getItemId gives 0 for positions past the end.
 */
package com.evroren.signature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroren.signature.R;
import com.evroren.signature.model.FontItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 带图与文字标签列表视图
 */
public final class IconGridAdapter extends BaseAdapter {
	private List items = null;// 列表数据
	private LayoutInflater inflater = null;
	private Context context;

	/**
	 * Leaves the inflater and context unset; only the two-argument constructor provides the
	 * inflater that getView uses to build new cells.
	 */
	public IconGridAdapter() {
		items = new ArrayList();
	}

	public IconGridAdapter(Context context, List objects) {
		this.context = context;
		items = objects;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		if (items == null) return 0;

		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// A position past the end, e.g. 5 in a 3-item list, yields null instead of an index
		// exception.
		if (items != null && position < items.size()) return items.get(position);
		else {
			return null;
		}
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position itself; out-of-range positions fall back to 0.
		if (position < items.size()) return position;
		else {
			return 0;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		IconHolder holder;
		FontItem entry = null;
		if (items != null) entry = (FontItem) items.get(position);
		// New cells are inflated and their views cached in a holder; recycled cells reuse the
		// holder from their tag.
		if (v == null) {
			v = inflater.inflate(R.layout.g_saved_text_view, parent, false);
			holder = new IconHolder(this);
			holder.icon = (ImageView) v.findViewById(R.id.text_view_icon);
			holder.label = (TextView) v.findViewById(R.id.text_view_label);
			v.setTag(holder);
		} else {
			holder = (IconHolder) v.getTag();
		}

		if (entry != null) {

			holder.icon.setImageResource(entry.getResId());
			holder.label.setText(entry.getText());

		}

		return v;
	}
}
