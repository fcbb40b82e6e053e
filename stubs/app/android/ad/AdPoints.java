// Stand-in for the ad SDK's points store: no points are ever earned.
package android.ad;

public final class AdPoints {
	public static int getPoints() {
		return 0;
	}
}
