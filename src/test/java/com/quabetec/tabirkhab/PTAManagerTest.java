/*
 * Robolectric tests of how PTAManager chooses among the Tapsell, AppBrain and Pandora ads,
 * starting from a manager that MenuActivityTest.launch has set up. banners and interstitials call
 * the manager TRIES times and record each call's outcome, by the class names of the views it added
 * or by the text of its Toast. Each test compares the set of outcomes with exactly the ads it
 * expects, so both a missing outcome and an unexpected one fail the test. Other tests turn
 * networks off, either by clearing PTAManager's statics or by recreating Pandora with nothing
 * active, and check what the choice falls back to.
 */
package com.quabetec.tabirkhab;

import static com.quabetec.tabirkhab.MenuActivityTest.field;
import static com.quabetec.tabirkhab.MenuActivityTest.setStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pandora.Pandora;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * PTAManager picks at random, so each test repeats a call often enough to meet every branch and
 * asserts what holds for all of them.
 */
@RunWith(RobolectricTestRunner.class)
public class PTAManagerTest {
    /**
     * If an outcome had one chance in four on each call, missing it in all 60 calls would happen
     * with probability (3/4)^60, about 3.2e-8.
     */
    private static final int TRIES = 60;
    /**
     * Toast texts, one for each kind of interstitial, matched against ShadowToast's latest text.
     */
    private static final String TAPSELL = "Tapsell interstitial";
    private static final String APPBRAIN = "AppBrain interstitial";
    private static final String SPLASH = "Pandora middle splash";
    private static final String APP_LIST = "Pandora app list";

    private MenuActivity activity;
    private PTAManager manager;

    @Before
    public void start() throws Exception {
        activity = MenuActivityTest.launch();
        manager = PTAManager.getInstance(activity);
    }

    /** The views that one banner call puts into an empty container, by class. */
    private Set<String> banners() {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < TRIES; i++) {
            // A new container for each try, so children from earlier calls are not counted.
            LinearLayout container = new LinearLayout(activity);
            manager.showPTAManagerBannerAd(container);
            StringBuilder views = new StringBuilder();
            for (int c = 0; c < container.getChildCount(); c++) {
                View view = container.getChildAt(c);
                // The joined class names give one string for each call: for example
                // "AppBrainBanner ImageView" for an AppBrain banner followed by its logo, or "ad"
                // for a Pandora banner alone.
                views.append(view.getClass().getSimpleName()).append(' ');
                if (view instanceof ImageView) {
                    // Any ImageView that a banner call adds must show the ads_logo_ drawable.
                    assertEquals(R.drawable.ads_logo_,
                            shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
                }
            }
            seen.add(views.toString().trim());
        }
        return seen;
    }

    /** What each interstitial call shows: exactly one ad a call. */
    private List<String> interstitials() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < TRIES; i++) {
            int before = ShadowToast.shownToastCount();
            manager.showPTAManagerInterstitialAd();
            // Exactly one Toast for each call: none would mean no ad was shown, and two would mean
            // a second ad in the same call.
            assertEquals(before + 1, ShadowToast.shownToastCount());
            shown.add(ShadowToast.getTextOfLatestToast());
        }
        return shown;
    }

    @Test
    public void bannerIsPandoraOrAppBrainWithTheLogo() {
        // The expected set has no Tapsell banner, so a "TextView" outcome from Tapsell's banner
        // call would fail the test.
        assertEquals(Set.of("ad", "AppBrainBanner ImageView"), banners());
    }

    @Test
    public void interstitialShowsOneAdOfEachNetwork() {
        assertEquals(Set.of(TAPSELL, APPBRAIN, SPLASH, APP_LIST), new HashSet<>(interstitials()));
    }

    @Test
    public void pandoraEndSplashOnLeavingAndAppListShowOnlyWhenReady() {
        // Back goes through onBackPressed, which shows the end splash before finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("Pandora end splash", ShadowToast.getTextOfLatestToast());
        manager.showPandoraAppsList();
        assertEquals(APP_LIST, ShadowToast.getTextOfLatestToast());

        // The new Pandora instance has nothing active, so neither call below may show a Toast; the
        // count of 2 is just the two Toasts from before.
        Pandora.create(activity, "identity");
        manager.showPandoraEndSplash();
        manager.showPandoraAppsList();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Shows, and so uses up, the ad that Tapsell's interstitial zone holds, if it holds one. */
    private boolean tapsellZoneHeldAnAd() {
        // A one-element array lets the anonymous listener report back; onClosed is expected to run
        // before showAd returns, so closed[0] can be read right away.
        boolean[] closed = {false};
        TapsellPlus.showAd(activity, activity.getString(R.string.tapsell_interstitial_banner), new AdShowListener() {
            @Override
            public void onClosed() {
                closed[0] = true;
            }
        });
        return closed[0];
    }

    @Test
    public void setUpRequestsTapsellAgainAfterACloseAndActivatesAppBrainAndPandora() throws Exception {
        // The first show uses up the ad loaded during set-up, so the later check proves a new
        // request was made after the Tapsell interstitial closed.
        assertTrue(tapsellZoneHeldAnAd());
        int tries = 0;
        // Keeps calling until the Tapsell Toast appears, at most TRIES calls.
        do {
            manager.showPTAManagerInterstitialAd();
        } while (!TAPSELL.equals(ShadowToast.getTextOfLatestToast()) && ++tries < TRIES);
        assertEquals(TAPSELL, ShadowToast.getTextOfLatestToast());
        assertTrue(tapsellZoneHeldAnAd());
        // isAppbrainLoaded is static, so it is read with a null target.
        assertEquals(true, field(null, "isAppbrainLoaded"));
        Pandora pandora = Pandora.get();
        assertTrue(pandora.is_Splash_Code_Ready() && pandora.is_ApplistStatus_Ready()
                && pandora.get_ApplistStatus() && pandora.get_Applist_Code() > 0 && pandora.is_Banner_Code_Ready());
    }

    @Test
    public void withoutTapsellAndAppBrainEveryInterstitialIsOnePandoraAd() throws Exception {
        // With both statics cleared and only initializePandora called, initializePTAAds has not
        // run on this manager, so only Pandora's two interstitials should remain.
        setStatic("mInstance", null);
        setStatic("isAppbrainLoaded", false);
        manager = PTAManager.getInstance(activity);
        manager.initializePandora();
        assertEquals(Set.of(SPLASH, APP_LIST), new HashSet<>(interstitials()));
    }

    @Test
    public void withPandoraOffEveryInterstitialIsTapsellOrAppBrain() {
        // A new Pandora with nothing active turns every Pandora ad off.
        Pandora.create(activity, "identity");
        assertEquals(Set.of(TAPSELL, APPBRAIN), new HashSet<>(interstitials()));
    }

    @Test
    public void withOnlyPandoraBannerOffEveryBannerIsAppBrainWithTheLogo() {
        // Everything but the banner is made active, so every banner has to come from AppBrain;
        // interstitials are not checked here.
        Pandora.create(activity, "identity").active_end_splash().active_middle_splash().active_app_list();
        assertEquals(Set.of("AppBrainBanner ImageView"), banners());
    }
}
