// Stand-in for Google's ad SDK: only the banner size that the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Holds no width or height, unlike the SDK's BANNER of 320 x 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
