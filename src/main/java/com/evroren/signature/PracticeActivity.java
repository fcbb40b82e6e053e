/*
 * Practice screen for tracing a saved signature image. onCreate reads an image index, a name and a
 * saved file path from the intent extras. It reduces the name to its CJK characters and cuts a
 * strip from the lower-left of the saved image, sized by the name's length. onResume then builds a
 * red round stroke paint and gives it, the strip and the screen size to MyView on each resume.
 * Buttons delegate to separate listener classes that receive this activity. saveBitmap writes PNGs
 * under "/signaturePractice", picking a numbered name that is not yet taken.
 */
package com.evroren.signature;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.analytics.agent.SessionTracker;
import com.evroren.signature.adapter.ImageTextAdapter;
import com.evroren.signature.util.Settings;
import com.evroren.signature.colorpicker.ColorSelectListener;
import com.evroren.signature.model.NamedId;
import com.evroren.signature.view.MyView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PracticeActivity extends Activity implements ColorSelectListener {

	private static int STATE_IDLE = 0;
	private static int STATE_EDIT = 1;
	private Button backButton, saveButton, brushColorButton,
			backgroundButton, clearButton;
	Button brushButton;
	MyView canvasView;
	Paint paint;
	MaskFilter embossFilter;

	/**
	 * Set only when the saved image decodes; otherwise they stay 0 and cropBitmap stays null.
	 */
	private int cropWidth = 0, cropHeight = 0;
	private int imgSourceId = 0;
	private Bitmap sourceBitmap, cropBitmap;
	String name = "";
	private String savedPath;

	/**
	 * Opaque grey; passed to the canvas in onResume and replaced by a picked colour while opacity
	 * is 100.
	 */
	int color = 0xffaaaaaa;
	// 默认不透明
	int opacity = 100;
	private Display display;

	/**
	 * Android 浮窗（WindowManager方法）
	 */
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;
	private DraggableImageView floatingView = null;

	// 保存文件到SD卡

	final String saveBitmap(Bitmap picture, String name, int count) {

		// The string "false" is the failure result; success returns the base name, plus the number
		// used when count is above 0.
		String resultName = "false";

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdDir = Environment.getExternalStorageDirectory(); // 获取跟目录
			String dirName = sdDir.getAbsolutePath() + "/signaturePractice";
			File fileDir = new File(dirName);
			// The directory is created first so that opening the output stream below has a parent
			// folder.
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}

			String filePath = "";
			// Count 0 gives "name.png"; count 3 gives "name3.png".
			if (count == 0) {
				filePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/signaturePractice/"
						+ name
						+ ".png";
			} else {
				filePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/signaturePractice/"
						+ name
						+ count
						+ ".png";
			}
			Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

			FileOutputStream out;
			try {

				File file = new File(filePath);
				resultName = name;

				// With count 0 an existing file is overwritten, and the plain name is returned.
				if (count == 0) {
					if (!file.exists()) {
						file.createNewFile();
					}

					out = new FileOutputStream(file);
					picture.compress(format, 100, out);
					out.flush();
					out.close();

				} else {
					// With count above 0, existing files are skipped by recursing with the next
					// number. Example: for "abc", with abc1.png and abc2.png present, the calls go
					// 1 → 2 → 3, write abc3.png and return "abc3".
					if (!file.exists()) {
						out = new FileOutputStream(file);
						picture.compress(format, 100, out);
						out.flush();
						out.close();
						resultName += count;
					} else {

						resultName = saveBitmap(picture, name, ++count);

					}

				}

			} catch (Exception e) {

				// Any exception while creating or writing the file reports failure.
				resultName = "false";
			}
		} else {
			resultName = "false";
		}

		return resultName;
	}

	// 从编号1开始保存，文件已存在时编号递增
	static String saveWithSuffix(PracticeActivity activity, Bitmap bitmap, String name) {
		// Starting at 1 means the first file is "name1.png" and nothing is overwritten.
		return activity.saveBitmap(bitmap, name, 1);
	}

	static void displayToast(PracticeActivity activity, String text, int showTime) {
		activity.showToast(text, showTime);
	}

	private void showToast(String text, int showTime) {
		Toast toast = Toast.makeText(this, text, showTime);
		toast.show();
	}

	// 选择背景：纯色或本地图片
	static void showBackgroundDialog(PracticeActivity activity) {
		// The dialog is shown before its content is set, and the list is then found through the
		// dialog's window.
		Dialog dialog = new Dialog(activity, R.style.dialog1);
		dialog.show();
		dialog.setContentView(R.layout.dialog_changepict_practice);
		ListView listView = (ListView) dialog.getWindow().findViewById(R.id.listview_changepict_practice);
		NamedId colorItem = new NamedId(R.drawable.img_pure_changepict, "纯色背景");
		NamedId pictureItem = new NamedId(R.drawable.img_bitmap_changepict, "本地图片");
		List list = new ArrayList();
		list.add(colorItem);
		list.add(pictureItem);
		ImageTextAdapter optionAdapter = new ImageTextAdapter(activity, list);
		listView.setDivider(null);
		listView.setAdapter(optionAdapter);
		// The listener receives both the activity and the dialog.
		listView.setOnItemClickListener(new PracticeMenuItemListener(activity, dialog));
	}

	@Override
	public final void onColorSelected(int c) {

		// At opacity 100 the picked colour becomes the canvas background and the canvas switches
		// to mode 1; otherwise only the stroke paint changes colour.
		if (opacity == 100) {

			color = c;
			canvasView.setCanvasColor(color);
			canvasView.setMode(1);
		} else {
			paint.setColor(c);

		}

	}

	final public void showConfirmDialog(Bitmap bitmap, int mode) {
		Dialog dialog = new Dialog(this, R.style.FullScreen);
		dialog.show();
		dialog.setContentView(R.layout.dialog_save_practice);

		Window mywindow = dialog.getWindow();

		Button yes = (Button) mywindow.findViewById(R.id.dialog_yes);
		Button no = (Button) mywindow.findViewById(R.id.dialog_no);

		// Both buttons get the same mode; only the confirm button also gets the bitmap to save.
		yes.setOnClickListener(new PracticeSaveClickListener(this, dialog,
				bitmap, mode));
		no.setOnClickListener(new PracticeDialogClickListener(this, dialog,
				mode));

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			// Request 1000 returns a picture URI. Its decoded image becomes the canvas background
			// in mode 2.
			if (requestCode == 1000) {
				Uri uri = data.getData();
				Log.e("uri", uri.toString());
				ContentResolver cr = this.getContentResolver();
				try {
					InputStream pictureStream = cr.openInputStream(uri);
					Bitmap bitmap = BitmapFactory.decodeStream(pictureStream);
					pictureStream.close();
					canvasView.setBackgroundBitmap(bitmap);
					canvasView.setMode(2);
				} catch (IOException e) {

					Log.e("changePictureError", "changePictureError---practice");
					// On an IOException the method returns early, so the superclass call below is
					// skipped.
					return;

				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_practice);

		display = getWindowManager().getDefaultDisplay();
		Settings.prefs = getSharedPreferences("dataset", Activity.MODE_PRIVATE);

		Intent intent = getIntent();
		Bundle user = intent.getExtras();
		// Requires extras to be present and "name" to be set; a null bundle or name throws here or
		// in the loop below.
		imgSourceId = user.getInt("imgSourceId");
		name = user.getString("name");
		savedPath = user.getString("savedPath");

		// Checks whether every character lies in U+4E00–U+9FA5. If any does not, the name is
		// rebuilt from only those characters. For example, "张a三" becomes "张三". An empty name keeps
		// flag true and stays empty.
		boolean flag = true;
		for (int i = 0; i < name.length(); i++) {
			if (!name.substring(i, i + 1).matches("[\\u4e00-\\u9fa5]+")) {
				flag = false;
				break;
			}
		}
		if (!flag) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < name.length(); i++) {
				if (name.substring(i, i + 1).matches("[\\u4e00-\\u9fa5]+")) {
					builder.append(name.substring(i, i + 1));
				}
			}

			name = builder.toString();

		}

		// A missing or empty path leaves no source image. decodeFile also yields null for an
		// unreadable file, so no crop is made.
		if (savedPath == null || savedPath.equals("")) {
			sourceBitmap = null;
		} else {
			sourceBitmap = BitmapFactory.decodeFile(savedPath);

		}

		if (sourceBitmap != null) {
			int w = sourceBitmap.getWidth();
			int h = sourceBitmap.getHeight();

			Log.e(w + "", w + "");
			Log.e(h + "", h + "");
			int offset = 0, relative = 0;

			// offset is the distance up from the bottom edge where the crop starts.
			// relative, at most that distance, becomes the crop height. Lengths 3 and 4 share values,
			// and 0 or 5+ use the last branch.
			if (name.length() == 1) {
				offset = 170;
				relative = h / 2 + h / 7;
			} else {
				if (name.length() == 2) {
					offset = 135;
					relative = h / 3 + h / 8;
				} else if (name.length() == 3) {
					offset = 125;
					relative = h / 4 + h / 8;
				} else if (name.length() == 4) {
					offset = 125;
					relative = h / 4 + h / 8;
				} else {
					offset = 160;
					relative = h / 2 + h / 8;
				}

			}

			// Example: a 2-character name with h = 400 gives relative 133 + 50 = 183 and offset
			// 135, so the height is 135 and the crop runs from y 265 to 400. With h = 200 it gives
			// 66 + 25 = 91, so 91 rows starting at y 65.
			this.cropHeight = Math.min(relative, offset);
			this.cropWidth = 176;

			// createBitmap throws IllegalArgumentException if the rectangle leaves the source. The
			// image must be at least 176 px wide and as tall as the offset; the crop height is kept
			// within the offset, so the crop ends at the bottom edge at most.
			this.cropBitmap = Bitmap.createBitmap(sourceBitmap, 0, h - offset,
					this.cropWidth, this.cropHeight);
		}

		backButton = (Button) findViewById(R.id.draw_save);
		saveButton = (Button) findViewById(R.id.draw_submit);
		brushButton = (Button) findViewById(R.id.draw_erase);
		brushColorButton = (Button) findViewById(R.id.draw_pick_image_url);
		backgroundButton = (Button) findViewById(R.id.color_picker);
		canvasView = (MyView) findViewById(R.id.canvas_view);
		clearButton = (Button) findViewById(R.id.trace_background);

		// 滤镜样式
		float[] direction = new float[] { 1, 1, 1 }; // 设置光源的方向
		float light = 0.4f; // 设置环境光亮度
		float specular = 6; // 选择要应用的反射等级
		float blur = 3.5f; // 向mask应用一定级别的模糊
		embossFilter = new EmbossMaskFilter(direction, light, specular, blur);

		backButton.setOnClickListener(new PracticeBackClickListener(this));
		saveButton.setOnClickListener(new PracticeSubmitClickListener(this));
		clearButton.setOnClickListener(new ClearClickListener(this));
		brushColorButton.setOnClickListener(new ColorPickClickListener(this));
		backgroundButton.setOnClickListener(new SizeClickListener(this));
		brushButton.setOnClickListener(new BrushToggleClickListener(this));
		// The tip shows only while the preference flag is set, and it is cleared right after, so
		// it appears once.
		if (Settings.isToastPracticeShown(Settings.prefs)) {
			showToast("按住签名图片可以任意拖动哦，还不快试试？", Toast.LENGTH_LONG);
			Settings.hideToastPractice(Settings.prefs);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no changes, an OK result is set and the default back handling runs. With
			// changes, the key is consumed and the confirm dialog opens with the exported drawing
			// and mode 11.
			boolean hasChange = canvasView.isDirty();
			if (!hasChange) {
				Intent intent = new Intent();
				intent.setClass(this, SavedFilesActivity.class);
				setResult(RESULT_OK, intent);
				return super.onKeyDown(keyCode, event);
			} else {
				showConfirmDialog(canvasView.exportBitmap(), 11);
				return true;
			}
		} else {

			return super.onKeyDown(keyCode, event);

		}
	}

	@Override
	protected void onPause() {
		SessionTracker.onPause(this);

		super.onPause();

		// Removal runs only when both the window manager and the floating view are set.
		if (windowManager != null && floatingView != null) {
			windowManager.removeView(floatingView); // 移除悬浮窗口

		}
	}

	@Override
	protected void onResume() {
		SessionTracker.onResume(this);
		super.onResume();

		// A new paint is made on every resume. The canvas is re-initialised with it, the cropped
		// strip (which may be null), the current colour and the display size.
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(0xffff0000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND); // 设置外边缘
		paint.setStrokeCap(Paint.Cap.ROUND); // 形状
		paint.setStrokeWidth(10); // 画笔宽度

		canvasView.initBitmap(cropBitmap, paint, color, display.getWidth(),
				display.getHeight());
	}

}
