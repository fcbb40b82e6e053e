/*
 * Cancel handler for a dialog shown over SavedFilesActivity: a click only dismisses the dialog
 * passed in, and the activity reference stays unused here.
 */
package com.evroren.signature;

import android.app.Dialog;
import android.view.View;

final class DeleteItemCancelListener implements View.OnClickListener {
  DeleteItemCancelListener(SavedFilesActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Closes the dialog and does nothing else.
    dialog.dismiss();
  }

  final SavedFilesActivity activity;
  private final Dialog dialog;
}
