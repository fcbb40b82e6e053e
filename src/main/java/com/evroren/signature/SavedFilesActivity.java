/*
 * Shows the signature images saved on external storage in two swipeable pages, one for /signature
 * and one for /signaturePractice, each with its own list, adapter and edit bar that starts hidden.
 * onCreate builds both pages, wires every view to one of the listener classes, and shows a
 * progress dialog before asking a RefreshHandler to refresh. The static loaders turn each .png or
 * .jpg file into a SignatureItem holding a thumbnail, date text and size text. The static helpers
 * take the activity as an argument and read or write its package-visible fields, such as
 * popupWindow, the item lists and the stored indices, so the listeners can share that state.
 * Screen size is kept in Settings because the popup's size and position are computed from it.
 */
package com.evroren.signature;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.SessionTracker;
import com.evroren.signature.adapter.BannerPagerAdapter;
import com.evroren.signature.adapter.SampleRecordAdapter;
import com.evroren.signature.adapter.SavedRecordAdapter;
import com.evroren.signature.util.Settings;
import com.evroren.signature.model.SignatureItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Most state is package-visible so the static helpers and the listener classes, which are handed
 * the activity, can reach its views, lists and popup directly.
 */
public class SavedFilesActivity extends Activity {
	private RefreshHandler loadTask;
	private Button topButton;
	ViewPager pager;
	LayoutInflater inflater;
	/**
	 * Page order matters: index 0 is the signature page and index 1 the practice page, which is
	 * why setCurrentItem(0) opens on saved signatures.
	 */
	private List pages = new ArrayList();
	private View firstPage;
	private View secondPage;
	private BannerPagerAdapter pagerAdapter;
	private String currentPath = "";
	ListView signatureList;
	ListView practiceList;
	TextView signatureTab;
	TextView practiceTab;
	ImageView signatureIcon;
	ImageView practiceIcon;
	LinearLayout signatureBar;
	LinearLayout practiceBar;
	Button signatureCancelButton;
	private Button signatureSelectAllButton;
	private Button signatureDeleteButton;
	private Button practiceDeleteButton;
	Button practiceSelectAllButton;
	private Button practiceCancelButton;
	/**
	 * Item lists handed to the two adapters; onDestroy recycles their bitmaps, then clears and
	 * nulls both.
	 */
	List signatureItems = new ArrayList();
	List practiceItems = new ArrayList();
	SavedRecordAdapter signatureAdapter;
	SampleRecordAdapter practiceAdapter;
	TextView pathText;
	private ImageView pathIcon;
	/**
	 * At most one item popup is referenced at a time; showItemPopup replaces it, and both the back
	 * key and onPause dismiss it and set it to null.
	 */
	PopupWindow popupWindow;
	/**
	 * Both start at -1; showItemPopup compares them with the list's last visible position to
	 * decide whether the popup opens below or above the item.
	 */
	int signatureIndex = -1;
	int practiceIndex = -1;
	private int selectedPage = -1;
	/**
	 * Progress dialog shown while images load; clearProgressDialog only drops this reference.
	 */
	ProgressDialog progressDialog;
	static int startPage = 1;
	private boolean signatureLoaded  = false;
	private boolean practiceLoaded = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.saved_files);
		// Settings is a static holder, so the prefs and screen size written here are visible to
		// other code; showItemPopup sizes and centers its popup from screenWidth and picks an
		// offset from screenHeight.
		Settings.prefs = getSharedPreferences("dataset",
				Activity.MODE_PRIVATE);
		loadTask = new RefreshHandler(SavedFilesActivity.this);
		Display display = getWindowManager().getDefaultDisplay();
		Settings.screenHeight = display.getHeight();
		Settings.screenWidth = display.getWidth();
		inflater = LayoutInflater.from(this);
		topButton = (Button) findViewById(R.id.top_bar_back);
		pager = (ViewPager) findViewById(R.id.banner_view_pager);
		// The pages are inflated without a parent and only attached by the pager adapter, so their
		// child views must be found on each page view, not on the activity.
		firstPage = inflater.inflate(R.layout.saved_first_page, null);
		secondPage = inflater.inflate(R.layout.saved_second_page, null);
		signatureList = (ListView) firstPage
				.findViewById(R.id.saved_first_page_list);
		practiceList = (ListView) secondPage
				.findViewById(R.id.practice_list);
		pages.add(firstPage);
		pages.add(secondPage);
		pagerAdapter = new BannerPagerAdapter(this, pages);
		pager.setAdapter(pagerAdapter);
		signatureTab = (TextView) findViewById(R.id.saved_signatures_tab);
		practiceTab = (TextView) findViewById(R.id.practice_tab);
		signatureIcon = (ImageView) firstPage.findViewById(R.id.saved_1_1);
		practiceIcon = (ImageView) secondPage
				.findViewById(R.id.practice_icon);
		signatureBar = (LinearLayout) firstPage.findViewById(R.id.edit_bar);
		practiceBar = (LinearLayout) secondPage.findViewById(R.id.bar_2);
		signatureCancelButton = (Button) firstPage
				.findViewById(R.id.cancel_select_sign);
		signatureSelectAllButton = (Button) firstPage
				.findViewById(R.id.select_all_sign);
		practiceSelectAllButton = (Button) secondPage
				.findViewById(R.id.select_all_practise);
		practiceCancelButton = (Button) secondPage
				.findViewById(R.id.cancel_select_practise);
		practiceDeleteButton = (Button) secondPage
				.findViewById(R.id.delete_practise);
		signatureDeleteButton = (Button) firstPage
				.findViewById(R.id.delete_sign);
		pathText = (TextView) findViewById(R.id.path_text);
		pathIcon = (ImageView) findViewById(R.id.path_icon);
		topButton.setOnClickListener(new BackClickListener(this));
		pathIcon.setOnClickListener(new NoOpClickListener(this));
		signatureAdapter = new SavedRecordAdapter(this, signatureItems, signatureBar,signatureList);
		signatureList.setAdapter(signatureAdapter);
		practiceAdapter = new SampleRecordAdapter(this, practiceItems, practiceBar, practiceList);
		practiceList.setAdapter(practiceAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		signatureTab.setOnClickListener(new FirstTabClickListener(this));
		practiceTab.setOnClickListener(new SecondTabClickListener(this));
		signatureList.setOnItemClickListener(new SavedItemClickListener(this));
		practiceList.setOnItemClickListener(new SecondListItemClickListener(this));
		signatureList.setOnScrollListener(new ScrollDismissListener(this));
		practiceList.setOnScrollListener(new ListScrollListener(this));
		// All six edit-bar buttons on both pages get SelectAllClickListener instances whose
		// constructor receives only the activity, so cancel, select-all and delete can only be
		// told apart by the clicked view.
		signatureCancelButton.setOnClickListener(new SelectAllClickListener(this));
		signatureSelectAllButton.setOnClickListener(new SelectAllClickListener(this));
		practiceSelectAllButton.setOnClickListener(new SelectAllClickListener(this));
		practiceCancelButton.setOnClickListener(new SelectAllClickListener(this));
		practiceDeleteButton.setOnClickListener(new SelectAllClickListener(this));
		signatureDeleteButton.setOnClickListener(new SelectAllClickListener(this));
		// Selection icons and edit bars start hidden on both pages.
		signatureIcon.setVisibility(View.GONE);
		practiceIcon.setVisibility(View.GONE);
		signatureBar.setVisibility(View.GONE);
		practiceBar.setVisibility(View.GONE);
		// The dialog is shown before the refresh is requested, so it is already visible while both
		// lists are still empty.
		progressDialog = ProgressDialog.show(this, null, "正在获取图片。。。", false);
		if (loadTask != null){
			loadTask.refreshDelayed(100);
		}else{
			if (progressDialog != null){
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
		pathIcon.setVisibility(View.GONE);
	}

	/**
	 * Shows the action popup for a list item. listType 33 is the saved
	 * signature list, 34 the practice list.
	 */
	static int showItemPopup(SavedFilesActivity activity, View parentView,
			SignatureItem item, int listType, int position) {
		// Builds a new popup on every call and stores it in activity.popupWindow, replacing any
		// earlier reference; the returned value is the position argument, unchanged.
		View popupView = activity.inflater.inflate(R.layout.saved_item_popup, null);
		popupView.findViewById(R.id.popup_delete_layout);
		popupView.findViewById(R.id.popup_preview_layout);
		LinearLayout applyLayout = (LinearLayout) popupView.findViewById(R.id.popup_apply_layout);
		ImageView deleteIcon = (ImageView) popupView.findViewById(R.id.popup_delete);
		ImageView previewIcon = (ImageView) popupView.findViewById(R.id.popup_preview);
		ImageView applyIcon = (ImageView) popupView.findViewById(R.id.popup_apply);
		ImageView arrowUp = (ImageView) popupView.findViewById(R.id.popup_arrow_up);
		ImageView arrowDown = (ImageView) popupView.findViewById(R.id.popup_arrow_down);
		// Width is three quarters of the screen; on a 480-pixel-wide screen that is 360, and the x
		// offset used below, (480 - 360) / 2 = 60, centers the popup horizontally.
		activity.popupWindow = new PopupWindow(popupView, Settings.screenWidth * 3 / 4,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.popupWindow.setOutsideTouchable(true);
		// show below the item unless it is near the bottom of the visible list
		if (listType == 33 && (activity.signatureIndex < activity.signatureList.getLastVisiblePosition() - 1
				|| activity.signatureItems.size() < 3)
				|| listType == 34 && (activity.practiceIndex < activity.practiceList.getLastVisiblePosition() - 1
				|| activity.practiceItems.size() < 3)) {
			// Because && binds tighter than ||, the test reads as (signature list and its case) or
			// (practice list and its case). It uses the stored index field, not position: with
			// last visible position 10, index 8 passes (8 < 9) and the popup opens below, while
			// index 9 fails and it opens above, unless that list holds fewer than 3 items.
			activity.popupWindow.showAsDropDown(parentView,
					(Settings.screenWidth - activity.popupWindow.getWidth()) / 2, -20);
			// The arrow follows placement: the up arrow when the popup is below the item, the down
			// arrow when above.
			arrowUp.setVisibility(View.VISIBLE);
			arrowDown.setVisibility(View.GONE);
		} else {
			// The popup is moved up from its anchor by 220, or by 150 on screens 490 pixels tall
			// or less.
			if (Settings.screenHeight > 490) {
				activity.popupWindow.showAsDropDown(parentView,
						(Settings.screenWidth - activity.popupWindow.getWidth()) / 2, -220);
			} else {
				activity.popupWindow.showAsDropDown(parentView,
						(Settings.screenWidth - activity.popupWindow.getWidth()) / 2, -150);
			}
			arrowUp.setVisibility(View.GONE);
			arrowDown.setVisibility(View.VISIBLE);
		}
		// Apply is offered only for saved signatures; any other listType leaves the layout's
		// default visibility.
		if (listType == 33) {
			applyLayout.setVisibility(View.VISIBLE);
		} else if (listType == 34) {
			applyLayout.setVisibility(View.GONE);
		}
		activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// update() applies the animation style to the window that is already showing.
		activity.popupWindow.update();
		activity.popupWindow.setTouchable(true);
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.getContentView().setOnTouchListener(new DeleteTouchListener(activity));
		deleteIcon.setOnClickListener(new SavedFileActionListener(activity, listType, item, position));
		previewIcon.setOnClickListener(new ShareClickListener(activity, item));
		applyIcon.setOnClickListener(new OpenFileClickListener(activity, item));
		Log.e("parentView.getId()", "" + parentView.getId());
		return position;
	}

	/**
	 * Scans /signature on external storage. Storage not mounted, or a path that is not a
	 * directory, gives an empty list; a missing folder is created and null is returned; a folder
	 * with no entries also gives null. Otherwise there is one item per name ending in .png or
	 * .jpg, matched case-sensitively, so a.PNG is skipped. Callers must handle both null and an
	 * empty list.
	 */
	protected static List loadSignatures(Context context) {
		List signatureItems = new ArrayList();
		String state = android.os.Environment.getExternalStorageState();
		if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			String savepath = sdcardDir.getAbsolutePath() + "/signature";
			File path = new File(savepath);
			if (!path.exists()) {
				path.mkdirs();
				// Returns null rather than an empty list even though the folder now exists, so the
				// first scan after creation yields null.
				return null;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Thumbnails are decoded at a quarter of each side: an 800x400 image becomes 200x100,
			// a sixteenth of the pixels.
			options.inSampleSize = 4;
			File file = Environment.getExternalStorageDirectory();
			File dir = new File(file.getAbsolutePath() + "/signature");
			if (!dir.isDirectory()) {
				return signatureItems;
			}
			File[] files = dir.listFiles();
			// listFiles gives null when the directory cannot be read.
			if (files == null) {
				return null;
			}
			if (files.length == 0) {
				return null;
			}
			// Items follow listFiles order, which is not sorted; all other names are skipped.
			for (int i = 0; i < files.length; i++) {
				String name = files[i].getName();
				if (name.endsWith(".png") || name.endsWith(".jpg")) {
					long size = files[i].getAbsoluteFile().length();
					long date = files[i].getAbsoluteFile().lastModified();
					Bitmap bmp = BitmapFactory.decodeFile(files[i]
							.getAbsolutePath(), options);
					// The date is formatted with the default locale's SimpleDateFormat instance
					// and the size with Formatter, so both fields hold display text, not numbers.
					SignatureItem item = new SignatureItem(bmp, name,
							SimpleDateFormat.getInstance().format(date),
							Formatter.formatFileSize(context, size));
					// The item's path is the absolute path. The preview and detail dialogs
					// decode the full-size image from it.
					item.setPath(files[i].getAbsolutePath());
					signatureItems.add(item);
				}
			}
			return signatureItems;
		}
		return signatureItems;
	}

	/**
	 * Confirmation before deleting the selected items of one list. show() runs before
	 * setContentView so the window exists when its buttons are looked up; listType goes only to
	 * the confirm listener.
	 */
	static void showDeleteSelectedDialog(SavedFilesActivity activity, int listType) {
		Dialog dialog = new Dialog(activity, R.style.CustomDialog);
		dialog.show();
		dialog.setContentView(R.layout.confirm_dialog);
		Window window = dialog.getWindow();
		Button confirmButton = (Button) window.findViewById(R.id.dialog_confirm);
		((Button) window.findViewById(R.id.dialog_cancel))
				.setOnClickListener(new DialogDismissListener(activity, dialog));
		confirmButton.setOnClickListener(new DeleteClickListener(activity, dialog, listType));
	}

	/**
	 * Unlike the list thumbnails, the preview decodes the full-size image from the item's absolute
	 * path.
	 */
	static void showPreviewDialog(SavedFilesActivity activity, SignatureItem item) {
		Dialog dialog = new Dialog(activity, R.style.CustomDialog);
		dialog.show();
		dialog.setContentView(R.layout.preview_dialog);
		Window window = dialog.getWindow();
		ImageView imageView = (ImageView) window.findViewById(R.id.dialog_image);
		Button closeButton = (Button) window.findViewById(R.id.dialog_close);
		imageView.setImageBitmap(BitmapFactory.decodeFile(item.getPath()));
		closeButton.setOnClickListener(new DismissDialogListener(activity, dialog));
	}

	/**
	 * Delete is always hidden here and apply is hidden for the practice list (34), so practice
	 * items can only be viewed and closed.
	 */
	static void showDetailDialog(SavedFilesActivity activity, SignatureItem item, int position, int listType) {
		Dialog dialog = new Dialog(activity, R.style.CustomDialog);
		dialog.show();
		dialog.setContentView(R.layout.detail_dialog);
		Window window = dialog.getWindow();
		ImageView imageView = (ImageView) window.findViewById(R.id.dialog_image);
		Button closeButton = (Button) window.findViewById(R.id.dialog_close);
		Button applyButton = (Button) window.findViewById(R.id.dialog_apply);
		Button deleteButton = (Button) window.findViewById(R.id.dialog_delete);
		deleteButton.setVisibility(View.GONE);
		if (listType == 34) {
			applyButton.setVisibility(View.GONE);
		}
		imageView.setImageBitmap(BitmapFactory.decodeFile(item.getPath()));
		closeButton.setOnClickListener(new CloseDialogListener(activity, dialog));
		deleteButton.setOnClickListener(new DeleteItemListener(activity, dialog, item, listType, position));
		applyButton.setOnClickListener(new PracticeSavedListener(activity, dialog, item));
	}

	static void showToast(SavedFilesActivity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns true whenever a file existed at the path and delete was called on it, and false when
	 * nothing was there; a missing path raises no error.
	 */
	public static boolean removeFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		Log.e("mytest","jjjjjjjjjj");
		// Only request code 0 with RESULT_OK starts a reload: a fresh progress dialog plus a new
		// RefreshHandler with a delay of 10. Every result still reaches super afterwards.
		if (requestCode == 0){
			Log.e("mytest","kkkk");
		   if (resultCode == RESULT_OK){
			   Log.e("mytest","tttt");
			   progressDialog = ProgressDialog.show(SavedFilesActivity.this, null, "正在获取图片....");
			   RefreshHandler h = new RefreshHandler(SavedFilesActivity.this);
			   h.refreshDelayed(10);

		   }
		}
	       super.onActivityResult(requestCode, resultCode, data);
       }

	/**
	 * Same return cases and file rules as loadSignatures, but over /signaturePractice instead of
	 * /signature.
	 */
	protected static List loadPracticeSignatures(
			Context context) {
		List signatureItems = new ArrayList();
		String state = android.os.Environment.getExternalStorageState();
		if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			String savepath = sdcardDir.getAbsolutePath() + "/signaturePractice";
			File path = new File(savepath);
			if (!path.exists()) {
				path.mkdirs();
				return null;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			File file = Environment.getExternalStorageDirectory();
			File dir = new File(file.getAbsolutePath() + "/signaturePractice");
			if (!dir.isDirectory()) {
				return signatureItems;
			}
			File[] files = dir.listFiles();
			if (files == null) {
				return null;
			}
			if (files.length == 0) {
				return null;
			}
			for (int i = 0; i < files.length; i++) {
				String name = files[i].getName();
				if (name.endsWith(".png") || name.endsWith(".jpg")) {
					long size = files[i].getAbsoluteFile().length();
					long date = files[i].getAbsoluteFile().lastModified();
					Bitmap bmp = BitmapFactory.decodeFile(files[i]
							.getAbsolutePath(), options);
					SignatureItem item = new SignatureItem(bmp, name,
							SimpleDateFormat.getInstance().format(date),
							Formatter.formatFileSize(context, size));
					item.setPath(files[i].getAbsolutePath());
					signatureItems.add(item);
				}
			}
			return signatureItems;
		}
		return signatureItems;
	}

	/** Updates the path text and tab backgrounds; 22 is the signature tab, 23 the practice tab. */
	static void switchTab(SavedFilesActivity activity, int page) {
		// A page value other than 22 or 23 leaves the path text and tab backgrounds unchanged.
		if (page == 22) {
			activity.pathText.setText("签名保存路径SDCard/signature/");
			activity.signatureTab.setBackgroundResource(R.drawable.tab_left_selected);
			activity.practiceTab.setBackgroundResource(R.drawable.tab_right_normal);
		} else if (page == 23) {
			activity.pathText.setText("签名保存路径SDCard/signaturePractice/");
			activity.signatureTab.setBackgroundResource(R.drawable.tab_left_normal);
			activity.practiceTab.setBackgroundResource(R.drawable.tab_right_selected);
		}
	}

	/**
	 * Per-item confirmation: confirm receives the item, listType and position, while cancel
	 * receives only the dialog.
	 */
	static void showDeleteItemDialog(SavedFilesActivity activity, SignatureItem item, int listType, int position) {
		Dialog dialog = new Dialog(activity, R.style.CustomDialog);
		dialog.show();
		dialog.setContentView(R.layout.confirm_dialog);
		Window window = dialog.getWindow();
		Button confirmButton = (Button) window.findViewById(R.id.dialog_confirm);
		((Button) window.findViewById(R.id.dialog_cancel))
				.setOnClickListener(new DeleteItemCancelListener(activity, dialog));
		confirmButton.setOnClickListener(new DeleteConfirmListener(activity, dialog, item, listType, position));
	}

	static void clearProgressDialog(SavedFilesActivity activity) {
		// Only drops the reference; the dialog is not dismissed here, so a caller that needs it
		// closed must dismiss it first.
		activity.progressDialog = null;
	}

	@Override
	protected void onDestroy() {
		// Recycles the thumbnail bitmaps decoded by the loaders, skipping null items and null
		// bitmaps, then clears and nulls both lists, so any later use of these fields must allow
		// for null.
		if (signatureItems != null){
			for (int i = 0; i < signatureItems.size();i++){
				if (signatureItems.get(i) != null && ((SignatureItem)signatureItems.get(i)).getBitmap() != null){
					((SignatureItem)signatureItems.get(i)).getBitmap().recycle();
				}
			}
			signatureItems.clear();
			signatureItems = null;
		}
		if (practiceItems != null){
			for (int i = 0; i < practiceItems.size();i++){
				if (practiceItems.get(i) != null && ((SignatureItem)practiceItems.get(i)).getBitmap() != null){
					((SignatureItem)practiceItems.get(i)).getBitmap().recycle();
				}
			}
			practiceItems.clear();
			practiceItems = null;
		}
		super.onDestroy();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back first closes an open item popup and consumes the key; only when no popup is showing
		// does it reach the default handling, which finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	protected void onStop() {
		super.onStop();

	}
	@Override
	protected void onPause(){
		// Session tracking pauses before super here and resumes before super in onResume, so the
		// two calls stay paired.
		SessionTracker.onPause(this);
		super.onPause();
		// The popup is dismissed and its reference dropped so it does not stay attached to a
		// paused window.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	@Override
	protected void onResume(){
		SessionTracker.onResume(this);
		super.onResume();
	}
}
