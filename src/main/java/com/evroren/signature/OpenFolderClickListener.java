/*
 * Opens the saved-files screen from the signature screen, but only when external storage is
 * mounted and its signature folder already exists.
 */
package com.evroren.signature;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;

final class OpenFolderClickListener implements View.OnClickListener {

  OpenFolderClickListener(SignatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    String path;
    // Any state other than mounted means there is no external storage to browse.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      File sdCardDir = Environment.getExternalStorageDirectory();
      path = sdCardDir.getAbsolutePath() + "/signature";
      File pathFile = new File(path);
      // A missing folder is reported and then created, so the next click on mounted storage opens
      // the list instead of warning again.
      if (!pathFile.exists()) {
        SignatureActivity.showToast(activity, "未发现目标文件");
        pathFile.mkdirs();
      } else {
        Intent i = new Intent();
        i.setClass(activity, SavedFilesActivity.class);
        activity.startActivity(i);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }
    } else {
      // Storage that is not mounted only gets a toast; no folder is created.
      SignatureActivity.showToast(activity, "未发现SDCard");
    }
  }

  final SignatureActivity activity;
}
