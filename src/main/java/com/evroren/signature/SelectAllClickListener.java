/*
 * One click handler shared by six buttons and dispatched on the view id; for both the signature
 * list and the practice list, a button can cancel selection, select all, or ask to delete the
 * selected items. Cancel clears each item's selected flag, calls clearSelection on the adapter,
 * refreshes it and hides that list's bar. Select all sets each flag, calls mapPositions, refreshes
 * the adapter and shows the bar. Delete calls showDeleteSelectedDialog with 33 for signatures or
 * 34 for practice items, and unknown ids do nothing.
 */
package com.evroren.signature;

import android.view.View;

import com.evroren.signature.model.SignatureItem;

final class SelectAllClickListener implements View.OnClickListener {
	
	SelectAllClickListener (SavedFilesActivity activity){
		this.activity=activity;
	}
	
	final SavedFilesActivity activity;
	
	@Override
	public final void onClick(View view) {
		SignatureItem item = null;
		switch(view.getId()){
			case R.id.cancel_select_sign:
				for (int i = 0;i<activity.signatureItems.size();i++){
					item = (SignatureItem) activity.signatureItems.get(i);
					item.setSelected(false);
				}
				// The item flags are reset before the adapter's own selection state is cleared,
				// and then notifyDataSetChanged redraws the rows.
				activity.signatureAdapter.clearSelection();
				activity.signatureAdapter.notifyDataSetChanged();
				activity.signatureBar.setVisibility(View.GONE);
				break;
			case R.id.select_all_sign:
				for (int i = 0;i<activity.signatureItems.size();i++){
					item = (SignatureItem) activity.signatureItems.get(i);
					item.setSelected(true);
				}
				activity.signatureAdapter.mapPositions();
				activity.signatureAdapter.notifyDataSetChanged();
				if (activity.signatureBar.getVisibility()!=View.VISIBLE)
					activity.signatureBar.setVisibility(View.VISIBLE);
				break;
			case R.id.delete_sign:
				SavedFilesActivity.showDeleteSelectedDialog(activity, 33);
				break;
			case R.id.cancel_select_practise:
				for (int i = 0;i<activity.practiceItems.size();i++){
					item = (SignatureItem) activity.practiceItems.get(i);
					item.setSelected(false);
				}
				activity.practiceAdapter.clearSelection();
				activity.practiceAdapter.notifyDataSetChanged();
				activity.practiceBar.setVisibility(View.GONE);
				break;
			case R.id.select_all_practise:
				for (int i = 0;i<activity.practiceItems.size();i++){
					item = (SignatureItem) activity.practiceItems.get(i);
					item.setSelected(true);
				}
				activity.practiceAdapter.mapPositions();
				activity.practiceAdapter.notifyDataSetChanged();
				if (activity.practiceBar.getVisibility()!=View.VISIBLE)
					activity.practiceBar.setVisibility(View.VISIBLE);
				break;
			case R.id.delete_practise:
				SavedFilesActivity.showDeleteSelectedDialog(activity, 34);
				break;
			default:
				break;
		}
	}
}
