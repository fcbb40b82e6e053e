// Stand-in for the ad SDK's dialog callback type; the SDK calls a(code).
package android.ad;

public interface bj {
	void a(int code);
}
