// Stand-in for the ad network SDK's banner sizes: the one size PreMain asks for.
package net.youmi.android.banner;

public final class AdSize {
	public static final AdSize SIZE_320x50 = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
