// Stand-in for the AppLovin SDK with MAX mediation (an ad service, not served here): see README.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/** Ready after a successful load until shown; a shown ad is closed at once. */
public class MaxInterstitialAd {

    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        load(activity, adUnitId, listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        MaxAd ad = new MaxAd() {
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }

    /**
     * Not in the real SDK: a MAX load, shared with MaxAdView. It succeeds, on the main looper, when
     * the AppLovin SDK was initialized and the unit is set; onLoaded, if given, runs first.
     */
    static void load(Context context, String adUnitId, MaxAdListener listener, Runnable onLoaded) {
        boolean loaded = AppLovinSdk.getInstance(context).isInitialized() && !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                });
                return;
            }
            if (onLoaded != null) onLoaded.run();
            listener.onAdLoaded(new MaxAd() {
            });
        });
    }
}
