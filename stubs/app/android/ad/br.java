// Stand-in for the ad SDK's exit-menu callback type; the SDK calls a(code).
package android.ad;

public interface br {
	void a(int code);
}
