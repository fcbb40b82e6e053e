/*
 * Opens a detail dialog for one sample row. The dialog shows the image decoded from the sample's
 * file and a cancel button, plus a practice button unless the adapter's mode is 34. The delete
 * button is always hidden.
 */
package com.evroren.signature.adapter;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.evroren.signature.R;
import com.evroren.signature.model.SignatureItem;

/**
 * 按下练习
 */
final class SampleDetailListener implements View.OnClickListener {
	final SampleRecordAdapter adapter;
	private final SignatureItem item;
	private final int position;

	SampleDetailListener(SampleRecordAdapter adapter, SignatureItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		Dialog dialog = new Dialog(adapter.context, R.style.customDialog);

		// Shown before its content is set; the child views are then looked up through the dialog's
		// window.
		dialog.show();
		dialog.setContentView(R.layout.dialog);

		Window dialogWindow = dialog.getWindow();
		ImageView img = (ImageView) dialogWindow.findViewById(R.id.dialog_image);
		Button cancleBtn = (Button) dialogWindow.findViewById(R.id.dialog_cancle_button);
		Button practiceBtn = (Button) dialogWindow.findViewById(R.id.dialog_practice_button);
		Button deleteBtn = (Button) dialogWindow.findViewById(R.id.dialog_delete_button);
		deleteBtn.setVisibility(View.GONE);
		// 34 is the adapter's default mode, so the practice button stays hidden unless that field
		// was changed.
		if (adapter.mode == 34) {
			practiceBtn.setVisibility(View.GONE);
		}

		// The bitmap is decoded from the file path on each click.
		img.setImageBitmap(BitmapFactory.decodeFile(item.getPath()));
		cancleBtn.setOnClickListener(new DismissListener(adapter, dialog));
		// The practice listener is attached even while the button is hidden.
		practiceBtn.setOnClickListener(new SamplePracticeListener(adapter, dialog, item));

	}
}
