// Stand-in for the AppLovin SDK with MAX mediation (an ad service, not served here): see README.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/** A load succeeds, on the main looper, when the SDK was initialized. */
public class AppLovinAdService {

    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener) {
        boolean loaded = sdk.isInitialized();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loaded) listener.adReceived(new AppLovinAd() {
            });
            else listener.failedToReceiveAd(-1);
        });
    }
}
