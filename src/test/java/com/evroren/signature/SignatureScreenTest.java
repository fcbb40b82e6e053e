/*
 * Robolectric tests of the signature screen: picking a colour and a font, rendering a Chinese name
 * through the local signature server held in the server field, refusing bad input, and handling a
 * server that is down or answers without an image. They also cover saving numbered PNGs under
 * external storage, merging a picked photo under the signature, and opening the practice and
 * saved-files screens. Each test opens the screen with openFont(0), then reads and sets the
 * activity's fields (previewDialog, selectedColor, selectedStyle, nameEdit) directly. Saving
 * finishes asynchronously, so those tests poll with waitFor instead of asserting right after the
 * click.
 */
package com.evroren.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignatureScreenTest extends AppTestBase {

	/**
	 * Asserts that the preview dialog is showing and returns the bitmap in its image view; a
	 * drawable that is not a BitmapDrawable fails with ClassCastException.
	 */
	static Bitmap previewed(SignatureActivity activity) {
		assertTrue(activity.previewDialog.isShowing());
		ImageView image = activity.previewDialog.findViewById(R.id.sign_preview_image);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	/**
	 * Path where a saved signature for the given name is expected: "<external
	 * storage>/signature/<name>.png", so "张三" maps to signature/张三.png.
	 */
	static File signatureFile(String name) {
		return new File(Environment.getExternalStorageDirectory(), "signature/" + name + ".png");
	}

	@Test
	public void colourListChecksThePickAndNamesItOnTheButton() throws Exception {
		SignatureActivity activity = openFont(0);
		click(activity.getWindow().getDecorView(), R.id.practice_btn);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.listvivew_colorselector);
		// The list has 11 entries, the same number of colours the stub server accepts by name.
		assertEquals(11, list.getAdapter().getCount());
		// Clicking position 3 must close the dialog, relabel the colour button and set
		// selectedColor to 3.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		assertFalse(dialog.isShowing());
		assertEquals("白色", activity.colorButton.getText().toString());
		assertEquals(3, activity.selectedColor);
		// Views rebuilt from the adapter after the click show the radio button checked only for
		// the picked row.
		assertTrue(((RadioButton) list.getAdapter().getView(3, null, list).findViewById(R.id.colorRadio)).isChecked());
		assertFalse(((RadioButton) list.getAdapter().getView(0, null, list).findViewById(R.id.colorRadio)).isChecked());
	}

	@Test
	public void spinnerSetsTitleAndStyle() throws Exception {
		SignatureActivity activity = openFont(0);
		((Spinner) activity.findViewById(R.id.font_spinner)).setSelection(7);
		// Runs pending main-looper work so the spinner's selection callback has updated
		// selectedStyle and the title before the asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(7, activity.selectedStyle);
		assertEquals("方正小篆体  ", activity.titleView.getText().toString());
	}

	@Test
	public void nameInTwoColoursAndTwoFontsGivesDifferentPictures() throws Exception {
		SignatureActivity activity = openFont(0);
		render(activity, "张三");
		Bitmap first = previewed(activity);
		// The stub server draws every picture at least 176 px wide and 200 px tall, and these
		// bounds hold for that output.
		assertTrue(first.getWidth() >= 176 && first.getHeight() >= 170 && first.getHeight() <= 256);
		activity.previewDialog.dismiss();
		activity.selectedColor = 1;
		render(activity, "张三");
		Bitmap otherColour = previewed(activity);
		activity.selectedStyle = 1;
		render(activity, "张三");
		Bitmap otherFont = previewed(activity);
		// sameAs compares pixels: changing only the colour, then also the font, must each give a
		// different picture.
		assertFalse(first.sameAs(otherColour));
		assertFalse(otherColour.sameAs(otherFont));
	}

	@Test
	public void createRefusesEmptyAndNonChineseNames() throws Exception {
		SignatureActivity activity = openFont(0);
		activity.nameEdit.setText("  ");
		click(activity.getWindow().getDecorView(), R.id.clean_btn);
		assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
		activity.nameEdit.setText("张a");
		click(activity.getWindow().getDecorView(), R.id.clean_btn);
		assertEquals("目前只支持纯中文签名", ShadowToast.getTextOfLatestToast());
		// Neither refused name leads to a preview, so previewDialog is still null.
		assertEquals(null, activity.previewDialog);
	}

	@Test
	public void serverDownSaysSigningFailed() throws Exception {
		SignatureActivity activity = openFont(0);
		// With the server stopped, rendering must fail with a toast and no preview.
		server.stop();
		try {
			render(activity, "张三");
		} finally {
			// The finally block starts a new server even if render throws; port 0 lets the system
			// pick a free port.
			server = new signatureserver.SignatureServer(0);
		}
		assertEquals("签名失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, activity.previewDialog);
	}

	@Test
	public void answerWithoutImageShowsTheNotice() throws Exception {
		SignatureActivity activity = openFont(0);
		// No context is registered for /nothing, so the HTTP server answers 404 and the stub
		// HttpUtil returns null, leaving the app with no image.
		com.evroren.signature.util.BitmapLoader.baseUrl = server.address() + "/nothing?";
		render(activity, "张三");
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		// The notice's button must close it.
		notice.findViewById(R.id.button_fail_signature).performClick();
		assertFalse(notice.isShowing());
	}

	@Test
	public void confirmSavesNumberedFilesAndOpensPractice() throws Exception {
		// Threads alive before the test are passed to waitForLoopersToEnd at the end.
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		SignatureActivity activity = openFont(0);
		render(activity, "张三");
		click(activity.previewDialog.getWindow().getDecorView(), R.id.preview_confirm_btn);
		// Confirming saves in the background, so the test polls until the practice activity has
		// been started.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent practice = shadowOf(activity).getNextStartedActivity();
		assertEquals(PracticeActivity.class.getName(), practice.getComponent().getClassName());
		// The practice screen receives the saved file's path in the "savedPath" extra.
		assertEquals(signatureFile("张三").getPath(), practice.getStringExtra("savedPath"));
		assertTrue(signatureFile("张三").exists());
		// Saving the same name a second time must add a number, giving 张三1.png, and leave the
		// first file in place.
		render(activity, "张三");
		click(activity.previewDialog.getWindow().getDecorView(), R.id.preview_confirm_btn);
		waitFor(() -> signatureFile("张三1").exists());
		waitForLoopersToEnd(before);
	}

	@Test
	public void otherSaveAsksToPractiseNow() throws Exception {
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		SignatureActivity activity = openFont(0);
		render(activity, "李四");
		Dialog preview = activity.previewDialog;
		handOff(preview.getWindow().getDecorView(), R.id.pick_image_btn);
		assertFalse(preview.isShowing());
		// The save dialog appears asynchronously, so the test waits for a dialog other than the
		// preview whose left save button already has a click listener.
		waitFor(() -> ShadowDialog.getLatestDialog() != preview
				&& ShadowDialog.getLatestDialog().findViewById(R.id.button_left_save) != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.button_left_save).hasOnClickListeners());
		Dialog saved = ShadowDialog.getLatestDialog();
		assertTrue(signatureFile("李四").exists());
		// The dialog shows the saved path beginning with sdcard/signature/李四.png.
		assertTrue(((TextView) saved.findViewById(R.id.path_save)).getText().toString().startsWith("sdcard/signature/李四.png"));
		clickOnItsThread(saved.getWindow().getDecorView(), R.id.button_left_save);
		// The left button must both close the dialog and start the practice screen.
		waitFor(() -> !saved.isShowing() && shadowOf(activity).peekNextStartedActivity() != null);
		Intent practice = shadowOf(activity).getNextStartedActivity();
		assertEquals(PracticeActivity.class.getName(), practice.getComponent().getClassName());
		waitForLoopersToEnd(before);
	}

	/** A photo made here: one solid colour. */
	static Uri photo(int colour) throws Exception {
		// Each call writes a new temporary PNG of one colour.
		return Uri.fromFile(picture(File.createTempFile("photo", ".png"), colour));
	}

	@Test
	public void pickedPhotoIsMergedUnderTheSignatureAndSaved() throws Exception {
		SignatureActivity activity = openFont(0);
		render(activity, "王五");
		Bitmap plain = previewed(activity);
		click(activity.previewDialog.getWindow().getDecorView(), R.id.merge_photo_btn);
		// Merging asks for any image through ACTION_GET_CONTENT.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// A cancelled pick must leave the preview picture unchanged.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(previewed(activity).sameAs(plain));

		click(activity.previewDialog.getWindow().getDecorView(), R.id.merge_photo_btn);
		pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(Color.YELLOW)));
		Bitmap merged = previewed(activity);
		// The photo lies under the signature, so the top-left pixel, which the text does not
		// cover, takes the photo's yellow.
		assertEquals(Color.YELLOW, merged.getPixel(0, 0));
		// Clearing earlier started intents means the wait below can only be satisfied by the
		// practice screen that confirm starts.
		shadowOf(activity).clearNextStartedActivities();
		click(activity.previewDialog.getWindow().getDecorView(), R.id.preview_confirm_btn);
		waitFor(() -> signatureFile("王五").exists() && shadowOf(activity).peekNextStartedActivity() != null);
		Bitmap saved = android.graphics.BitmapFactory.decodeFile(signatureFile("王五").getPath());
		assertEquals(Color.YELLOW, saved.getPixel(0, 0));
		// Blue pixels from the signature must still be present on top of the photo in the saved
		// file.
		assertTrue(PracticeScreenTest.count(saved, Color.BLUE, 0, 0, saved.getWidth(), saved.getHeight()) > 0);
	}

	@Test
	public void savedFilesButtonNeedsStorageAndAFolder() throws Exception {
		SignatureActivity activity = openFont(0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(activity.getWindow().getDecorView(), R.id.save_btn);
		// Without mounted storage the button only shows a toast.
		assertEquals("未发现SDCard", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(activity.getWindow().getDecorView(), R.id.save_btn);
		// With storage mounted but no saved-files folder, it shows a different toast and starts
		// nothing.
		assertEquals("未发现目标文件", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		click(activity.getWindow().getDecorView(), R.id.save_btn);
		// The third click on the same button opens the saved-files screen.
		assertEquals(SavedFilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
