// Stand-in for AppLovin MAX's interstitial: a load, posted to the main thread, fails with an empty ad unit id or
// without a network; showAd() opens a plain full-screen placeholder (a tap closes it) and uses up the loaded ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import stubs.AdPlaceholders;

public class MaxInterstitialAd {
    private static final int PLACEHOLDER_COLOR = 0xFF1565C0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd loadedAd;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!destroyed) {
            main.post(this::finishLoad);
        }
    }

    private void finishLoad() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            failLoad(new MaxError(MaxError.UNSPECIFIED, "The ad unit id is empty"));
        } else if (!AdPlaceholders.isOnline(activity)) {
            failLoad(new MaxError(MaxError.NO_NETWORK, "No network connection"));
        } else {
            // The network name is fixed here; in the SDK it names the mediated network that served
            // the ad.
            loadedAd = new MaxAd(adUnitId, "AppLovin");
            if (listener != null) {
                listener.onAdLoaded(loadedAd);
            }
        }
    }

    private void failLoad(MaxError error) {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, error);
        }
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        if (ad == null) {
            if (listener != null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, "AppLovin"),
                        new MaxError(MaxError.UNSPECIFIED, "No ad is ready"));
            }
            return;
        }
        loadedAd = null;
        // A tap only closes the placeholder and reports it hidden; onAdClicked is never called
        // here, unlike the SDK, where a tap on the ad reports a click.
        AdPlaceholders.showDialog(activity, PLACEHOLDER_COLOR, () -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
    }

    public void destroy() {
        destroyed = true;
        loadedAd = null;
        main.removeCallbacksAndMessages(null);
    }
}
