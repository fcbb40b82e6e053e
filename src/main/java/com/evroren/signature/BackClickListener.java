/*
 * Closes the saved-files screen when its back control is clicked, by finishing the activity it was
 * given.
 */
package com.evroren.signature;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  BackClickListener(SavedFilesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View select) {
    activity.finish();
  }

  final SavedFilesActivity activity;
}
