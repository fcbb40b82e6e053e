/*
 * On click, it fetches the AdManager instance for MainActivity, discards the returned value, and
 * then calls the static AdManager.show with that activity.
 */
package com.evroren.signature;

import android.ad.AdManager;
import android.view.View;

final class MainActivityClickListener implements View.OnClickListener {
	
	MainActivityClickListener (MainActivity activity){
		this.activity=activity;
	}
	
	final MainActivity activity;
	
	@Override
	public final void onClick(View view) {
		AdManager.getInstance(activity);
		AdManager.show(activity);
	}
}
