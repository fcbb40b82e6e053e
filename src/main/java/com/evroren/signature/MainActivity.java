/*
 * Shows a grid of font items built from Settings, plus an ad area whose parts appear or hide
 * according to AdManager flags. onCreate writes static Settings fields: screen size, preferences
 * and save path. It also builds the item list once. onResume looks up the grid and button again on
 * every return and attaches a fresh adapter over that same list. The back key is consumed to show
 * an exit dialog when AdManager enables one.
 */
package com.evroren.signature;

import android.ad.AdManager;
import android.ad.AdPoints;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.SessionTracker;
import com.evroren.signature.adapter.IconGridAdapter;
import com.evroren.signature.util.Settings;
import com.evroren.signature.model.FontItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	/**
	 * Static, so it keeps the array from Settings.getFontNames() after onCreate replaces this
	 * initial fontCount-sized array.
	 */
	public static String[] names = new String[Settings.fontCount];
	private GridView gridView;
	private IconGridAdapter adapter;
	private Button actionButton;
	private RelativeLayout adLayout, adContainer;
	private TextView adText;
	/**
	 * Replaced in onCreate by Settings.getFontResIds(); the initial array only fixes the type.
	 */
	private int[] imageIds = new int[Settings.fontCount];
	private List items = new ArrayList();
	private int count = 0;
	private boolean firstRun = true;
	int pauseIndex = 0;
	private int step = 1;
	private boolean adShown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		if (!this.getPackageName().equals("com.evroren.signature")) {
			this.finish();
		}

		// The dialog is shown at startup with a callback that holds this activity.
		AdManager.getInstance(this).showDialog(this, new MainDialogCallback(this));
		Display display = getWindowManager().getDefaultDisplay();
		// The display height and width go into Settings.screenHeight and screenWidth.
		Settings.screenHeight = display.getHeight();
		Settings.screenWidth = display.getWidth();
		helper = new ResumeHandler(this);
		firstRun = true;
		Settings.prefs = getSharedPreferences("dataset", Activity.MODE_PRIVATE);

		imageIds = Settings.getFontResIds();
		names = Settings.getFontNames();

		// Assumes both arrays have at least fontCount entries; a shorter array throws
		// ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < Settings.fontCount; i++) {
			FontItem item = new FontItem(imageIds[i], names[i]);
			items.add(item);
		}
		// With storage mounted, the path is the storage root plus "/signature"; otherwise a fixed
		// path is used.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdDir = Environment.getExternalStorageDirectory();// 获取跟目录

			Settings.savePath = sdDir.getAbsolutePath() + "/signature";
			Log.e("DataSet.savedFilePath", Settings.savePath);
		} else {
			Settings.savePath = "/mnt/sdcard/signature";
		}

		AdManager.getInstance(getApplicationContext()).configure(Settings.sizeCount);

		if (AdManager.getInstance(this).isRecommendEnabled()) {
			FontItem item = new FontItem();
			item.setDefaultResId();
			item.setText("精品推荐");
			adShown = true;
		} else {
			adShown = false;
		}

		adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		adText = (TextView) findViewById(R.id.ad_txt);
		adContainer = (RelativeLayout) findViewById(R.id.ad_container);
		TextView backerButton = (TextView) findViewById(R.id.backer_btn);

		// The backer button and the ad container are always shown or hidden together, following
		// the recommend flag.
		if (AdManager.getInstance(this).isRecommendEnabled()) {
			backerButton.setVisibility(View.VISIBLE);
			adContainer.setVisibility(View.VISIBLE);
		} else {
			backerButton.setVisibility(View.GONE);
			adContainer.setVisibility(View.GONE);
		}

		backerButton.setOnClickListener(new MainActivityClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Returning true consumes the back key so the default handling does not close the
			// activity while the dialog is up.
			if (AdManager.getInstance(this.getApplicationContext()).isExitDialogEnabled()) {
				AdManager.getInstance(this).showDialog(this, new MainMenuCallback(this));
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {

			return super.onKeyDown(keyCode, event);

		}
	}

	@Override
	protected void onPause() {
		SessionTracker.onPause(this);
		// Reset on every pause.
		pauseIndex = 0;
		super.onPause();
	}

	@Override
	protected void onResume() {

		SessionTracker.onResume(this);

		// Views and listeners are set again on each resume rather than once in onCreate.
		gridView = (GridView) findViewById(R.id.main_grid);
		actionButton = (Button) findViewById(R.id.action_button);

		if (AdManager.getInstance(this).isPointsEnabled()) {
			adLayout.setVisibility(View.VISIBLE);
			// Concatenating with an empty string turns the point count into text.
			adText.setText("" + AdPoints.getPoints());
		} else {
			adLayout.setVisibility(View.GONE);
		}

		super.onResume();

		// A new adapter is built on every resume, over the items list filled once in onCreate.
		adapter = new IconGridAdapter(this, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new MainItemClickListener(this));

		actionButton.setOnClickListener(new OpenSavedClickListener(this));

	}

	/**
	 * Assigned in onCreate with this activity.
	 */
	private ResumeHandler helper;

}
