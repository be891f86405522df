/*
 * Chooses among three ad libraries (TapsellPlus, AppBrain and Pandora) at random for banners and
 * full-screen ads, and falls back to the remaining sources when the drawn one has nothing to show.
 * One shared instance holds the context that every SDK call uses, the Tapsell interstitial id, the
 * AppBrain builder and the listeners that SDK callbacks forward to. Callers should get the
 * instance with an Activity and run initializePTAAds and initializePandora before the two public
 * show methods, because the show paths read tapsellInterstitialId and interstitialBuilder, which
 * only initializePTAAds sets. Each private interstitial method draws one source from its own list;
 * when that source is not ready, it calls a method whose list leaves that source out, or at the
 * last step calls the other source directly.
 */
package com.quabetec.tabirkhab;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.pandora.Banner.ad;
import com.pandora.Pandora;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.util.Random;

public class PTAManager {
    /**
     * Used for every SDK call, view and resource lookup; getInstance replaces it whenever a newer
     * Activity asks for the instance.
     */
    private Context context;
    private static final String TAG = PTAManager.class.getSimpleName();
    private static PTAManager mInstance;

    /**
     * Draw tokens, compared only with equals: SHOW_APP_LIST stands for the Pandora app list,
     * SHOW_PANDORA_AD for a Pandora splash or banner, and the other two for their own libraries.
     */
    private static final String SHOW_APP_LIST = "show_app_list";
    private static final String SHOW_TAPSELL_AD = "show_tapsell_ad";
    private static final String SHOW_APPBRAIN_AD = "show_appbrain_ad";
    private static final String SHOW_PANDORA_AD = "show_pandora_ad";

    /**
     * Overwritten by every Tapsell show, so callbacks reach only the listener of the latest show;
     * null means no fallback follows.
     */
    private ITapsellInterstitialListener mTapsellInterstitialListener;
    /**
     * Set by every AppBrain show and never cleared, so a load failure from a later preload also
     * reaches the last listener stored here.
     */
    private IAppbrainInterstitialListener mAppbrainInterstitialListener;

    /**
     * Null until initializePTAAds runs; both requestInterstitial and showAd use it.
     */
    private String tapsellInterstitialId;

    /**
     * Only the load callbacks change this flag; showing an ad leaves it true until a later load
     * fails.
     */
    private static boolean isAppbrainLoaded = false;

    /**
     * Created once in initializeAppbrain and reused for every preload and show; null before that.
     */
    private InterstitialBuilder interstitialBuilder;

    /**
     * Not synchronized. Each Activity that calls becomes the context for the ads that follow, so
     * ads stop using a finished Activity once a newer one calls. A context that is not an
     * Activity is kept only when it comes first. Every TapsellPlus call casts the context to
     * Activity, so the first caller must pass an Activity or those calls throw ClassCastException.
     */
    public static PTAManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PTAManager(context);
        } else if (context instanceof Activity) {
            mInstance.context = context;
        }
        return mInstance;
    }

    private PTAManager(Context context) {
        this.context = context;
    }

    /**
     * Sets up Tapsell first (key, then an interstitial request) and AppBrain second; Pandora is
     * set up separately by initializePandora.
     */
    public void initializePTAAds() {
        initializeTapsell();
        initializeAppbrain();
    }

    private void initializeTapsell() {
        // The key comes from a string resource; the cast requires the stored context to be an
        // Activity.
        TapsellPlus.initialize((Activity) context, context.getString(R.string.tapsell_key));
        initializeTapsellInterstitialAd();
    }

    private void initializeTapsellInterstitialAd() {
        tapsellInterstitialId = context.getString(R.string.tapsell_interstitial_banner);
        // Requests an ad right away so the first showAd call has one to present.
        loadInterstitialAd();
    }

    /**
     * Both callbacks are empty, so this result is ignored; a missing ad shows up only later, in
     * showAd's onError.
     */
    private void loadInterstitialAd() {
        TapsellPlus.requestInterstitial((Activity) context, tapsellInterstitialId, new AdRequestCallback() {
            @Override
            public void response() {
            }

            @Override
            public void error(String message) {
            }
        });
    }

    /**
     * Last fallback for banners; errors are ignored, so the container stays without a Tapsell
     * banner when none arrives.
     */
    private void showTapsellBanner(ViewGroup viewTapsell) {
        String tapsellBannerId = context.getString(R.string.tapsell_standard_banner);
        TapsellPlus.showBannerAd((Activity) context, viewTapsell, tapsellBannerId,
                TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                    @Override
                    public void response() {
                    }

                    @Override
                    public void error(String s) {
                    }
                });
    }

    /**
     * Stores the listener before showing, because the callbacks read the field rather than the
     * parameter; passing null ends the fallback chain at Tapsell.
     */
    private void showTapsellInterstitialAd(ITapsellInterstitialListener iTapsellInterstitialListener) {
        mTapsellInterstitialListener = iTapsellInterstitialListener;

        TapsellPlus.showAd((Activity) context, tapsellInterstitialId, new AdShowListener() {
            @Override
            public void onClosed() {
                super.onClosed();
                if (mTapsellInterstitialListener != null) {
                    mTapsellInterstitialListener.onInterstitialAdClosed();
                }
                // Requests the next interstitial once this one closes, so the following show call
                // has one loaded.
                loadInterstitialAd();
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // Tapsell reports "nothing loaded" here, asynchronously, which is where callers'
                // fallbacks start.
                if (mTapsellInterstitialListener != null) {
                    mTapsellInterstitialListener.onInterstitialAdNotLoaded();
                }
                // Requests again after an error so that a later show can succeed.
                loadInterstitialAd();
            }
        });
    }

    /**
     * Enables the end splash, middle splash, app list and banner features in one chained call on
     * the created object.
     */
    public void initializePandora() {
        Pandora.create(context, "identity")
                .active_end_splash()
                .active_middle_splash()
                .active_app_list()
                .active_banner();
    }

    private void showPandoraBanner(ViewGroup viewGroup) {
        // The Pandora banner view is added at wrap_content size, and the banner feature is then
        // activated through Pandora.get().
        ad pandoraBanner = new ad(context);
        viewGroup.addView(pandoraBanner, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Pandora.get().active_banner();
    }

    public void showPandoraEndSplash() {
        // Shows nothing when the splash code is not ready; there is no fallback here.
        if (Pandora.get().is_Splash_Code_Ready()) {
            Pandora.get().displayEndSplash();
        }
    }

    private void showPandoraMiddleSplash() {
        if (Pandora.get().is_Splash_Code_Ready()) {
            Pandora.get().displayMiddleSplash();
        }
    }

    public void showPandoraAppsList() {
        // Displays the list only when its status is ready and also true; otherwise no ad is shown.
        if (Pandora.get().is_ApplistStatus_Ready()) {
            if (Pandora.get().get_ApplistStatus()) {
                Pandora.get().displayAppList();
            }
        }
    }

    /**
     * Does nothing unless get_Applist_Code() is above zero; then it draws the app list or the
     * middle splash, and each one falls back to the other, which may itself show nothing.
     */
    private void showPandoraInterstitialAd() {
        if (Pandora.get().get_Applist_Code() > 0) {
            String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD};
            String adType = getRandomAds(adsList);
            if (adType.equals(SHOW_APP_LIST)) {
                if (Pandora.get().is_ApplistStatus_Ready()) {
                    if (Pandora.get().get_ApplistStatus()) {
                        Pandora.get().displayAppList();
                    } else {
                        showPandoraMiddleSplash();
                    }
                } else {
                    showPandoraMiddleSplash();
                }
            } else {
                if (Pandora.get().is_Splash_Code_Ready()) {
                    Pandora.get().displayMiddleSplash();
                } else {
                    showPandoraAppsList();
                }
            }
        }
    }

    /**
     * Builds one AppBrain interstitial for AdId.LEVEL_COMPLETE and preloads it; isAppbrainLoaded
     * reflects the result of each load.
     */
    private void initializeAppbrain() {
        interstitialBuilder = InterstitialBuilder.create()
                .setAdId(AdId.LEVEL_COMPLETE)
                .setListener(new InterstitialListener() {
                    @Override
                    public void onPresented() {
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onDismissed(boolean b) {
                        // Reports the close to whichever AppBrain listener the last show stored.
                        if (mAppbrainInterstitialListener != null) {
                            mAppbrainInterstitialListener.onInterstitialAdClosed();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        isAppbrainLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialError interstitialError) {
                        // A failed preload also triggers the stored listener's fallback, even when
                        // no show is in progress.
                        if (mAppbrainInterstitialListener != null) {
                            mAppbrainInterstitialListener.onInterstitialAdNotLoaded();
                        }
                        isAppbrainLoaded = false;
                    }
                })
                .setOnDoneCallback(() -> interstitialBuilder.preload(context))
                .preload(context);
    }

    /**
     * When nothing is loaded, the passed listener is told at once and synchronously, so its
     * fallback runs inside this call; with a null listener nothing is shown.
     */
    private void showAppbrainInterstitialAd(IAppbrainInterstitialListener iInterstitialListener) {
        mAppbrainInterstitialListener = iInterstitialListener;
        if (isAppbrainLoaded) {
            interstitialBuilder.show(context);
        } else if (iInterstitialListener != null) {
            iInterstitialListener.onInterstitialAdNotLoaded();
        }
    }

    /**
     * Adds an AppBrain banner, and on success adds the ad logo beside it. On failure the
     * replacement depends on adType: SHOW_PANDORA_AD means Pandora was already skipped, so Tapsell
     * is used directly, while SHOW_APPBRAIN_AD tries a Pandora banner first and then Tapsell.
     */
    private void showAppbrainBanner(ViewGroup viewGroup, String adType) {
        AppBrainBanner banner = new AppBrainBanner(context);
        viewGroup.addView(banner);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void onAdRequestDone(boolean loaded) {
                if (!loaded) {
                    if (adType.equals(SHOW_PANDORA_AD)) {
                        showTapsellBanner(viewGroup);
                    } else if (adType.equals(SHOW_APPBRAIN_AD)) {
                        if (Pandora.get().is_Banner_Code_Ready()) {
                            showPandoraBanner(viewGroup);
                        } else {
                            showTapsellBanner(viewGroup);
                        }
                    }
                } else {
                    addAdsLogo(viewGroup);
                }
            }
        });
    }

    private void addAdsLogo(ViewGroup viewGroup) {
        ImageView ads_logo = new ImageView(context);
        ads_logo.setImageResource(R.drawable.ads_logo_);
        // Sized at 40 by 40 pixels, because this addView overload takes raw width and height
        // values.
        viewGroup.addView(ads_logo, 40, 40);
    }

    /**
     * Draws from the app list and Tapsell: a failed Tapsell show opens the app list when its
     * status allows, and an unavailable app list shows Tapsell with no further fallback.
     */
    private void showTApplistInterstitialAd() {
        String[] adsList = {SHOW_APP_LIST, SHOW_TAPSELL_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraAppsList();
                }
            });
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showTapsellInterstitialAd(null);
                }
            } else {
                showTapsellInterstitialAd(null);
            }
        }
    }

    /**
     * Draws from Tapsell and AppBrain, and each one falls back to the other with a null listener,
     * so at most two attempts are made.
     */
    private void showTAInterstitialAd() {
        String[] adsList = {SHOW_TAPSELL_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showAppbrainInterstitialAd(null);
                }
            });
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showTapsellInterstitialAd(null);
                }
            });
        }
    }

    /**
     * Draws from the app list and AppBrain, each falling back to the other; the AppBrain fallback
     * carries no listener, so the chain stops there.
     */
    private void showAAInterstitialAd() {
        String[] adsList = {SHOW_APP_LIST, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraAppsList();
                }
            });
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showAppbrainInterstitialAd(null);
                }
            } else {
                showAppbrainInterstitialAd(null);
            }
        }
    }

    /**
     * Draws from the Pandora middle splash and Tapsell; when Tapsell fails, the splash is shown
     * only if its code is ready.
     */
    private void showPTInterstitialAd() {
        String[] adsList = {SHOW_PANDORA_AD, SHOW_TAPSELL_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTapsellInterstitialAd(null);
            }
        } else if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    if (Pandora.get().is_Splash_Code_Ready()) {
                        Pandora.get().displayMiddleSplash();
                    }
                }
            });
        }
    }

    /**
     * Draws from the app list, the Pandora splash and AppBrain; each failure moves to a two-source
     * method without the failed source, for example an unready splash leads to
     * showAAInterstitialAd.
     */
    private void showPAAInterstitialAd() {
        String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showAAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showPAInterstitialAd();
                }
            } else {
                showPAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraInterstitialAd();
                }
            });
        }
    }

    /**
     * Draws from the Pandora middle splash and AppBrain, and each falls back once to the other.
     */
    private void showPAInterstitialAd() {
        String[] adsList = {SHOW_PANDORA_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showAppbrainInterstitialAd(null);
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraMiddleSplash();
                }
            });
        }
    }

    /**
     * Draws from the app list, Tapsell and AppBrain; failed Tapsell goes to showAAInterstitialAd,
     * an unavailable list goes to showTAInterstitialAd, and failed AppBrain goes to
     * showTApplistInterstitialAd.
     */
    private void showTAAInterstitialAd() {
        String[] adsList = {SHOW_APP_LIST, SHOW_TAPSELL_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showAAInterstitialAd();
                }
            });
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showTAInterstitialAd();
                }
            } else {
                showTAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showTApplistInterstitialAd();
                }
            });
        }
    }

    /**
     * Draws from the app list, the Pandora splash and Tapsell; failed Tapsell goes to
     * showPandoraInterstitialAd, an unready splash goes to showTApplistInterstitialAd, and an
     * unavailable list goes to showPTInterstitialAd.
     */
    private void showTPApplistInterstitialAd() {
        String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD, SHOW_TAPSELL_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showPandoraInterstitialAd();
                }
            });
        } else if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTApplistInterstitialAd();
            }
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showPTInterstitialAd();
                }
            } else {
                showPTInterstitialAd();
            }
        }
    }

    /**
     * Draws from the Pandora splash, Tapsell and AppBrain; each failure calls the two-source
     * method without the failed one: showTAInterstitialAd, showPAInterstitialAd or
     * showPTInterstitialAd.
     */
    private void showPTAInterstitialAd() {
        String[] adsList = {SHOW_PANDORA_AD, SHOW_TAPSELL_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTAInterstitialAd();
            }
        } else if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {

                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showPAInterstitialAd();
                }
            });
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {

                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showPTInterstitialAd();
                }
            });
        }
    }

    /**
     * Draws Pandora or AppBrain with equal chance; an unready Pandora banner falls to AppBrain
     * with SHOW_PANDORA_AD, so a further AppBrain failure goes straight to Tapsell instead of
     * trying Pandora again.
     */
    public void showPTAManagerBannerAd(ViewGroup viewGroup) {
        String[] adsList = {SHOW_PANDORA_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Banner_Code_Ready()) {
                showPandoraBanner(viewGroup);
            } else {
                showAppbrainBanner(viewGroup, adType);
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainBanner(viewGroup, adType);
        }
    }

    /**
     * Entry point for full-screen ads, with each source drawn one time in four. Example:
     * SHOW_TAPSELL_AD is drawn, Tapsell's onError fires, and showPAAInterstitialAd then draws
     * among the app list, the Pandora splash and AppBrain.
     */
    public void showPTAManagerInterstitialAd() {
        String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD, SHOW_TAPSELL_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_TAPSELL_AD)) {
            showTapsellInterstitialAd(new ITapsellInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showPAAInterstitialAd();
                }
            });
        } else if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTAAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showPTAInterstitialAd();
                }
            } else {
                showPTAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showTPApplistInterstitialAd();
                }
            });
        }
    }

    /**
     * Each entry has equal chance, since nextInt returns 0 to length minus 1; an empty array makes
     * nextInt throw IllegalArgumentException. A new Random is created on every call.
     */
    private String getRandomAds(String[] adsList) {
        return adsList[new Random().nextInt(adsList.length)];
    }

    /**
     * Callbacks through which a Tapsell show tells its caller whether the ad closed or could not
     * be shown.
     */
    public interface ITapsellInterstitialListener {
        void onInterstitialAdClosed();

        void onInterstitialAdNotLoaded();
    }

    /**
     * Same pair of callbacks for AppBrain; the not-loaded callback fires both when a show finds
     * nothing loaded and when a preload fails.
     */
    public interface IAppbrainInterstitialListener {
        void onInterstitialAdClosed();

        void onInterstitialAdNotLoaded();
    }
}
