package com.evroren.signature;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evroren.signature.model.SignatureItem;

final class OpenFileClickListener implements View.OnClickListener {
  OpenFileClickListener(SavedFilesActivity paramSavedFilesActivity,
      SignatureItem paramSignatureItem) {
    this.activity = paramSavedFilesActivity;
    this.info = paramSignatureItem;
  }

  @Override
  public final void onClick(View view) {
    activity.popupWindow.dismiss();
    Intent localIntent = new Intent();
    localIntent.setClass(activity, PracticeActivity.class);
    Bundle localBundle = new Bundle();
    // These are the same extras SaveTask sends. Here savedPath is getText() and imgSourceId is
    // SavedFilesActivity.startPage.
    localBundle.putInt("imgSourceId", SavedFilesActivity.startPage);
    localBundle.putString("savedPath", info.getText());
    String str = info.getName();
    Log.e(str, str);
    localBundle.putString("name", str);
    localIntent.putExtras(localBundle);
    // Started for result with request code 0, so a RESULT_OK from PracticeActivity on finish comes
    // back here.
    activity.startActivityForResult(localIntent, 0);
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  final SavedFilesActivity activity;
  private final SignatureItem info;
}
