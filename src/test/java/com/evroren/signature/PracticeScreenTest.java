/*
 * Robolectric tests of PracticeActivity, the drawing screen reached by rendering a name on
 * SignatureActivity and confirming its preview. openPractice drives that whole path, so every test
 * starts with the rendered stamp on the canvas; stroke draws one line, count tallies pixels of one
 * colour in a box and wheel fetches the colour wheel from the newest dialog. The tests cover the
 * stamp and its drag, the wheel, background choices, the emboss toggle and clearing, saving and
 * back.
 */
package com.evroren.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PracticeScreenTest extends AppTestBase {

	/** From the start: renders the name in blue, confirms the preview and follows it to practice. */
	static PracticeActivity openPractice(String name) throws Exception {
		// render only returns once the handler steps are done, so the preview dialog exists when
		// its confirm button is clicked.
		SignatureActivity signature = openFont(0);
		render(signature, name);
		click(signature.previewDialog.getWindow().getDecorView(), R.id.preview_confirm_btn);
		// The practice screen is not started at once on confirm, so the test polls until an intent
		// is recorded before follow builds the activity from it.
		waitFor(() -> shadowOf(signature).peekNextStartedActivity() != null);
		return follow(signature, PracticeActivity.class);
	}

	static void stroke(PracticeActivity activity) {
		// A horizontal line at y 250 from x 40 to 260: one down, three moves and one up; it passes
		// through (150, 250), the pixel the tests read afterwards.
		touch(activity.canvasView, new float[][] { { 40, 250 }, { 100, 250 }, { 160, 250 }, { 220, 250 }, { 260, 250 } });
	}

	/**
	 * Counts pixels equal to colour in the half-open box from left to right and top to bottom,
	 * clipped to the bitmap's width and height, so a box may run past its edges.
	 */
	static int count(Bitmap bitmap, int colour, int left, int top, int right, int bottom) {
		int n = 0;
		for (int x = left; x < Math.min(right, bitmap.getWidth()); x++) {
			for (int y = top; y < Math.min(bottom, bitmap.getHeight()); y++) {
				n += bitmap.getPixel(x, y) == colour ? 1 : 0;
			}
		}
		return n;
	}

	static View wheel() {
		// The picker is the latest dialog; the first child of its content frame is the wheel that
		// takes the touches.
		Dialog picker = ShadowDialog.getLatestDialog();
		return ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void stampIsCroppedStrokesDrawAndTheStampDrags() throws Exception {
		PracticeActivity activity = openPractice("张三");
		// The hint toast appears as soon as the screen opens.
		assertEquals("按住签名图片可以任意拖动哦，还不快试试？", ShadowToast.getTextOfLatestToast());
		Bitmap start = activity.canvasView.exportBitmap();
		// The stamp starts in the top-left corner: some blue inside 176 by 91 and none right of x
		// 176.
		assertTrue(count(start, Color.BLUE, 0, 0, 176, 91) > 0);
		assertEquals(0, count(start, Color.BLUE, 176, 0, 320, 400));
		// A stroke marks the canvas dirty and paints red, the pen colour before any pick, through
		// (150, 250).
		stroke(activity);
		assertTrue(activity.canvasView.isDirty());
		assertEquals(Color.RED, activity.canvasView.exportBitmap().getPixel(150, 250));
		// Going down inside the stamp at (20, 40) and lifting at (200, 300) drags it: nothing blue
		// remains near the corner.
		touch(activity.canvasView, new float[][] { { 20, 40 }, { 150, 200 }, { 200, 300 } });
		Bitmap moved = activity.canvasView.exportBitmap();
		assertEquals(0, count(moved, Color.BLUE, 0, 0, 100, 100));
		// The box checked is 200 ± 88 by 300 ± 50, a stamp-wide box centred on the lift point.
		assertTrue(count(moved, Color.BLUE, 112, 250, 288, 350) > 0);
	}

	@Test
	public void wheelPicksOnTheRingAndConfirmsOnTheCentre() throws Exception {
		PracticeActivity activity = openPractice("张三");
		click(activity.getWindow().getDecorView(), R.id.draw_pick_image_url);
		Dialog picker = ShadowDialog.getLatestDialog();
		// Tapping the ring at (130, 234) chooses a colour but keeps the picker open.
		touch(wheel(), new float[][] { { 130, 234 }, { 130, 234 } });
		// A press on the centre that lifts 120 pixels below it confirms nothing: the picker stays
		// and the pen is still red.
		touch(wheel(), new float[][] { { 130, 130 }, { 130, 250 } });
		assertTrue(picker.isShowing());
		assertEquals(Color.RED, activity.paint.getColor());
		// A tap that starts and ends on the centre (130, 130) confirms the ring colour and closes
		// the picker.
		touch(wheel(), new float[][] { { 130, 130 }, { 130, 130 } });
		assertFalse(picker.isShowing());
		// The confirmed colour has no green, full blue and red near 128; the delta of 1 allows for
		// rounding.
		int blend = activity.paint.getColor();
		assertEquals(0, Color.green(blend));
		assertEquals(255, Color.blue(blend));
		assertEquals(128, Color.red(blend), 1);
		// The next stroke is drawn in the confirmed colour.
		stroke(activity);
		assertEquals(blend, activity.canvasView.exportBitmap().getPixel(150, 250));
	}

	@Test
	public void backgroundTakesAWheelColourOrAPickedPicture() throws Exception {
		PracticeActivity activity = openPractice("张三");
		click(activity.getWindow().getDecorView(), R.id.color_picker);
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listview_changepict_practice);
		assertEquals(2, options.getAdapter().getCount());
		options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("image/*", pick.getType());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(SignatureScreenTest.photo(Color.GREEN)));
		Bitmap pictured = activity.canvasView.exportBitmap();
		assertEquals(Color.GREEN, pictured.getPixel(pictured.getWidth() - 1, pictured.getHeight() - 1));

		click(activity.getWindow().getDecorView(), R.id.color_picker);
		options = ShadowDialog.getLatestDialog().findViewById(R.id.listview_changepict_practice);
		// Row 0 opens the wheel instead: a ring tap at (26, 130) and then the centre set the
		// background to cyan.
		options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
		touch(wheel(), new float[][] { { 26, 130 }, { 26, 130 } });
		touch(wheel(), new float[][] { { 130, 130 }, { 130, 130 } });
		Bitmap coloured = activity.canvasView.exportBitmap();
		assertEquals(Color.CYAN, coloured.getPixel(coloured.getWidth() - 1, coloured.getHeight() - 1));

		click(activity.getWindow().getDecorView(), R.id.color_picker);
		options = ShadowDialog.getLatestDialog().findViewById(R.id.listview_changepict_practice);
		// Picking a picture again replaces the cyan with green.
		options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(SignatureScreenTest.photo(Color.GREEN)));
		assertEquals(Color.GREEN, activity.canvasView.exportBitmap().getPixel(coloured.getWidth() - 1, coloured.getHeight() - 1));

		// After a pause and resume, a half-transparent green picture is picked; the exported pixel
		// must match what the view itself draws at the top-right.
		activity.onPause();
		activity.onResume();
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(SignatureScreenTest.photo(0x8000ff00)));
		Bitmap screen = Bitmap.createBitmap(coloured.getWidth(), coloured.getHeight(), Bitmap.Config.ARGB_8888);
		activity.canvasView.draw(new android.graphics.Canvas(screen));
		assertEquals(screen.getPixel(coloured.getWidth() - 1, 0), activity.canvasView.exportBitmap().getPixel(coloured.getWidth() - 1, 0));
	}

	@Test
	public void embossToggleAndClear() throws Exception {
		PracticeActivity activity = openPractice("张三");
		Button emboss = activity.findViewById(R.id.draw_erase);
		// Each click swaps the paint's mask filter between the activity's emboss filter and none,
		// and relabels the button.
		emboss.performClick();
		assertSame(activity.embossFilter, activity.paint.getMaskFilter());
		assertEquals("普通画笔", emboss.getText().toString());
		emboss.performClick();
		assertNull(activity.paint.getMaskFilter());
		assertEquals("立体画笔", emboss.getText().toString());
		stroke(activity);
		// The trace background button wipes the stroke: (150, 250) reads 0xffaaaaaa afterwards
		// instead of red.
		click(activity.getWindow().getDecorView(), R.id.trace_background);
		assertEquals(0xffaaaaaa, activity.canvasView.exportBitmap().getPixel(150, 250));
	}

	@Test
	public void saveWritesNumberedPracticeFilesAndStays() throws Exception {
		// Threads alive before the test, so waitForLoopersToEnd can wait for the Looper threads
		// the save starts to stop.
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		PracticeActivity activity = openPractice("张三");
		stroke(activity);
		click(activity.getWindow().getDecorView(), R.id.draw_submit);
		// The yes button's work runs on one of the app's threads, so the tap goes through handOff
		// and the test polls for the saved toast.
		handOff(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_yes);
		// The first save of a name goes to signaturePractice as that name with 1 appended.
		File saved = new File(Environment.getExternalStorageDirectory(), "signaturePractice/张三1.png");
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("已经保存到"));
		// Saving clears the dirty flag and keeps the activity open; the file holds the red stroke.
		assertFalse(activity.canvasView.isDirty());
		assertFalse(activity.isFinishing());
		assertEquals(Color.RED, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getPixel(150, 250));
		waitForLoopersToEnd(before);
	}

	@Test
	public void backAsksToSaveWhenChangedAndReturnsOk() throws Exception {
		PracticeActivity activity = openPractice("张三");
		stroke(activity);
		// With a stroke on the canvas, back is consumed and a save dialog is shown instead of
		// finishing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());
		// Declining the save still finishes with RESULT_OK.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_no);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		// With nothing drawn, back finishes at once, also with RESULT_OK.
		PracticeActivity unchanged = openPractice("李四");
		unchanged.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		unchanged.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(unchanged.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(unchanged).getResultCode());
	}

	@Test
	public void hintIsShownOnce() throws Exception {
		openPractice("张三");
		// A second visit adds no toast, so the hint is not shown again within the same run.
		int shown = ShadowToast.shownToastCount();
		openPractice("张三");
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
