// Stand-in for the Google Mobile Ads SDK, which needs Play services: no ad is fetched; a request
// fails without a connected network or an ad unit id, and loads otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Reports the result later on the main looper, never inside the call; onLoaded runs first. */
    void load(Context context, String adUnitId, AdListener listener, Runnable onLoaded) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The SDK can also fail a valid request, for example with no fill; here a connected
        // network and a non-empty id always load.
        int errorCode = network == null || !network.isConnected() ? ERROR_CODE_NETWORK_ERROR
                : adUnitId == null || adUnitId.isEmpty() ? ERROR_CODE_INVALID_REQUEST : -1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorCode >= 0) {
                listener.onAdFailedToLoad(errorCode);
            } else {
                onLoaded.run();
                listener.onAdLoaded();
            }
        });
    }
}
