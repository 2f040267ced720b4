package com.pelrolix.netherlands_free;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsManager {

    /**
     * Static, so the SDK is initialized once per process no matter how many AdsManager instances
     * exist.
     */
    private static boolean adsInitialized = false;

    private Context          context;
    private InterstitialAd interstitialAd;
    private boolean interstitialEnabled;
    private boolean interstitialShown;   // multiple ad call control: once every instance (not singleton!!!)

    AdLoadCallback   loadCallback; //can be null

    /**
     * In this class appId is only logged, never passed to the SDK.
     */
    String appId = "YOUR_ADMOB_APP_ID";

    public AdsManager(Context ctx) {
        this(ctx,false);
    }

    public AdsManager(Context ctx, boolean loadInterstitial) {
        context = ctx;

        // Initialize the Mobile Ads SDK once per process
        if(!adsInitialized) {
            // The flag is set as soon as initialize is called, not when it completes, so true does
            // not mean initialization has finished.
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // init complete!!!
                    Log.i("alwp_flag3d", "GOOGLE_AD Init completed!");
                }
            });
            adsInitialized = true;
            Log.i("alwp_flag3d", ">>>>>>> GOOGLE_AD Init APP_ID: " + appId + "<<<<<<<<");
            Log.i("alwp_flag3d", ">>>>>>> BANNER: YOUR_BANNER_AD_UNIT_ID<<<<<<<<");
            Log.i("alwp_flag3d", ">>>>>>> FULLPAGE: YOUR_INTERSTITIAL_AD_UNIT_ID<<<<<<<<");
        }

        // interstitialEnabled becomes true even if loadInterstitial returns early without creating
        // an ad; showInterstitial then retries the load.
        if (loadInterstitial) {
            loadInterstitial();

            interstitialEnabled = true;
        } else {
            interstitialEnabled = false;
        }
        interstitialShown = false;
    }

    public AdSize getAdaptiveAdSize(ViewGroup containerView, Display display, Context ctx) {

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is 0 until the container has been laid out.
        float adWidthPixels = containerView.getWidth();

        // If the ad hasn't been laid out, default to the widthPixels.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        Log.i("alwp_flag3d", "ADAPTIVE_AD width: " + adWidthPixels);
        // Converts pixels to dp for the adaptive size, truncating; e.g. 1080 px at density 2.625
        // gives 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth);
    }

    //fetch cached instance, not thread-safe
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    // check network connectivity

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, which the null check
        // covers.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void loadInterstitial() {
        // Loading is skipped unless the computed checksum equals the expected string or
        // Settings.forceAds is set.
        if(!"-175717116".equals(Checksum.compute("YOUR_BANNER_AD_UNIT_ID","YOUR_BANNER_AD_UNIT_ID"))
                && !Settings.forceAds ) return;

        // requires INTERNET unless ads are forced
        if (!Settings.isAllowed(context, "INTERNET")
                && !Settings.forceAds) return;

        // An existing instance is kept as is, so a second call never starts a parallel load.
        if(interstitialAd == null) {

            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.i("alwp_flag3d", "INTERSTITAL_AD onAdClosed()");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.i("alwp_flag3d", "INTERSTITAL_AD onAdFailedToLoad() code=" + errorCode);

                    // Reads the ad unit id before the field is nulled below; swapping the order
                    // would throw a NullPointerException.
                    if (loadCallback != null) {
                        loadCallback.onAdLoadResult(2,
                                interstitialAd.getAdUnitId(),
                                false);
                    }

                    // Dropping the failed instance lets the next loadInterstitial build a fresh
                    // one.
                    interstitialAd = null;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Log.i("alwp_flag3d", "INTERSTITAL_AD onAdLeftApplication()");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i("alwp_flag3d", "INTERSTITAL_AD onAdLoaded()");

                    if (loadCallback != null) {
                        loadCallback.onAdLoadResult(2,
                                interstitialAd.getAdUnitId(),
                                true);
                    }
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                    Log.i("alwp_flag3d", "INTERSTITAL_AD onAdOpened()");
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    super.onAdImpression();
                    Log.i("alwp_flag3d", "INTERSTITAL_AD onAdImpression()");
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                    Log.i("alwp_flag3d", "INTERSTITAL_AD onAdClicked()");
                }
            });

            interstitialAd.loadAd(adRequest);
            Log.i("alwp_flag3d", "INTERSTITAL_AD loading ID: " + interstitialAd.getAdUnitId());

        } else {
            Log.i("alwp_flag3d", "INTERSTITAL_AD iAd==null return");
        }
    }

    // creates a banner ad in the container and starts loading it, returns null on failure
    public AdView createBannerAd(ViewGroup adContainer, Context activityContext)
    {
        // Any exception, including a ClassCastException when activityContext is not an Activity,
        // is logged and returns null; the cast comes before the container is cleared.
        try {

        AdView bannerAd = new AdView(activityContext);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // The cast requires activityContext to be an Activity.
        AdSize adSize = getAdaptiveAdSize(adContainer, ((Activity)activityContext).getWindowManager().getDefaultDisplay(), activityContext);

        // Clearing first keeps at most one banner in the container.
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        bannerAd.setAdSize(adSize);

            DisplayMetrics displayMetrics = activityContext.getResources().getDisplayMetrics();

            // Reserves the banner height in pixels scaled by the logical density; e.g. height 50 at
            // density 2 gives 100.
            adContainer.setMinimumHeight(Math.round(
                            adSize.getHeight()
                            *
                            displayMetrics.density
                    )
            );

            Log.i("alwp_flag3d", "ADAPTIVE_AD set Ad size=" + adSize.getWidth() + "x" +adSize.getHeight());

            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed();
                    Log.i("alwp_flag3d", "ADAPTIVE_AD onAdClosed()");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(errorCode);
                    Log.i("alwp_flag3d", "ADAPTIVE_AD onAdFailedToLoad() code="+errorCode);

                    if (loadCallback != null) {
                        // Type 1 marks a banner result; interstitial results use 2.
                        loadCallback.onAdLoadResult(1,
                                bannerAd.getAdUnitId(),
                                false);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    super.onAdLeftApplication();
                    Log.i("alwp_flag3d", "ADAPTIVE_AD onAdLeftApplication()");
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    Log.i("alwp_flag3d", "ADAPTIVE_AD onAdLoaded() ID: " + bannerAd.getAdUnitId());

                    if (loadCallback != null) {
                        loadCallback.onAdLoadResult(1,
                                bannerAd.getAdUnitId(),
                                true);
                    }


                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                    Log.i("alwp_flag3d", "ADAPTIVE_AD onAdOpened()");
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression was recorded
                    // for an ad.
                    super.onAdImpression();
                    Log.i("alwp_flag3d", "ADAPTIVE_AD onAdImpression()");
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                    Log.i("alwp_flag3d", "ADAPTIVE_AD onAdClicked()");
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();

            bannerAd.loadAd(adRequest);
            Log.i("alwp_flag3d","ADAPTIVE_AD load ID: " + bannerAd.getAdUnitId());

            return bannerAd;
        }
        catch (Exception e) {
            Log.e("alwp_flag3d", "ADAPTIVE_AD create failed", e);
        }

        return null;
    }

    /**
     * @param repeat - whether an interstitial may be shown again after one was already shown
     *
     * */
    public boolean showInterstitial(boolean repeat)
    {
        // Checked first, so a disabled manager never triggers a load.
        if(!interstitialEnabled) {
            Log.i("alwp_flag3d", "INTERSTITAL_AD not enabled, return!");
            return false;
        }
        // interstitialShown is per instance, so a new AdsManager can show again.
        if (interstitialShown && !repeat) {
            Log.i("alwp_flag3d", "INTERSTITAL_AD shown before, non repeat mode call, return!");
            return false;
        }
        // Starts a load and reports false; the caller has to call again once the ad has loaded.
        if(interstitialAd==null) {
            Log.i("alwp_flag3d", "INTERSTITAL_AD not init, init and return!");
            loadInterstitial();
            return false;
        }

        // A load still in progress is left running; no new request is made.
        if (!interstitialAd.isLoaded()) {
            Log.i("alwp_flag3d", "INTERSTITAL_AD not yet loaded, skip!");
            return false;
        }

        Log.i("alwp_flag3d", "INTERSTITAL_AD show() called");
        interstitialAd.show();
        // A shown instance is discarded, so the next show needs a new load.
        interstitialAd = null;

        interstitialShown = true;

        return true;
    }

}
