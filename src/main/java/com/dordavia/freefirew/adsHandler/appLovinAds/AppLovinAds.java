/*
 * Wraps two AppLovin paths: MAX mediation (loadInterstitial, showInterstitial and MaxAdView
 * banners) and the direct AppLovin SDK (the _D methods and AppLovinAdView banners).
 * Config.jsonData.is_max chooses the banner path. Interstitials follow a load-then-show order, and
 * each show method returns false when nothing is ready so the caller can move on. Hiding or
 * failing to display an interstitial is reported as onAdClosed, load failures as onInterFailed,
 * and banner load failures go through BannerListener. Both listeners must be set before loading,
 * because the callbacks call them directly.
 */
package com.dordavia.freefirew.adsHandler.appLovinAds;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.dordavia.freefirew.Config;
import com.dordavia.freefirew.R;

public class AppLovinAds {

    /**
     * These two fields are static, so every instance shares the dialog and the received ad. An ad
     * loaded through one instance can therefore be shown through another.
     */
    private static AppLovinInterstitialAdDialog interstitialAdDialog;
    public static AppLovinAd loadedAd;
    private OnAdListener mOnAdListener;
    private BannerListener bannerListener;

    /**
     * Null until loadInterstitial runs. showInterstitial dereferences it, so a load must come
     * first.
     */
    private MaxInterstitialAd maxInterstitialAd;

    /**
     * isReady is false while the MAX ad is still loading or after it failed. In that case nothing
     * is shown and false is returned.
     */
    public boolean showInterstitial() {
        if (maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
            return true;
        } else {
            return false;
        }
    }

    public void loadInterstitial(Activity mActivity) {
        // Each load builds a new MaxInterstitialAd with the ad unit id from Config.jsonData and
        // attaches the listener to that new object.
        maxInterstitialAd = null;
        maxInterstitialAd = new MaxInterstitialAd(Config.jsonData.applovin_interstitial, mActivity);
        maxInterstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Hidden means the user closed the ad, and the caller uses onAdClosed to resume.
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                // A load failure is passed on so the caller can continue without an ad.
                mOnAdListener.onInterFailed();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                // A display failure is reported as a close, so the caller proceeds the same way as
                // after a dismissed ad.
                mOnAdListener.onAdClosed();
            }
        });

        maxInterstitialAd.loadAd();
    }

    /**
     * Returns false unless the dialog exists and an ad has arrived. loadedAd is set when adReceived
     * runs and cleared once it is shown, so an ad shows only once.
     */
    public boolean showInterstitial_D() {
        if (interstitialAdDialog != null && loadedAd != null) {
            final AppLovinAdDisplayListener adDisplayedListener = new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    mOnAdListener.onAdClosed();
                }
            };
            // Before each show, this replaces the listener set in loadInterstitial_D with one that
            // behaves the same.
            interstitialAdDialog.setAdDisplayListener(adDisplayedListener);
            interstitialAdDialog.showAndRender(loadedAd);
            loadedAd = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts an asynchronous load and creates the dialog at once. loadedAd stays null until
     * adReceived runs, so showInterstitial_D returns false if it is called before then.
     */
    public void loadInterstitial_D(Activity mActivity) {
        // Load
        AppLovinSdk sdk = AppLovinSdk.getInstance(mActivity);
        AppLovinAdService adService = sdk.getAdService();
        adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                // Written from the SDK callback, then read and cleared in showInterstitial_D.
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int i) {
                // The failure is forwarded so the caller can go on without an ad.
                mOnAdListener.onInterFailed();
            }
        });

        // Create the dialog for showing the ad
        interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mActivity), mActivity);
        final AppLovinAdDisplayListener adDisplayedListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                mOnAdListener.onAdClosed();
            }
        };
        // Set now so that a hidden ad reports onAdClosed even before showInterstitial_D replaces
        // this listener.
        interstitialAdDialog.setAdDisplayListener(adDisplayedListener);
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }

    public interface OnAdListener {
        void onAdClosed();

        void onInterFailed();
    }

    /////////////////////////////////////////

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    public void loadApplovinBanner(Activity mActivity) {
        // The layout must have bannerAd and bannerContainer. Both branches make the container
        // visible and add the view before the load starts.
        RelativeLayout adContainerView = mActivity.findViewById(R.id.bannerAd);

        if (Config.jsonData.is_max) {
            MaxAdView adView = new MaxAdView(Config.jsonData.applovin_banner, mActivity);
            // Height comes from the banner_height dimension resource, and width fills the parent.
            int heightPx = mActivity.getResources().getDimensionPixelSize(R.dimen.banner_height);
            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            mActivity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
            adContainerView.addView(adView);
            adView.setListener(new MaxAdViewAdListener() {

                @Override
                public void onAdLoaded(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {

                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    // Only load failure is forwarded; every other MAX banner event has an empty
                    // body.
                    bannerListener.bannerFailed();
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }

                @Override
                public void onAdExpanded(MaxAd maxAd) {

                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {

                }

            });
            adView.loadAd();
        } else {
            // Tablets get the LEADER size and other devices get BANNER.
            AppLovinAdSize applovinAdSize = AppLovinSdkUtils.isTablet(mActivity) ? AppLovinAdSize.LEADER : AppLovinAdSize.BANNER;
            AppLovinAdView adView = new AppLovinAdView(applovinAdSize, mActivity);
            mActivity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
            adContainerView.addView(adView);
            adView.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                }

                @Override
                public void failedToReceiveAd(int i) {
                    // bannerListener must be set before loading, because it is called here without
                    // a null check.
                    bannerListener.bannerFailed();
                }
            });
            adView.loadNextAd();
        }
    }

    public interface BannerListener {
        void bannerFailed();
    }


}
