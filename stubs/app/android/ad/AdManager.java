// Stand-in for the ad SDK's AdManager: ads, points, recommendations, toasts and the exit dialog
// are all off, so the app runs without the SDK.
package android.ad;

import android.app.Activity;
import android.content.Context;

public final class AdManager {
	private static final AdManager instance = new AdManager();

	public static AdManager getInstance(Context context) {
		return instance;
	}

	public static void show(Activity activity) {
	}

	public void showDialog(Activity activity, bj callback) {
	}

	public void showDialog(Activity activity, br callback) {
	}

	public void configure(int sizeCount) {
	}

	public boolean isRecommendEnabled() {
		return false;
	}

	public boolean isPointsEnabled() {
		return false;
	}

	public boolean isExitDialogEnabled() {
		return false;
	}

	public boolean isToastEnabled() {
		return false;
	}
}
