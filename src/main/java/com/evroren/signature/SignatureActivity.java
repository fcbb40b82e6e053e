/*
 * Signature screen: it reads a font style and title from the launching intent and wires its
 * buttons and spinner to listener classes that call back into its fields and static helpers.
 * Remaining setup is handed to SignatureViewInitializer. Images are kept in the public static
 * fields signatureBitmap and mergedBitmap. showPreview opens a dialog on a bitmap, and
 * onActivityResult lays a picked photo under signatureBitmap, stores the result in mergedBitmap
 * and reopens the preview. saveBitmap writes PNG files into a signature folder on external storage
 * and numbers the names so that existing files are kept.
 */
package com.evroren.signature;

import android.ad.AdManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.SessionTracker;
import com.evroren.signature.adapter.ChoiceAdapter;
import com.evroren.signature.model.FontStyle;
import com.evroren.signature.util.Settings;
import com.evroren.signature.util.SignatureViewInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SignatureActivity extends Activity {

	private Spinner fontSpinner;
	TextView titleView;
	EditText nameEdit;
	Button colorButton;
	AlertDialog colorDialog;

	Dialog previewDialog = null;

	ProgressDialog progressDialog;

	private Button savedFilesButton;
	private Button createButton;
	private Button backButton;

	/**
	 * The array is sized by Settings.fontCount, then replaced in onCreate by the result of
	 * Settings.getFontNames().
	 */
	public String[] fontNames=new String[Settings.fontCount];

	public static Bitmap signatureBitmap = null;
	public static Bitmap mergedBitmap = null;
	/**
	 * Takes the value signatureBitmap has at class initialization, which is null; later
	 * assignments to signatureBitmap do not change it.
	 */
	public static Bitmap initialBitmap = SignatureActivity.signatureBitmap;
	public static int fontStyleOne = 1;
	public static int fontStyleTwo = 2;
	public static int fontStyleThree = 1;
	public static int fontStyleFour = 2;
	public static int fontStyleFive = 3;
	/**
	 * Static value that PracticeDialogListener passes to PracticeActivity as imgSourceId.
	 */
	static int imgSourceId = 0;

	private int styleFirst = 1;
	private int styleSecond = 2;

	int selectedColor = 0;
	int selectedStyle = 1;

	private String title = "个性签名-草檀斋毛泽东体";
	/**
	 * onActivityResult checks this request code before treating a result as a picked photo.
	 */
	static int pickImageRequestCode = 10000;

	/**
	 * Both arrays are replaced in onCreate by the Settings getters, so these initial sizes only
	 * hold until then.
	 */
	String[] colorNames=new String[Settings.colorCount];
	int[] fontCodes=new int[Settings.fontCount];
	private String defaultValue = "0";
	private String fallbackValue = "0";

	private int sizeIndex = 0;
	private int penSize=1;

	/**
	 * Incremented each time saveBitmap skips an existing numbered file and reset to 0 when a call
	 * ends or fails; saveBitmap does not branch on it.
	 */
	private int saveDepth=1;


	/**
	 * Filled by loadColorItems in onCreate and shown through colorAdapter in showColorDialog.
	 */
	List<FontStyle> colorItems = null;
	ChoiceAdapter colorAdapter = null;

	/**
	 * Writes the bitmap as a quality-100 PNG into the signature folder on external storage. It
	 * returns the base name used, without ".png", or "false" when storage is not mounted or
	 * writing throws. With count 0 it writes name.png. With count above 0 it tries name plus count
	 * and recurses with count+1 while that file exists. For example, count 1 with abc1.png and
	 * abc2.png present returns "abc3".
	 */
	final String saveBitmap(Bitmap bitmap,String name,int count) {
		String result = "";
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			//Get the path to SD card
			File dir = Environment.getExternalStorageDirectory();

			String path = dir.getAbsolutePath() + "/signature";
			File file = new File(path);
			// mkdirs creates the signature folder and any missing parents on the first save.
			if (!file.exists()) {
				file.mkdirs();
			}

			String path2 = null;
			if (count==0){
				path2 = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/signature/"
						+ name
						+ ".png";
			}else{
				path2 = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/signature/"
						+ name
						+ count
						+ ".png";
			}
			Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
			int quality = 100;
			try{
				File file2 = new File(path2);
				// With count 0 an existing file is reused and fully rewritten, so the previous
				// image is overwritten.
				if (count==0){
					if(!file2.exists()){
						file2.createNewFile();
					}
					FileOutputStream stream = new FileOutputStream(file2);
					bitmap.compress(format,quality,stream);
					stream.flush();
					stream.close();
					result = name;
				}else{
					// An existing numbered file is kept, and the next number is tried instead.
					if (file2.exists()) {
						saveDepth+=1;
						result = saveBitmap(bitmap,name,count+1);
					} else {
						FileOutputStream stream = new FileOutputStream(file2);
						bitmap.compress(format,quality,stream);
						stream.flush();
						stream.close();
						result = name+count;
					}
				}
			}catch(Exception e){
				// Any exception, such as a failed stream open or compress, returns "false"
				// immediately and resets saveDepth.
				result = "false";
				saveDepth = 0;
				return result;
			}
			// Reset after each successful call, so after recursion the counter is back at 0.
			saveDepth = 0;

		}else{
			result = "false";
			saveDepth = 0;
		}
		return result;
	}

	/**
	 * Builds a new preview dialog on each call and stores it in previewDialog, where
	 * onActivityResult checks it and closes it. The confirm button gets SaveDialogConfirmListener
	 * and the pick_image button gets SaveConfirmListener, both with the bitmap shown. The
	 * merge_photo button gets PickImageClickListener.
	 */
	private void showPreview(Bitmap bitmap) {
		previewDialog = new Dialog(this,R.style.customDialog);
		previewDialog.setContentView(R.layout.activity_preview);
		Window window = previewDialog.getWindow();
		//获取布局
		Button confirmBtn = (Button)window.findViewById(R.id.preview_confirm_btn);
		Button cancelBtn = (Button)window.findViewById(R.id.preview_cancel_btn);
		Button pickBtn = (Button)window.findViewById(R.id.pick_image_btn);
		window.findViewById(R.id.merge_photo_btn).setOnClickListener(new PickImageClickListener(this));
		ImageView signImage = (ImageView)window.findViewById(R.id.sign_preview_image);
		//设置按钮监听
		confirmBtn.setOnClickListener(new SaveDialogConfirmListener(this,bitmap));
		cancelBtn.setOnClickListener(new DismissClickListener(this));
		pickBtn.setOnClickListener(new SaveConfirmListener(this,bitmap));
		signImage.setImageBitmap(bitmap);
		previewDialog.show();
	}

	/**
	 * Static wrapper that lets other classes reach the private showPreview.
	 */
	static void openPreview(SignatureActivity activity, Bitmap bitmap) {
		activity.showPreview(bitmap);
	}

	static void showToast(SignatureActivity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the post-save dialog with the saved path: the left button starts practice on name
	 * through PracticeDialogListener, and the right button only dismisses the dialog.
	 */
	static void showSavedDialog(SignatureActivity activity, String name) {
		Dialog dialog = new Dialog(activity, R.style.customDialog);
		dialog.show();
		dialog.setContentView(R.layout.dialog_save);
		Window window = dialog.getWindow();
		TextView messageView = (TextView)window.findViewById(R.id.path_save);
		Button practiceBtn = (Button)window.findViewById(R.id.button_left_save);
		Button cancelBtn = (Button)window.findViewById(R.id.button_right_save);
		// The path is shown relative to the storage root; name has no extension, so ".png" is
		// appended here.
		messageView.setText("sdcard/signature/" + name
				+ ".png\n需要现在就进行练习吗？");
		cancelBtn.setOnClickListener(new CancelDialogListener(activity, dialog));
		practiceBtn.setOnClickListener(new PracticeDialogListener(activity, dialog, name));
		// SaveRunnable shows it from its own Looper thread, which ends when the dialog closes.
		dialog.setOnDismissListener(d -> Looper.myLooper().quit());
	}

	/**
	 * Checks whether name.png already exists in the signature folder on external storage; name
	 * must not include the extension.
	 */
	static boolean fileExists(String name) {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/signature/" + name + ".png";
		return new File(path).exists();
	}

	/**
	 * setContentView is called after show() because AlertDialog installs its own layout when first
	 * shown, and that layout would replace one set earlier.
	 */
	static void showNoticeDialog(SignatureActivity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_fail);
		((Button)dialog.getWindow().findViewById(R.id.button_fail_signature)).setOnClickListener(new DismissAlertListener(activity, dialog));
	}

	/**
	 * Inflates the selector list, binds it to the activity's colorAdapter, stores the new dialog
	 * in colorDialog and attaches FontItemClickListener to the list.
	 */
	static void showColorDialog(SignatureActivity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.colorselector, null);
		ListView colorList = (ListView)view.findViewById(R.id.listvivew_colorselector);
		colorList.setAdapter(activity.colorAdapter);
		activity.colorDialog = new AlertDialog.Builder(activity).setTitle("请选择字体颜色")
				.setView(view).create();
		activity.colorDialog.show();
		colorList.setOnItemClickListener(new FontItemClickListener(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if it is called
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.signature);

		// Points the shared Settings at the private "dataset" preferences.
		Settings.prefs=getSharedPreferences("dataset",Activity.MODE_PRIVATE);
		fontNames=Settings.getFontNames();

		//设置启动条件
		Intent intent = getIntent();
		// The launching intent must carry extras; without them getExtras returns null and the next
		// line throws.
		Bundle bundle = intent.getExtras();
		selectedStyle = bundle.getInt("fontstyle");
		title = bundle.getString("titleName");

		//初始化
		titleView = (TextView)findViewById(R.id.title_text);
		nameEdit = (EditText)findViewById(R.id.sign_name_signa);
		colorButton = (Button)findViewById(R.id.practice_btn);

		fontSpinner = (Spinner)findViewById(R.id.font_spinner);
		backButton = (Button)findViewById(R.id.back_btn);
		createButton = (Button)findViewById(R.id.clean_btn);
		savedFilesButton = (Button)findViewById(R.id.save_btn);

		//设置监听
		backButton.setOnClickListener(new FinishClickListener(this));
		colorButton.setOnClickListener(new ResetClickListener(this));

		fontSpinner.setPrompt("请选择字体风格");
		// The spinner starts at selectedStyle from the intent, which is 0 when the extras hold no
		// fontstyle key.
		fontSpinner.setSelection(selectedStyle);
		fontSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

		createButton.setOnClickListener(new SaveClickListener(this));
		savedFilesButton.setOnClickListener(new OpenFolderClickListener(this));
		titleView.setText(title+"  ");
		colorNames=Settings.getColorNames();
		fontCodes=Settings.getFontCodes();

		// Caches AdManager's toast setting in Settings for other code to read.
		Settings.toastEnabled=AdManager.getInstance(this).isToastEnabled();

		colorItems = loadColorItems();
		colorAdapter = new ChoiceAdapter(SignatureActivity.this,colorItems);

		// Constructed only for what its constructor does with this activity; the instance is not
		// kept.
		new SignatureViewInitializer(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns true only if every character lies in the range U+4E00 to U+9FA5; "中文" passes, "中a"
	 * fails at 'a', and an empty string returns true because the loop never runs. Each character
	 * is tested as a one-character substring, so a surrogate pair is split and fails.
	 */
	public static boolean isChineseText(String text){
		for(int i = 0; i < text.length(); i++)
		{
			String tmpStr = text.substring(i, i+1);
			if (!tmpStr.matches("[\\u4e00-\\u9fa5]+"))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds one FontStyle per entry of the font_styles array, gives each the drawable at the same
	 * index and enables only the first one. The array must hold at least 11 titles, or the resIds
	 * assignments below throw ArrayIndexOutOfBoundsException.
	 */
	private List loadColorItems() {
		List colorItems = new ArrayList();
		String textTitle = null;
		Resources resources = getResources();
		String[] styleTitles = resources.getStringArray(R.array.font_styles);
		int[] resIds = new int[styleTitles.length];
		resIds[0] = R.drawable.caomanqiuyin;
		resIds[1] = R.drawable.caomanyuyuhe;
		resIds[2] = R.drawable.caomanyouyuan;
		resIds[3] = R.drawable.caomanyangliu;
		resIds[4] = R.drawable.caomanyoushigucheng;
		resIds[5] = R.drawable.caomanyouqu;
		resIds[6] = R.drawable.caomantianchao;
		resIds[7] = R.drawable.caomanyouxiang;
		resIds[8] = R.drawable.caomanshanghumashang;
		resIds[9] = R.drawable.caomanshiyuanjizhe;
		resIds[10] = R.drawable.caomannanguotianlan;
		//将所有文字集合进列表
		for (int i =0;i<styleTitles.length;i++) {
			textTitle = styleTitles[i];
			FontStyle fontStyle = new FontStyle(textTitle);
			//第一个默认选中
			if (i==0){
				fontStyle.setEnabled(true);
			}else{
				fontStyle.setEnabled(false);
			}
			fontStyle.setResId(resIds[i]);
			colorItems.add(fontStyle);
		}
		return colorItems;
	}

	/**
	 * For a successful pick request, decodes the chosen image, but only when a preview dialog
	 * exists. It draws the image stretched to the size of signatureBitmap, with the signature on
	 * top, into a new ARGB_8888 bitmap, then stores that bitmap as mergedBitmap, closes the old
	 * preview and opens a new one. An IOException from opening or reading the stream is logged,
	 * and the preview stays as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode== Activity.RESULT_OK && requestCode==pickImageRequestCode){
			Uri uri = data.getData();
			Log.e("uri",uri.toString());
			ContentResolver cr = this.getContentResolver();
			try{
				//获得照片信息
				InputStream photoStream = cr.openInputStream(uri);
				Bitmap pickedPhoto = BitmapFactory.decodeStream(photoStream);
				photoStream.close();
				if (previewDialog!=null){
					// create a bitmap we can draw into
					Bitmap sign = SignatureActivity.signatureBitmap;
					Bitmap overlay = Bitmap.createBitmap(sign.getWidth(),sign.getHeight(), Bitmap.Config.ARGB_8888);

					Canvas canvas1 = new Canvas(overlay);
					Matrix m = new Matrix();

					RectF rectF = new RectF(0,0,overlay.getWidth(),overlay.getHeight());
					// A null source rect and a destination covering the whole overlay scale the
					// full photo to the signature's size; for example, a 1200x800 photo on a
					// 600x200 signature is squeezed to 600x200.
					canvas1.drawBitmap(pickedPhoto, null, rectF, null);
					// Drawn second, so the signature lies over the photo from the origin.
					canvas1.drawBitmap(sign, 0f, 0f, null);

					canvas1.save(Canvas.ALL_SAVE_FLAG);
					canvas1.restore();
					//存储新合成的图片
					mergedBitmap = overlay;

					if(previewDialog != null && previewDialog.isShowing()){
						previewDialog.dismiss();
					}
					if(SignatureActivity.mergedBitmap!=null){
						showPreview(mergedBitmap);
					}else{
						showPreview(SignatureActivity.signatureBitmap);
					}

				}
			}catch(IOException e){
				Log.e("Exception",e.getMessage(),e);
			}
		}
		// super is called for every result, including the pick request handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		// SessionTracker is notified before the superclass call, both here and in onResume.
		SessionTracker.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		SessionTracker.onResume(this);
		super.onResume();
	}
}
