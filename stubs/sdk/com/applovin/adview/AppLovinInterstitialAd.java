// Stand-in for the AppLovin SDK with MAX mediation (an ad service, not served here): see README.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

/** The dialog shows a loaded ad and closes it at once; with no ad it shows nothing. */
public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener listener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                this.listener = listener;
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                if (ad == null) return;
                new Handler(Looper.getMainLooper()).post(() -> {
                    listener.adDisplayed(ad);
                    listener.adHidden(ad);
                });
            }
        };
    }
}
