package com.evroren.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.evroren.signature.util.BitmapLoader;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import signatureserver.SignatureServer;

/** Starts the app as its manifest launches it, with storage mounted and the signature server up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static SignatureServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new SignatureServer(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BitmapLoader.baseUrl = server.baseUrl();
		SignatureActivity.signatureBitmap = null;
		SignatureActivity.mergedBitmap = null;
	}

	static MainActivity startApp() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evroren.signature");
		Class<?> main = Class.forName(launch.getComponent().getClassName());
		return (MainActivity) Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
	}

	/** The activity that from started last, set up from its intent. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static SignatureActivity openFont(int position) throws Exception {
		MainActivity main = startApp();
		AdapterView<?> grid = main.findViewById(R.id.main_grid);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return follow(main, SignatureActivity.class);
	}

	/** Types the name and taps create, then lets the handler run its two steps. */
	static void render(SignatureActivity activity, String name) {
		activity.nameEdit.setText(name);
		handOff(activity.getWindow().getDecorView(), R.id.clean_btn);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0) {
			waitFor(() -> activity.progressDialog != null);
			android.app.ProgressDialog progress = activity.progressDialog;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			waitFor(() -> !progress.isShowing());
		}
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Taps a view whose work goes on in one of the app's own threads: the main looper settles
	 * first and is left alone after, as those threads inflate views and Robolectric's resources
	 * are not safe for two at once.
	 */
	static void handOff(View root, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		root.findViewById(id).performClick();
	}

	/** A finger that goes down on the first point, moves through the others and lifts on the last. */
	static void touch(View view, float[][] points) {
		long down = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
					: i == points.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 10 * i, action, points[i][0], points[i][1], 0));
		}
	}

	/** A picture made here: one solid colour, written as a PNG. */
	static File picture(File file, int colour) throws Exception {
		return picture(file, colour, 200);
	}

	static File picture(File file, int colour, int height) throws Exception {
		android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(200, height, android.graphics.Bitmap.Config.ARGB_8888);
		picture.eraseColor(colour);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Taps a view of a window that one of the app's own threads built, on that thread. */
	static void clickOnItsThread(View root, int id) {
		View view = root.findViewById(id);
		waitFor(() -> view.getHandler() != null);
		view.getHandler().post(view::performClick);
	}

	/** Waits until no thread that is not among these runs a Looper, letting the time for a long toast pass. */
	static void waitForLoopersToEnd(java.util.Set<Thread> before) {
		waitFor(() -> {
			org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
			return Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> !before.contains(thread.getKey())
					&& java.util.Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals("android.os.Looper")
							&& frame.getMethodName().equals("loop")));
		});
	}

	/** Waits for work the app hands to its own threads, leaving the main looper alone. */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
