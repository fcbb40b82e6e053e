/*
 * Application subclass that holds one default WindowManager.LayoutParams in a private field.
 */
package com.evroren.signature;

import android.app.Application;
import android.view.WindowManager;

public class MyApplication extends Application {
	private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
}
