/*
 * Loads and later shows one full-screen interstitial from the network in main_interstitial, with
 * the other network as backup. Call loadInter first. Its failure callbacks may switch to the
 * backup network and record the switch in isShowBackup and backupAds. showInterstitial reads those
 * two fields to decide which network to show. Call setOnInterListener before any ad closes or is
 * shown, because a close, a missing ad and an unknown network all end in onInterDismissed on that
 * listener, with no null check.
 */
package com.dordavia.freefirew.adsHandler;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dordavia.freefirew.Config;
import com.dordavia.freefirew.adsHandler.admobAds.AdMobAds;
import com.dordavia.freefirew.adsHandler.appLovinAds.AppLovinAds;

public class Interstitials {

    private final Context context;
    private final Activity activity;
    private final AdMobAds adMobAds;
    private final AppLovinAds appLovinAds;
    private OnInterListener mOnInterListener;
    /**
     * Set together with backupAds, so backupAds is non-null whenever this is true.
     */
    private boolean isShowBackup = false;
    private String backupAds;

    public Interstitials(Context ctx, Activity activity) {
        this.context = ctx;
        this.activity = activity;
        adMobAds = new AdMobAds();
        appLovinAds = new AppLovinAds();
    }


    public void loadAdmobInter() {
        Log.d("TAGADSss", "loadAdmobInter");
        adMobAds.setOnAdListener(new AdMobAds.OnAdListener() {
            @Override
            public void onAdClosed() {
                mOnInterListener.onInterDismissed();
            }

            @Override
            public void onInterFailed() {
                Log.d("TAGADSss", "admob fails");

                // Example: main_interstitial is "admob" and AdMob fails, so AppLovin loads as
                // backup. If AppLovin then fails, its check sees "admob" and stops, so there are
                // at most two load attempts.
                if (!Config.jsonData.main_interstitial.equals(Config.applovin)) {
                    Log.d("TAGADSss", "loadApplovinInter backup");
                    loadApplovinInter();
                    // From this point, showInterstitial uses the backup network. If that network
                    // has not finished loading, the show methods report a dismissal instead.
                    isShowBackup = true;
                    backupAds = Config.applovin;
                } else {
                    Log.d("TAGADSss", "applovin is not backup");
                }
            }
        });
        adMobAds.loadInterstitial(context);
    }


    public void loadApplovinInter() {
        Log.d("TAGADSss", "loadApplovinInter");
        appLovinAds.setOnAdListener(new AppLovinAds.OnAdListener() {
            @Override
            public void onAdClosed() {
                mOnInterListener.onInterDismissed();
            }

            @Override
            public void onInterFailed() {
                Log.d("TAGADSss", "applovin fails");

                if (!Config.jsonData.main_interstitial.equals(Config.admob)) {
                    Log.d("TAGADSss", "loadAdmobInter backup");
                    loadAdmobInter();
                    isShowBackup = true;
                    backupAds = Config.admob;
                } else {
                    Log.d("TAGADSss", "admob is not backup");
                }
            }
        });

        // is_max chooses between the MAX interstitial loader and the other AppLovin loader.
        // showApplovinInter must make the same choice.
        if (Config.jsonData.is_max) {
            appLovinAds.loadInterstitial(activity);
        } else {
            appLovinAds.loadInterstitial_D(activity);
        }
    }

    public void showAdmobInter(){
        // With no loaded ad, dismissal is reported right away, so a caller waiting for
        // onInterDismissed still continues.
        if(adMobAds.isInterLoaded)adMobAds.interstitialAd.show(activity);
        else mOnInterListener.onInterDismissed();
    }

    public void showApplovinInter(){
        if (Config.jsonData.is_max) {
            // A false result is treated as nothing shown, and it gets the same immediate
            // dismissal.
            if (!appLovinAds.showInterstitial()) {
                mOnInterListener.onInterDismissed();
            }
        }else {
            if (!appLovinAds.showInterstitial_D()) {
                mOnInterListener.onInterDismissed();
            }
        }
    }

    public void setOnInterListener(final OnInterListener mOnInterListener) {
        this.mOnInterListener = mOnInterListener;
    }

    public void loadInter() {
        switch (Config.jsonData.main_interstitial){
            case Config.admob:
                loadAdmobInter();
                break;
            case Config.applovin:
                loadApplovinInter();
                break;
        }
    }

    public void showInterstitial() {
        // The primary network is used only while no backup switch has happened.
        if(!isShowBackup){
            switch (Config.jsonData.main_interstitial){
                case Config.admob:
                    showAdmobInter();
                    break;
                case Config.applovin:
                    showApplovinInter();
                    break;
                // A main_interstitial value other than the two keys never loaded anything, so this
                // only reports dismissal.
                default:
                    mOnInterListener.onInterDismissed();
            }
        }else {
            // backupAds is never null here, because it is set in the same callback as
            // isShowBackup.
            switch (backupAds){
                case Config.admob:
                    showAdmobInter();
                    break;
                case Config.applovin:
                    showApplovinInter();
                    break;
                default:
                    mOnInterListener.onInterDismissed();
            }
        }
    }

    public interface OnInterListener{
        void onInterDismissed();
    }
}
