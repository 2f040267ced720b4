/*
 * Builds the single screen as an empty FrameLayout and creates an AdsManager that is also asked to
 * load an interstitial (the true argument). It then puts a banner into the frame, only when a
 * network is up. Load results come back through onAdLoadResult, which shows the interstitial once
 * its load succeeds.
 */
package com.pelrolix.netherlands_free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MainActivity extends Activity implements AdLoadCallback {

    AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // holds the banner
        FrameLayout adContainer = new FrameLayout(this);
        setContentView(adContainer);

        adsManager = new AdsManager(this, true);
        adsManager.loadCallback = this;

        if (adsManager.isNetworkAvailable()) {
            adsManager.createBannerAd(adContainer, this);
        }
    }

    @Override
    public void onAdLoadResult(int type, String adId, boolean success) {
        // shows the interstitial once it has loaded
        if (type == 2 && success) {
            // With false, the shown ad is not followed by a new load.
            adsManager.showInterstitial(false);
        }
    }

}
