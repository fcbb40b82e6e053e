package com.evroren.signature;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The README's start command: launches MainActivity as the manifest declares it, with storage
 * mounted and the signature server up, and saves what it shows to target/screen.png (or the
 * path in -Dscreen=...).
 */
public class AppStart extends AppTestBase {
	@Test
	public void start() throws Exception {
		save(startApp(), System.getProperty("screen", "target/screen.png"));
	}

	static void save(Activity activity, String path) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream(path)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to " + path);
	}
}
