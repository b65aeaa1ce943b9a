// Stand-in for Google Mobile Ads, which no registry here serves: no ad is ever loaded or shown.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/** The banner: a plain, empty View. Each load reports to the listener that no ad came. */
public class PublisherAdView extends View {

	private AdListener mListener;

	public PublisherAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSizes(AdSize... adSizes) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(PublisherAdRequest request) {
		if (mListener != null)
			mListener.onAdFailedToLoad(3); // no fill: there is no ad service here
	}
}
