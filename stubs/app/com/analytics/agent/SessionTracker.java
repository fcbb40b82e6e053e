// Stand-in for the analytics agent: it records nothing.
package com.analytics.agent;

import android.content.Context;

public final class SessionTracker {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
