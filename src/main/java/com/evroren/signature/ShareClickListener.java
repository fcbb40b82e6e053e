package com.evroren.signature;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.evroren.signature.model.SignatureItem;

import java.io.File;

/**
 * 分享按钮
 */
final class ShareClickListener implements android.view.View.OnClickListener {

  ShareClickListener(SavedFilesActivity activity,
      SignatureItem info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public final void onClick(View view) {
    this.activity.popupWindow.dismiss();
    // info.getPath() is the file path, attached as EXTRA_STREAM through a file Uri. The chooser
    // lets the user pick the sending app.
    Intent i = new Intent(Intent.ACTION_SEND, Uri.parse("mms://"));
    i.setType("image/jpeg");
    Log.e("fileInfo.getPath()", this.info.getPath());
    i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.info.getPath())));
    this.activity.startActivity(Intent.createChooser(i, "请选择发送方式"));
  }

  final SavedFilesActivity activity;
  private final SignatureItem info;
}
