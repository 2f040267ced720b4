/*
 * Receives whether an ad load succeeded, with its ad unit id.
 */
package com.pelrolix.netherlands_free;

public interface AdLoadCallback {

    /**
     * AdsManager passes type 1 for banner loads and 2 for interstitial loads.
     */
    public void onAdLoadResult(int type, String adId, boolean success);

}
