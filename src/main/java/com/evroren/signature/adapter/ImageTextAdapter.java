/*
 * List adapter for named entries, each shown as an image with a label. The entry's id is used as a
 * drawable resource id. Rows are reused through holders stored in view tags, and the row count
 * comes from the ArrayAdapter superclass over the same list.
 */
package com.evroren.signature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroren.signature.R;
import com.evroren.signature.model.NamedId;

import java.util.List;

/**
 * 带图与文字标签列表视图
 */
public final class ImageTextAdapter extends ArrayAdapter {

	private List items = null;
	private Context context;
	private LayoutInflater inflater;

	public ImageTextAdapter(Context context, List objects) {
		super(context, 0, objects);
		this.context = context;
		
		inflater = LayoutInflater.from(context);
		items = objects;

	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		ImageTextHolder holder;
		NamedId entry = null;
		if (items != null) entry = (NamedId) items.get(position);

		// A recycled view already carries its holder, so no id lookups are needed.
		if (v != null) holder = (ImageTextHolder) v.getTag();
		else {

			v = inflater.inflate(R.layout.g_icon_text_view, parent, false);

			holder = new ImageTextHolder(this);
			holder.icon = (ImageView) v.findViewById(R.id.g_icon_text_image);
			holder.label = (TextView) v.findViewById(R.id.g_icon_text_label);
			v.setTag(holder);
		}

		if (entry != null) {

			// The entry id must be a valid drawable resource id, or the resource lookup throws.
			holder.icon.setImageDrawable(context.getResources().getDrawable(entry.getId()));
			holder.label.setText(entry.getName());

		}

		return v;
	}
}
