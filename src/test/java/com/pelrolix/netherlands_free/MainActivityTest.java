/*
 * Drives MainActivity through Robolectric's full setup and checks what the screen and the
 * alwp_flag3d log show afterwards. container() reaches the FrameLayout the activity set as its
 * content view, the first child of android.R.id.content. logged() matches a substring within that
 * log tag and is shared with AdsManagerTest. Load results are posted to the main looper, so each
 * test that expects one idles it before checking.
 */
package com.pelrolix.netherlands_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void resetForceAds() {
        Settings.forceAds = false;
    }

    static boolean logged(String text) {
        return ShadowLog.getLogsForTag("alwp_flag3d").stream().anyMatch(l -> l.msg.contains(text));
    }

    private static ViewGroup container(MainActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // the start, as the app runs: a banner loads, the guard holds the interstitial back
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = container(activity);
        assertEquals(1, container.getChildCount());
        assertEquals("YOUR_BANNER_AD_UNIT_ID", ((AdView) container.getChildAt(0)).getAdUnitId());
        // 50 is the floor the adaptive size puts on the banner's height.
        assertTrue(container.getMinimumHeight() >= 50);
        assertTrue(logged("ADAPTIVE_AD onAdLoaded() ID: YOUR_BANNER_AD_UNIT_ID"));
        // Without forceAds no interstitial is loaded, so none is kept.
        assertNull(activity.adsManager.getInterstitialAd());
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        Settings.forceAds = true;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling delivers the interstitial's success to onAdLoadResult, which shows it at once.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("INTERSTITAL_AD show() called"));
        assertTrue(logged("INTERSTITAL_AD onAdOpened()"));
        // Showing with false gives up the ad and starts no new load.
        assertNull(activity.adsManager.getInterstitialAd());
    }

    @Test
    public void noNetworkNoBanner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The network is removed before setup because onCreate checks it just once, when the
        // banner would be made.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        MainActivity activity = controller.setup().get();

        assertEquals(0, container(activity).getChildCount());
    }
}
