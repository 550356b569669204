// Stand-in for the ad SDK's AdView: ads are an outside service that this project does not rebuild.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** A plain view that holds the banner's place in the layout; it fetches and shows no ad. */
public class AdView extends View {

	/**
	 * Ignores the size and unit id, which the SDK's AdView uses to size the banner and to request
	 * its ads.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** Fetches nothing: no ad service is reached. */
	public void loadAd(AdRequest request) {
	}

	/** Stops nothing: this stand-in loads no ad and holds nothing outside the view. */
	public void destroy() {
	}
}
