// Stand-in for the ad service's listener: the interstitial stand-in calls onAdClosed.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
