/*
 * Loads AdMob interstitials and banners using ad unit ids from Config.jsonData and reports the
 * results through two callback interfaces. loadInterstitial stores the loaded ad in the public
 * interstitialAd field and sets isInterLoaded. It then attaches full-screen callbacks that clear
 * that state once the ad shows, fails to show or is dismissed. loadAdmobBanner adds an AdView to
 * the activity's bannerAd layout and makes bannerContainer visible. Both listeners must be set
 * before loading, because the callbacks call them without null checks.
 */
package com.dordavia.freefirew.adsHandler.admobAds;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dordavia.freefirew.Config;
import com.dordavia.freefirew.R;

public class AdMobAds {
    /**
     * Holds the last loaded ad until it is shown or fails to show. It is null while a load is
     * running, after a load failure and once the ad has appeared.
     */
    public InterstitialAd interstitialAd;
    /**
     * True only between a successful load and the ad showing, failing to show or being dismissed.
     */
    public boolean isInterLoaded;
    private BannerListener bannerListener;
    private OnAdListener mOnAdListener;
    //////////////////// INTERSTITIAL //////////////////////////
    public void loadInterstitial(Context mContext) {
        // Clears the previous state first, so callers see no ad ready until the new load
        // completes.
        interstitialAd = null;
        isInterLoaded = false;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mContext, Config.jsonData.admob_interstitial, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interAd) {
                        interstitialAd = interAd;
                        isInterLoaded = true;
                        // The full-screen callback can only be attached once the ad object exists,
                        // so it is set here and not before the load.
                        interstitialListener();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isInterLoaded = false;
                        interstitialAd = null;
                        // The failure is passed on so the caller can continue without an ad.
                        mOnAdListener.onInterFailed();
                    }
                });
    }

    private void interstitialListener() {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // The ad is used once, so it is dropped as soon as it appears, and the next one
                // needs a new load.
                isInterLoaded = false;
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isInterLoaded = false;
                interstitialAd = null;
                // A failed show is reported as a close, so the caller continues as if the ad had
                // been dismissed.
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Only the flag is cleared here, because the reference was already set to null
                // when the ad appeared.
                isInterLoaded = false;
                mOnAdListener.onAdClosed();
            }
        });
    }
    //***********************************************************************//

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }

    public interface OnAdListener {
        void onAdClosed();

        void onInterFailed();
    }

    //////////////////////// BANNER //////////////////////////
    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    public void loadAdmobBanner(Activity mActivity, Context mContext) {
        // The layout must contain bannerAd and bannerContainer. The container is made visible
        // before the request, so it stays shown even if loading later fails.
        RelativeLayout adContainerView = mActivity.findViewById(R.id.bannerAd);
        // Get Admob Banner
        AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Config.jsonData.admob_banner);
        mActivity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // bannerListener must be set before loading, because it is called here without a
                // null check.
                bannerListener.bannerFailed();
            }
        });
        adView.loadAd(adRequest);
    }

    public interface BannerListener {
        void bannerFailed();
    }

}
