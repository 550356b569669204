// Stand-in for the ad SDK's AdSize: ads are an outside service that this project does not rebuild.
package com.google.ads;

/** Size of an ad; the app asks only for the standard banner. */
public final class AdSize {
	/**
	 * Carries no width or height in this stub, unlike the SDK's AdSize, which has both.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
