/*
 * Toggles the selection of one sample row. It flips the item's flag, switches the select icon, and
 * adds or removes the name in the adapter's selection map. It then shows the select bar while
 * anything is selected and hides it otherwise.
 */
package com.evroren.signature.adapter;

import android.view.View;

import com.evroren.signature.R;
import com.evroren.signature.model.SignatureItem;

/**
 * 用户签名，按下删除选择图标
 */
final class SampleToggleListener implements View.OnClickListener {
	final SampleRecordAdapter adapter;
	private final SignatureItem item;
	private final SampleHolder holder;
	private final int position;

	SampleToggleListener(SampleRecordAdapter adapter, SignatureItem item, SampleHolder holder, int position) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (item.isSelected()) {// 若item已经被选中
			// Removal is guarded, so a name already missing from the map is simply skipped.
			if (adapter.selected.containsKey(item.getName())) adapter.selected.remove(item.getName());
			holder.deleteIcon.setBackgroundResource(R.drawable.unselected);
			item.setSelected(false);
		} else {
			holder.deleteIcon.setBackgroundResource(R.drawable.selected);// 若item已经未选中
			item.setSelected(true);
			// Stores the row position captured at bind time, and only if the name is not already a
			// key.
			if (!adapter.selected.containsKey(item.getName())) adapter.selected.put(item.getName(), position);
		}
		// The bar's visibility follows the map size, not the item flags.
		if (adapter.selected.size() > 0) {
			if (adapter.selectBar.getVisibility() != View.VISIBLE) adapter.selectBar.setVisibility(View.VISIBLE);
		} else {
			adapter.selectBar.setVisibility(View.GONE);
		}
	}
}
