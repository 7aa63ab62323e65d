// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/** A banner as a plain View. A load fails, on the main looper, unless the SDK was initialized and the unit is set. */
public class AdView extends View {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (!MobileAds.isInitialized(getContext()) || TextUtils.isEmpty(adUnitId)) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(new LoadAdError()));
        }
    }
}
