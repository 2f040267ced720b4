/*
 * Runs AdsManager under Robolectric against ads SDK classes that never deliver a result inside a
 * call. Each load result is posted to the main looper, so a test checks the state right after a
 * call, then runs idle() and checks what the callback recorded in results as "type adId success".
 * Type 1 is the banner and type 2 the interstitial. noNetwork() removes the active network, which
 * both fails later loads and makes isNetworkAvailable false. forceAds is static, so each test that
 * sets it relies on the @After reset.
 */
package com.pelrolix.netherlands_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    @After
    public void resetForceAds() {
        Settings.forceAds = false;
    }

    private AdsManager manager(boolean loadInterstitial) {
        AdsManager manager = new AdsManager(app, loadInterstitial);
        manager.loadCallback = (type, adId, success) -> results.add(type + " " + adId + " " + success);
        return manager;
    }

    private void noNetwork() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sdkInitialisedOncePerProcess() throws Exception {
        // adsInitialized is a private static, so an earlier test in the same process may already
        // have set it; clearing it gives this test a fresh start.
        Field initialized = AdsManager.class.getDeclaredField("adsInitialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);

        new AdsManager(app);
        new AdsManager(app);
        // Init completion is posted to the main looper, so the log line exists only after idling,
        // and two constructions still give just one line.
        idle();

        assertEquals(1, ShadowLog.getLogsForTag("alwp_flag3d").stream()
                .filter(l -> l.msg.equals("GOOGLE_AD Init completed!")).count());
    }

    @Test
    public void bannerLoadsAndReportsType1() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        // A child already in the container checks that createBannerAd replaces what is there
        // rather than adding beside it.
        container.addView(new FrameLayout(activity));
        AdsManager manager = manager(false);
        // This xdpi is unrelated to the screen, to show the size ignores it; 470 × 0.15 = 70.5
        // rounds to 71, above the floor of 50.
        activity.getResources().getDisplayMetrics().xdpi = 320;

        AdView banner = manager.createBannerAd(container, activity);
        assertEquals(1, container.getChildCount());
        assertSame(banner, container.getChildAt(0));
        // 320 x 470 px at density 1: height 15% of 470 dp, whatever the physical xdpi
        assertEquals(71, container.getMinimumHeight());
        // Nothing is reported until the looper runs.
        assertTrue(results.isEmpty());
        idle();
        assertEquals(List.of("1 YOUR_BANNER_AD_UNIT_ID true"), results);

        noNetwork();
        // This second banner is asked for with no network, so its result, the second entry, is a
        // failure.
        banner = manager.createBannerAd(container, activity);
        idle();
        assertEquals("1 YOUR_BANNER_AD_UNIT_ID false", results.get(1));

        // A plain Application context is refused: null comes back, the earlier banner stays as the
        // only child and a failure is logged.
        assertNull(manager.createBannerAd(container, app));
        assertSame(banner, container.getChildAt(0));
        assertEquals(1, container.getChildCount());
        assertTrue(MainActivityTest.logged("ADAPTIVE_AD create failed"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adaptiveSizeTakesLaidOutWidthInDp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Display display = activity.getWindowManager().getDefaultDisplay();
        FrameLayout container = new FrameLayout(activity);
        AdsManager manager = manager(false);

        // xhdpi means density 2; an unlaid container has width 0, and the width then comes from
        // the display, 320 dp.
        assertEquals(320, manager.getAdaptiveAdSize(container, display, activity).getWidth());
        container.layout(0, 0, 401, 100);
        // Once laid out at 401 px the container's width is used: 401 / 2 = 200.5 is cut to 200,
        // not rounded.
        assertEquals(200, manager.getAdaptiveAdSize(container, display, activity).getWidth());
    }

    @Test
    public void interstitialLoadIsGuarded() {
        AdsManager manager = manager(false);
        // Without forceAds the load is held back and no InterstitialAd is made.
        manager.loadInterstitial();
        assertNull(manager.getInterstitialAd());

        // isAllowed tells a granted permission from one that is not granted.
        assertTrue(Settings.isAllowed(app, "INTERNET"));
        assertFalse(Settings.isAllowed(app, "CAMERA"));

        Settings.forceAds = true;
        manager.loadInterstitial();
        InterstitialAd interstitial = manager.getInterstitialAd();
        assertNotNull(interstitial);
        // A second call while an ad object exists keeps that object instead of starting another
        // load; the single result after idling confirms only one load ran.
        manager.loadInterstitial();
        assertSame(interstitial, manager.getInterstitialAd());
        idle();
        assertEquals(List.of("2 YOUR_INTERSTITIAL_AD_UNIT_ID true"), results);
    }

    @Test
    public void failedInterstitialLoadIsDropped() {
        Settings.forceAds = true;
        noNetwork();
        // With true the constructor starts the load at once, so the object exists before any
        // result arrives.
        AdsManager manager = manager(true);
        assertNotNull(manager.getInterstitialAd());
        idle();

        assertEquals(List.of("2 YOUR_INTERSTITIAL_AD_UNIT_ID false"), results);
        // The failure callback clears the reference.
        assertNull(manager.getInterstitialAd());
    }

    @Test
    public void showInterstitialRules() {
        Settings.forceAds = true;
        // With no interstitial ever requested, even true returns false and starts no load, as the
        // absent loading log shows.
        assertFalse(manager(false).showInterstitial(true));
        assertFalse(MainActivityTest.logged("INTERSTITAL_AD loading"));

        AdsManager manager = manager(true);
        // Still loading: false until the looper delivers the result.
        assertFalse(manager.showInterstitial(false));
        idle();
        // Once loaded, the ad shows, true comes back and the manager gives up the reference.
        assertTrue(manager.showInterstitial(false));
        assertNull(manager.getInterstitialAd());

        // With nothing loaded, false shows nothing and starts nothing.
        assertFalse(manager.showInterstitial(false));
        assertNull(manager.getInterstitialAd());
        // After an ad was shown, true returns false but starts the next load at once; after idling
        // that ad shows.
        assertFalse(manager.showInterstitial(true));
        assertNotNull(manager.getInterstitialAd());
        idle();
        assertTrue(manager.showInterstitial(true));
    }

    @Test
    public void networkAvailability() {
        AdsManager manager = manager(false);
        assertTrue(manager.isNetworkAvailable());
        noNetwork();
        assertFalse(manager.isNetworkAvailable());
    }
}
