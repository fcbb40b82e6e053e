/*
 * Handles a tap in the colour list. It makes the tapped entry the only enabled one, refreshes the
 * list and stores the position as the chosen colour. It then shows that colour's name on the
 * button and closes the dialog.
 */
package com.evroren.signature;

import android.view.View;
import android.widget.AdapterView;

import com.evroren.signature.model.FontStyle;

final class FontItemClickListener implements AdapterView.OnItemClickListener {

  FontItemClickListener(SignatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    FontStyle style = activity.colorItems.get(position);
    // The entries are marked again only when the tapped entry is not already enabled, so tapping
    // the current choice skips the loop but still refreshes, records and closes.
    if ((style == null) || (!style.isEnabled())) {
      for (int i = 0; i < activity.colorItems.size(); i++) {
        if (i != position) {
          activity.colorItems.get(i).setEnabled(false);
        } else {
          activity.colorItems.get(i).setEnabled(true);
        }
      }
    }
    activity.colorAdapter.notifyDataSetChanged();
    // The position also becomes selectedColor, which later indexes colorNames during rendering.
    activity.selectedColor = position;
    activity.colorButton.setText(style.getName());
    activity.colorDialog.dismiss();
  }

  final SignatureActivity activity;
}
