// Stand-in for the Google Mobile Ads SDK, which needs Play services.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() { }

    public void onAdFailedToLoad(int errorCode) { }

    public void onAdLeftApplication() { }

    public void onAdLoaded() { }

    public void onAdOpened() { }

    public void onAdImpression() { }

    public void onAdClicked() { }
}
