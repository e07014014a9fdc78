// Stand-in for the Google Mobile Ads SDK's banner view: a load, posted to the main thread, fails with an empty
// ad unit id or without a network, and otherwise shows a plain placeholder box of the ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import stubs.AdPlaceholders;

public class AdView extends FrameLayout {
    private static final int PLACEHOLDER_COLOR = 0xFF424242;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can be set only once");
        }
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit id can be set only once");
        }
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Only a missing size throws here; the SDK also throws when the ad unit id is unset, which
     * this stub reports as a load failure instead.
     */
    public void loadAd(AdRequest request) {
        if (adSize == null) {
            throw new IllegalStateException("Set the ad size before loading an ad");
        }
        if (!destroyed) {
            main.post(this::finishLoad);
        }
    }

    private void finishLoad() {
        LoadAdError error = null;
        if (adUnitId == null || adUnitId.isEmpty()) {
            error = new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "The ad unit id is empty", null);
        } else if (!AdPlaceholders.isOnline(getContext())) {
            error = new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No network connection", null);
        }
        if (error != null) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
            return;
        }
        removeAllViews();
        addView(AdPlaceholders.view(getContext(), PLACEHOLDER_COLOR), new LayoutParams(
                adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()), Gravity.CENTER));
        if (adListener != null) {
            adListener.onAdLoaded();
            // The impression is reported at once with the load, whether or not the view is on
            // screen; the SDK reports it when the ad is seen.
            adListener.onAdImpression();
        }
    }

    /** Nothing to pause: the placeholder never refreshes. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
