/*
 * Stand-in for the Tapsell Plus ad SDK, which can't be had here: only the calls that PTAManager
 * makes. A requested zone holds one interstitial until it is shown; what it shows is a Toast, and a
 * banner is a small labelled view.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public class TapsellPlus {
    private static final Set<String> loadedZones = new HashSet<>();

    public static void initialize(Activity activity, String appKey) {
    }

    public static void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        if (zoneId == null || zoneId.isEmpty()) {
            callback.error("no zone id");
            return;
        }
        loadedZones.add(zoneId);
        callback.response();
    }

    public static void showAd(Activity activity, String zoneId, AdShowListener listener) {
        if (!loadedZones.remove(zoneId)) {
            listener.onError("no ad in zone " + zoneId);
            return;
        }
        Toast.makeText(activity, "Tapsell interstitial", Toast.LENGTH_SHORT).show();
        listener.onClosed();
    }

    public static void showBannerAd(Activity activity, ViewGroup container, String zoneId,
                                    TapsellPlusBannerType type, AdRequestCallback callback) {
        TextView banner = new TextView(activity);
        banner.setText("Tapsell");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        container.addView(banner);
        callback.response();
    }
}
