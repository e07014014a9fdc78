// Stand-in for AppLovin MAX's banner view: a load, posted to the main thread, fails with an empty ad unit id or
// without a network, and otherwise shows a plain 320x50 dp placeholder box.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import stubs.AdPlaceholders;

public class MaxAdView extends FrameLayout {
    private static final int PLACEHOLDER_COLOR = 0xFF1565C0;
    private static final int WIDTH_DP = 320;
    private static final int HEIGHT_DP = 50;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!destroyed) {
            main.post(this::finishLoad);
        }
    }

    private void finishLoad() {
        MaxError error = null;
        if (adUnitId == null || adUnitId.isEmpty()) {
            error = new MaxError(MaxError.UNSPECIFIED, "The ad unit id is empty");
        } else if (!AdPlaceholders.isOnline(getContext())) {
            error = new MaxError(MaxError.NO_NETWORK, "No network connection");
        }
        if (error != null) {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, error);
            }
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();
        // Always 320x50 dp here, even on tablets, where MAX banners are 728x90 dp.
        addView(AdPlaceholders.view(getContext(), PLACEHOLDER_COLOR), new LayoutParams(
                Math.round(WIDTH_DP * density), Math.round(HEIGHT_DP * density), Gravity.CENTER));
        if (listener != null) {
            // The network name is fixed here; in the SDK it names whichever mediated network
            // served the ad.
            listener.onAdLoaded(new MaxAd(adUnitId, "AppLovin"));
        }
    }

    /** Nothing to start or stop: the placeholder never refreshes. */
    public void startAutoRefresh() {
    }

    /**
     * Empty here; in the SDK this stops the banner's automatic refresh.
     */
    public void stopAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
