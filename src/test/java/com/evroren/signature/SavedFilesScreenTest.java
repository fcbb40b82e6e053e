/*
 * Robolectric tests of SavedFilesActivity, reached from the main screen's action button: two pages
 * list the files in the signature and signaturePractice folders of external storage, each page
 * with an empty icon, a row popup, row icons and a selection bar. Every test writes its files with
 * make before openSavedFiles runs. row measures and lays the list out at 320 by 400 so row views
 * exist, and tapRow clicks through them. The tests cover rows, paging, the popup and its
 * dismissal, multi-select deletion, row icons and the reload after a practice is saved on back.
 */
package com.evroren.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evroren.signature.model.SignatureItem;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SavedFilesScreenTest extends AppTestBase {

	static File make(String folder, String name) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		// mkdirs creates the folder with the first file; the picture is 200 by 200 magenta.
		dir.mkdirs();
		return picture(new File(dir, name), Color.MAGENTA);
	}

	static SavedFilesActivity openSavedFiles() throws Exception {
		MainActivity main = startApp();
		click(main.getWindow().getDecorView(), R.id.action_button);
		SavedFilesActivity activity = follow(main, SavedFilesActivity.class);
		// Runs what the activity scheduled in its first 100 ms before the test reads the lists.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	/**
	 * A ListView has no child views until it is measured and laid out; children are indexed from
	 * the first visible position, so position must be on screen.
	 */
	static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 400);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/**
	 * Passes the laid-out row view, as a real tap would, with the position used as both position
	 * and id.
	 */
	static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	@Test
	public void rowsForSavedFilesAndTheEmptyIcon() throws Exception {
		make("signature", "张三.png");
		// The .txt file is left out, so only the PNG gets a row.
		make("signature", "notes.txt");
		SavedFilesActivity activity = openSavedFiles();
		assertEquals(1, activity.signatureList.getAdapter().getCount());
		View row = row(activity.signatureList, 0);
		assertEquals("张三.png", ((TextView) row.findViewById(R.id.savedTitleText)).getText().toString());
		// The subtitle is not empty and the detail text holds a digit and ends with B.
		assertFalse(((TextView) row.findViewById(R.id.savedSubtitleText)).getText().toString().isEmpty());
		assertTrue(((TextView) row.findViewById(R.id.savedDetailText)).getText().toString().matches(".*\\d.*B"));
		assertNotNull(((ImageView) row.findViewById(R.id.savedImage)).getDrawable());
		// With one file the signature page hides its empty icon, while the practice page, with
		// none, shows its icon and hides its list.
		assertEquals(View.GONE, activity.signatureIcon.getVisibility());
		assertEquals(View.VISIBLE, activity.practiceIcon.getVisibility());
		assertEquals(View.GONE, activity.practiceList.getVisibility());
	}

	@Test
	public void tabsAndSwipesSwitchPageAndPath() throws Exception {
		SavedFilesActivity activity = openSavedFiles();
		// The practice tab moves the pager to page 1 and the path text to the practice folder.
		click(activity.getWindow().getDecorView(), R.id.practice_tab);
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals("签名保存路径SDCard/signaturePractice/", activity.pathText.getText().toString());
		// A rightward swipe from x 20 to 300 returns to page 0 after a second of main-looper time.
		touch(activity.pager, new float[][] { { 20, 200 }, { 60, 200 }, { 120, 200 }, { 180, 200 }, { 240, 200 }, { 300, 200 } });
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, activity.pager.getCurrentItem());
		assertEquals("签名保存路径SDCard/signature/", activity.pathText.getText().toString());
	}

	/**
	 * Idles the main looper after the click so the popup action's scheduled work finishes before
	 * the asserts.
	 */
	static void tapPopup(SavedFilesActivity activity, int id) {
		activity.popupWindow.getContentView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rowPopupOffersItsThreeActions() throws Exception {
		File file = make("signature", "张三.png");
		make("signaturePractice", "张三1.png");
		SavedFilesActivity activity = openSavedFiles();
		// On a signature row the popup shows its apply layout.
		tapRow(activity.signatureList, 0);
		assertTrue(activity.popupWindow.isShowing());
		assertEquals(View.VISIBLE, activity.popupWindow.getContentView().findViewById(R.id.popup_apply_layout).getVisibility());
		// popup_delete closes the popup and opens a detail dialog whose delete button is hidden.
		tapPopup(activity, R.id.popup_delete);
		assertFalse(activity.popupWindow.isShowing());
		Dialog detail = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, detail.findViewById(R.id.dialog_delete).getVisibility());
		// The dialog's apply button closes it and starts an activity for a result, with the file's
		// path as savedPath.
		click(detail.getWindow().getDecorView(), R.id.dialog_apply);
		assertFalse(detail.isShowing());
		assertEquals(file.getPath(), shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("savedPath"));

		tapRow(activity.signatureList, 0);
		// popup_preview starts a chooser that wraps an ACTION_SEND intent.
		tapPopup(activity, R.id.popup_preview);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		tapRow(activity.signatureList, 0);
		// popup_apply starts PracticeActivity for a result with request code 0.
		tapPopup(activity, R.id.popup_apply);
		org.robolectric.shadows.ShadowActivity.IntentForResult practice = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PracticeActivity.class.getName(), practice.intent.getComponent().getClassName());
		assertEquals(0, practice.requestCode);

		// On the practice page the popup hides the apply layout, and popup_delete opens a preview
		// dialog with an image, closed by dialog_close.
		activity.pager.setCurrentItem(1);
		tapRow(activity.practiceList, 0);
		assertEquals(View.GONE, activity.popupWindow.getContentView().findViewById(R.id.popup_apply_layout).getVisibility());
		tapPopup(activity, R.id.popup_delete);
		Dialog preview = ShadowDialog.getLatestDialog();
		assertNotNull(((ImageView) preview.findViewById(R.id.dialog_image)).getDrawable());
		click(preview.getWindow().getDecorView(), R.id.dialog_close);
		assertFalse(preview.isShowing());
	}

	@Test
	public void popupClosesOnOutsideTouchScrollPageChangeAndBack() throws Exception {
		// Twelve rows give the list content for the drag below to move through.
		for (int i = 0; i < 12; i++) {
			make("signature", "张" + i + ".png");
		}
		SavedFilesActivity activity = openSavedFiles();
		tapRow(activity.signatureList, 0);
		// An ACTION_OUTSIDE touch on the popup's content closes it.
		activity.popupWindow.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(activity.popupWindow.isShowing());

		tapRow(activity.signatureList, 1);
		long t = SystemClock.uptimeMillis();
		// A 150-pixel upward drag on the list also closes the popup.
		activity.signatureList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		activity.signatureList.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
		assertFalse(activity.popupWindow.isShowing());

		tapRow(activity.signatureList, 2);
		// So does a page change, once the pager has had a second to settle.
		activity.pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(activity.popupWindow.isShowing());

		activity.pager.setCurrentItem(0);
		tapRow(activity.signatureList, 3);
		// With a popup open, back is consumed: the popupWindow field becomes null and the activity
		// stays.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(null, activity.popupWindow);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void selectSelectAllCancelAndDeleteAfterConfirming() throws Exception {
		File one = make("signature", "张三.png");
		File two = make("signature", "李四.png");
		SavedFilesActivity activity = openSavedFiles();
		// The row's delete icon enters selection mode with one item chosen; cancel hides the bar
		// and clears the choice.
		row(activity.signatureList, 0).findViewById(R.id.saveDeleteIcon).performClick();
		assertEquals(View.VISIBLE, activity.signatureBar.getVisibility());
		assertEquals(1, activity.signatureAdapter.getSelected().size());
		click(activity.signatureBar, R.id.cancel_select_sign);
		assertEquals(View.GONE, activity.signatureBar.getVisibility());
		assertFalse(((SignatureItem) activity.signatureItems.get(0)).isSelected());

		// Confirming a delete with nothing selected only shows a toast.
		click(activity.signatureBar, R.id.delete_sign);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_confirm);
		assertEquals("未选中任何记录", ShadowToast.getTextOfLatestToast());

		// Select all marks both items.
		click(activity.signatureBar, R.id.select_all_sign);
		assertTrue(((SignatureItem) activity.signatureItems.get(1)).isSelected());
		click(activity.signatureBar, R.id.delete_sign);
		Dialog confirm = ShadowDialog.getLatestDialog();
		// Cancelling the confirm dialog keeps the files; confirming deletes both, reports the
		// count 2 and brings the empty icon back.
		click(confirm.getWindow().getDecorView(), R.id.dialog_cancel);
		assertTrue(one.exists());
		click(activity.signatureBar, R.id.delete_sign);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_confirm);
		assertEquals("删除成功，共删除2个记录", ShadowToast.getTextOfLatestToast());
		assertFalse(one.exists() || two.exists());
		assertEquals(View.VISIBLE, activity.signatureIcon.getVisibility());
	}

	@Test
	public void rowPracticeIconPractisesASignatureAndDetailsAPracticeItem() throws Exception {
		// make writes the file at 200 by 200; picture then rewrites it 300 pixels tall.
		picture(make("signature", "王.png"), Color.MAGENTA, 300);
		make("signaturePractice", "张三1.png");
		SavedFilesActivity activity = openSavedFiles();
		// The practice icon on a signature row opens PracticeActivity, whose canvas shows the
		// magenta picture at (0, 0).
		row(activity.signatureList, 0).findViewById(R.id.practiceRecordIcon).performClick();
		PracticeActivity practice = follow(activity, PracticeActivity.class);
		assertEquals(Color.MAGENTA, practice.canvasView.exportBitmap().getPixel(0, 0));
		activity.pager.setCurrentItem(1);
		// On a practice row the same icon opens a detail dialog with its practice button hidden,
		// closed by dialog_cancle_button.
		row(activity.practiceList, 0).findViewById(R.id.practiceRecordIcon).performClick();
		Dialog detail = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, detail.findViewById(R.id.dialog_practice_button).getVisibility());
		click(detail.getWindow().getDecorView(), R.id.dialog_cancle_button);
		assertFalse(detail.isShowing());
	}

	@Test
	public void practiceSavedOnBackReloadsTheLists() throws Exception {
		make("signature", "张三.png");
		SavedFilesActivity activity = openSavedFiles();
		// The practice list starts empty, since only a signature file exists.
		assertEquals(0, activity.practiceList.getAdapter().getCount());
		tapRow(activity.signatureList, 0);
		tapPopup(activity, R.id.popup_apply);
		// The practice screen started for a result is built from that intent, stroked and backed
		// out of.
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		PracticeActivity practice = org.robolectric.Robolectric.buildActivity(PracticeActivity.class, started.intent).setup().get();
		PracticeScreenTest.stroke(practice);
		practice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// dialog_yes saves on one of the app's threads, so the test waits for the activity to
		// finish.
		handOff(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_yes);
		waitFor(practice::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(practice).getResultCode());
		// Handing the result back and running 10 ms of main looper reloads the practice list,
		// which now holds the saved name with 1 appended.
		shadowOf(activity).receiveResult(started.intent, shadowOf(practice).getResultCode(), shadowOf(practice).getResultIntent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(1, activity.practiceList.getAdapter().getCount());
		assertEquals("张三1.png", ((SignatureItem) activity.practiceItems.get(0)).getName());
	}
}
