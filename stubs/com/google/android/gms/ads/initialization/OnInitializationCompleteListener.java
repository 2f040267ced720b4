// Stand-in for the Google Mobile Ads SDK, which needs Play services.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
