// Stand-in for the Google Mobile Ads SDK, which needs Play services: an empty view that shows no
// ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    // the view shows no ad content, so it has no use for the size
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The SDK throws when loadAd comes before setAdSize; this loads regardless, with nothing
        // to run on success.
        adRequest.load(getContext(), adUnitId, adListener, () -> { });
    }
}
