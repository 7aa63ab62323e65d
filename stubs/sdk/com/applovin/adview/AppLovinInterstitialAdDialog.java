// Stand-in for the AppLovin SDK with MAX mediation (an ad service, not served here): see README.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AppLovinInterstitialAdDialog {
    void setAdDisplayListener(AppLovinAdDisplayListener listener);

    void showAndRender(AppLovinAd ad);
}
