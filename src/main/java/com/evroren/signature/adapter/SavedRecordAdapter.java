/*
 * List adapter for the user's saved signatures. Each row shows a thumbnail, name, date and size, a
 * select icon, and a practice icon with its label. Selection is kept both as a flag on each item
 * and as a map from item name to row position. The toggle listeners update both and drive the
 * select bar; callers read the map with getSelected and reset it with clearSelection. Tapping the
 * practice icon starts practice directly.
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

public final class SavedRecordAdapter extends ArrayAdapter {

	/**
	 * Static and separate from the sample adapter's field; passed as the image source id when
	 * practice starts.
	 */
	static int imageSourceId = 1;// 在练习时需要
	Context context;
	/**
	 * Keyed by item name, so items with equal names share one entry.
	 */
	Map selected;
	private List items;
	private ListView listView;
	private LayoutInflater inflater;
	LinearLayout selectBar;
	private Button button;
	private boolean selectMode = false;
	private int mode = 33;

	public SavedRecordAdapter(Context context, List objects, LinearLayout selectBar, ListView lv) {
		super(context, 0, objects);
		this.context = context;
		items = objects;
		inflater = LayoutInflater.from(context);
		selected = new HashMap();
		this.selectBar = selectBar;
		listView = lv;
	}

	public final void clearSelection() {
		// Empties only the map; the items' selected flags are not reset.
		if (selected != null) selected.clear();
	}

	public final void setDeleteButton(Button btn) {
		button = btn;
	}

	/**
	 * Maps every item's name to its index, e.g. items x, y give {x=0, y=1}; a repeated name keeps
	 * its last index.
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
		// Returns the live map, so a caller clearing or editing it changes this adapter's
		// selection.
		return selected;
	}

	/**
	 * 得到仍列表项数
	 */
	@Override
	public final int getCount() {
		// A null list yields zero rows.
		if (items == null) return 0;
		return items.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		SavedRecordHolder holder;
		SignatureItem entry = null;
		if (items != null) entry = (SignatureItem) items.get(position);

		// A recycled view carries its holder in its tag; only new views are inflated and looked
		// up.
		if (v != null) holder = (SavedRecordHolder) v.getTag();
		else {
			v = inflater.inflate(R.layout.saved_record_view, parent, false);

			holder = new SavedRecordHolder(this);
			holder.icon = (ImageView) v.findViewById(R.id.savedImage);
			holder.title = (TextView) v.findViewById(R.id.savedTitleText);
			holder.subtitle = (TextView) v.findViewById(R.id.savedSubtitleText);
			holder.detail = (TextView) v.findViewById(R.id.savedDetailText);
			holder.deleteIcon = (ImageView) v.findViewById(R.id.saveDeleteIcon);
			holder.practiceIcon = (ImageView) v.findViewById(R.id.practiceRecordIcon);
			holder.practiceLabel = (TextView) v.findViewById(R.id.practiceRecordText);
			v.setTag(holder);
		}

		if (entry != null) {
			holder.icon.setImageBitmap(entry.getBitmap());
			holder.title.setText(entry.getName());
			holder.subtitle.setText(entry.getDate());
			holder.detail.setText(entry.getSize());
			// The tag joins name, position and a fixed suffix, e.g. "sig0delete" for the name
			// "sig" at row 0.
			holder.deleteIcon.setTag(entry.getName() + position + "delete");
			holder.practiceIcon.setBackgroundResource(R.drawable.practice);
			holder.practiceLabel.setText("练习");

			// Set from the item's flag on every bind, so recycled rows show the current state.
			if (entry.isSelected()) holder.deleteIcon.setBackgroundResource(R.drawable.selected);
			else {
				holder.deleteIcon.setBackgroundResource(R.drawable.unselected);
			}
			// New listeners are bound per bind, capturing the current item, holder and position.
			holder.deleteIcon.setOnClickListener(new SavedRecordToggleListener(this, entry, holder, position));
			holder.practiceIcon.setOnClickListener(new SavedRecordPracticeListener(this, entry));

		}
		return v;
	}
}
