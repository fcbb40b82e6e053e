/*
 * Handles the confirm click of a delete dialog on the saved-files screen. It closes the dialog,
 * then deletes the file of every selected row in one of two lists: the user-signature list when
 * the mode given at construction is 33, or the sample list when it is 34. The selection is read
 * from the matching adapter's map, which is keyed by item name. A row leaves the activity's item
 * list only when its file removal reports success. Afterwards the selection is cleared, the
 * selection bar is shown or hidden, the list is refreshed, and the empty-list icon appears once no
 * rows remain.
 */
package com.evroren.signature;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.evroren.signature.model.SignatureItem;

import java.util.Map;

/**
 * 对话框删除按钮按下
 */
final class DeleteClickListener implements View.OnClickListener {

	final SavedFilesActivity activity;
	private final Dialog dialog;
	/**
	 * Chooses which list to act on; any value other than 33 or 34 does nothing beyond closing the
	 * dialog.
	 */
	private final int mode;

	DeleteClickListener(SavedFilesActivity activity, Dialog dialog, int mode) {
		this.activity = activity;
		this.dialog = dialog;
		this.mode = mode;

	}

	@Override
	public final void onClick(View v) {
		// Closed first, so the dialog goes away even when nothing is selected.
		dialog.dismiss();

		// 33: 用户签名列表，34: 样本列表
		if (mode == 33) {
			Map selected = activity.signatureAdapter.getSelected();
			if (selected == null || selected.size() == 0) {
				SavedFilesActivity.showToast(activity, "未选中任何记录");
			} else {
				ProgressDialog pd = ProgressDialog.show(activity, null, "正在删除选中的记录....");
				int count = 0;
				// Walks from the end so that removing index i does not shift the indices still to
				// visit; e.g. removing rows 3 and 1 of five leaves rows 0, 2 and 4 in order.
				for (int i = activity.signatureItems.size() - 1; i >= 0; i--) {
					// Rows are matched by name, so if a selected name is shared by several rows,
					// all of them are deleted.
					if (selected.containsKey(((SignatureItem) activity.signatureItems.get(i)).getName())) {
						// A row whose file could not be removed stays in the list and is not
						// counted.
						if (SavedFilesActivity.removeFile(((SignatureItem) activity.signatureItems.get(i)).getPath())) {
							activity.signatureItems.remove(i);
							count++;
						}
					}
				}
				activity.signatureAdapter.clearSelection();
				pd.dismiss();

				SavedFilesActivity.showToast(activity, "删除成功，共删除" + count + "个记录");
			}

			// Read again after the deletion; once the selection has been cleared above, this map
			// is empty and the bar is hidden.
			Map selected1 = activity.signatureAdapter.getSelected();
			if (selected1 == null || selected1.size() == 0) activity.signatureBar.setVisibility(View.GONE);
			else {
				if (activity.signatureBar.getVisibility() != View.VISIBLE) activity.signatureBar.setVisibility(View.VISIBLE);
			}
			activity.signatureAdapter.notifyDataSetChanged();
			// After the refresh, the count reflects the shortened item list.
			if (activity.signatureAdapter.getCount() == 0) {
				if (activity.signatureIcon.getVisibility() != View.VISIBLE) {
					activity.signatureIcon.setVisibility(View.VISIBLE);
				}
			}
		} else if (mode == 34) {
			// Same steps as the signature branch, applied to the sample list with its own adapter,
			// bar and icon.
			Map selected = activity.practiceAdapter.getSelected();
			if (selected == null || selected.size() == 0) {
				SavedFilesActivity.showToast(activity, "未选中任何记录");
			} else {
				ProgressDialog pd = ProgressDialog.show(activity, null, "正在删除选中的记录....");
				int count = 0;
				for (int i = activity.practiceItems.size() - 1; i >= 0; i--) {
					if (selected.containsKey(((SignatureItem) activity.practiceItems.get(i)).getName())) {
						if (SavedFilesActivity.removeFile(((SignatureItem) activity.practiceItems.get(i)).getPath())) {
							activity.practiceItems.remove(i);
							count++;
						}
					}
				}
				activity.practiceAdapter.clearSelection();
				pd.dismiss();
				SavedFilesActivity.showToast(activity, "删除成功，共删除" + count + "个记录");
			}

			Map selected1 = activity.practiceAdapter.getSelected();
			if (selected1 == null || selected1.size() == 0) activity.practiceBar.setVisibility(View.GONE);
			else {
				if (activity.practiceBar.getVisibility() != View.VISIBLE) activity.practiceBar.setVisibility(View.VISIBLE);
			}
			activity.practiceAdapter.notifyDataSetChanged();
			if (activity.practiceAdapter.getCount() == 0) {
				if (activity.practiceIcon.getVisibility() != View.VISIBLE) {
					activity.practiceIcon.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
