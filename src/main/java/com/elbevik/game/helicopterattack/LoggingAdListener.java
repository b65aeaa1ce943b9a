/*
 * Writes each ad failure, with its error code, and each ad close to the debug log under the tag
 * Ads; nothing else is done with these events.
 */
package com.elbevik.game.helicopterattack;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs the banner's ad events.
 */
public class LoggingAdListener extends AdListener {

	private static final String TAG = "Ads";

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d(TAG, "onAdFailedToLoad: " + errorCode);
	}

	@Override
	public void onAdClosed() {
		Log.d(TAG, "onAdClosed");
	}
}
