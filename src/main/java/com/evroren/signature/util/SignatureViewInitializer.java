/*
 * Sets up shared state from an Activity: the private dataset preferences go into Settings.prefs,
 * the pager view is found, and AdManager is configured with Settings.sizeCount.
 */
package com.evroren.signature.util;

import android.ad.AdManager;
import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.evroren.signature.R;

public final class SignatureViewInitializer {
	private Context context;
	private int layoutId;
	private RelativeLayout container;

	public SignatureViewInitializer() {
	
	}
	
	public SignatureViewInitializer(Context context) {
		this.context = context;
		this.layoutId = R.id.pager;
		Settings.prefs = this.context.getSharedPreferences("dataset", Activity.MODE_PRIVATE);
		// The cast requires the context to be an Activity.
		this.container = ((RelativeLayout)((Activity)this.context).findViewById(R.id.pager));
		AdManager.getInstance(context).configure(Settings.sizeCount);
	}
}
