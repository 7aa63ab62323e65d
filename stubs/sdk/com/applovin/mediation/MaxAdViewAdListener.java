// Stand-in for the AppLovin SDK with MAX mediation (an ad service, not served here): see README.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
