// Stand-in for the ad SDK's offer-wall entry: it shows nothing.
package android.ad;

import android.app.Activity;
import android.content.Context;

public final class e {
	private static final e instance = new e();

	public static e a(Context context) {
		return instance;
	}

	public static void b(Activity activity) {
	}

	public void a(Activity activity) {
	}

	public void e() {
	}
}
