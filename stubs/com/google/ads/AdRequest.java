// Stand-in for the ad SDK's AdRequest: ads are an outside service that this project does not rebuild.
package com.google.ads;

/** A generic request for an ad. */
public class AdRequest {
}
