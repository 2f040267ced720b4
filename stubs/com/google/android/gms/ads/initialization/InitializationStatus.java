// Stand-in for the Google Mobile Ads SDK, which needs Play services: the status handed to the
// initialization listener.
package com.google.android.gms.ads.initialization;

/**
 * Unlike the SDK's, it has no getAdapterStatusMap.
 */
public interface InitializationStatus {
}
