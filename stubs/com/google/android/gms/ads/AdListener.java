// Stand-in for Google Mobile Ads, which no registry here serves: no ad is ever loaded or shown.
package com.google.android.gms.ads;

/** Receives an ad's events; the stand-ins only ever report a failed load. */
public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
