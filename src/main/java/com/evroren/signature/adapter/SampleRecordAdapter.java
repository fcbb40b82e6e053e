/*
 * List adapter for sample records, where each row shows a thumbnail, name, date and size, plus a
 * select icon and a practice icon. Selection is kept in two places: as a flag on each item, and as
 * a map from item name to row position. Toggle listeners update both, and callers read the map
 * through getSelected and reset it with clearSelection. The toggle listeners show the select bar
 * passed in here while the map is non-empty.
 */
package com.evroren.signature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evroren.signature.R;
import com.evroren.signature.model.SignatureItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户签名
 */
public final class SampleRecordAdapter extends ArrayAdapter {

	/**
	 * Keyed by item name, so items with equal names share one entry.
	 */
	Map selected;
	LinearLayout selectBar;
	/**
	 * Static and shared by every instance; sent as the image source id when practice starts.
	 */
	static int imageSourceId = 1;// 在练习时需要
	Context context;
	/**
	 * Read by the detail dialog, which hides its practice button when this is 34.
	 */
	int mode = 34;
	private Button button;
	private List items;
	private ListView listView;
	private LayoutInflater inflater;
	private boolean selectMode = false;

	public SampleRecordAdapter(Context context, List objects, LinearLayout selectBar, ListView lv) {
		super(context, 0, objects);
		this.context = context;
		items = objects;
		inflater = LayoutInflater.from(context);
		selected = new HashMap();
		this.selectBar = selectBar;
		listView = lv;

	}

	public final void clearSelection() {
		// Empties only the map; each item's own selected flag is left as it was.
		if (selected != null) selected.clear();
	}

	public final void setDeleteButton(Button btn) {
		button = btn;
	}

	/**
	 * Puts every item into the map under its name with its index, e.g. items a, b, c give {a=0,
	 * b=1, c=2}; a repeated name keeps only its last index.
	 */
	public final void mapPositions() {
		for (int i = 0; i < items.size(); i++) {
			selected.put(((SignatureItem) items.get(i)).getName(), i);
		}
	}

	/**
	 * 得到整个列表中的选中项目
	 */
	public final Map getSelected() {
		// Returns the live map rather than a copy, so removals by a caller change the adapter's
		// selection.
		return selected;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		SampleHolder holder;
		SignatureItem entry = null;
		if (items != null) entry = (SignatureItem) items.get(position);

		if (v != null) holder = (SampleHolder) v.getTag();
		else {
			v = inflater.inflate(R.layout.saved_record_view, parent, false);

			holder = new SampleHolder(this);
			holder.icon = (ImageView) v.findViewById(R.id.savedImage);
			holder.title = (TextView) v.findViewById(R.id.savedTitleText);
			holder.subtitle = (TextView) v.findViewById(R.id.savedSubtitleText);
			holder.detail = (TextView) v.findViewById(R.id.savedDetailText);
			holder.deleteIcon = (ImageView) v.findViewById(R.id.saveDeleteIcon);
			holder.practiceIcon = (ImageView) v.findViewById(R.id.practiceRecordIcon);
			v.setTag(holder);
		}

		if (entry != null) {
			holder.icon.setImageBitmap(entry.getBitmap());
			holder.title.setText(entry.getName());
			holder.subtitle.setText(entry.getDate());
			holder.detail.setText(entry.getSize());
			// The tag joins name, position and a fixed suffix, e.g. "sig2delete" for the name
			// "sig" at row 2.
			holder.deleteIcon.setTag(entry.getName() + position + "delete");
			// The icon follows the item's flag on every bind, so a recycled row never shows a
			// stale selection.
			if (entry.isSelected()) holder.deleteIcon.setBackgroundResource(R.drawable.selected);
			else {
				holder.deleteIcon.setBackgroundResource(R.drawable.unselected);
			}
			// Fresh listeners are made on each bind, so they capture the item, holder and position
			// now shown in this row.
			holder.deleteIcon.setOnClickListener(new SampleToggleListener(this, entry, holder, position));
			holder.practiceIcon.setOnClickListener(new SampleDetailListener(this, entry, position));
		}
		return v;
	}
}
