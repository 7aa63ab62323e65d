/*
 * Loads one banner for a screen from the network named in main_banner, using the AdMob and
 * AppLovin helpers, and switches to the other network once if the first reports failure. Each
 * loader registers its failure callback before it starts loading. A main_banner value other than
 * the two keys loads nothing.
 */
package com.dordavia.freefirew.adsHandler;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dordavia.freefirew.Config;
import com.dordavia.freefirew.adsHandler.admobAds.AdMobAds;
import com.dordavia.freefirew.adsHandler.appLovinAds.AppLovinAds;

public class Banners {

    private final Context context;
    private final Activity activity;
    private final AdMobAds adMobAds;
    private final AppLovinAds appLovinAds;

    public Banners(Context ctx, Activity activity) {
        this.context = ctx;
        this.activity = activity;
        adMobAds = new AdMobAds();
        appLovinAds = new AppLovinAds();
    }

    public void loadBanner() {
        switch (Config.jsonData.main_banner) {
            case Config.admob:
                loadAdmobBanner();
                break;
            case Config.applovin:
                loadApplovinBanner();
                break;
        }
    }


    private void loadAdmobBanner() {
        Log.d("TAGADS", "loadAdmobBanner");
        adMobAds.setBannerListener(() -> {
            Log.d("TAGADS", "admob fails");

            // Example: main_banner is "admob" and AdMob fails, so AppLovin is tried; if AppLovin
            // then fails, its callback sees "admob" and stops. This caps the chain at two
            // attempts.
            if (!Config.jsonData.main_banner.equals(Config.applovin)) {
                Log.d("TAGADS", "loadApplovinBanner backup");
                loadApplovinBanner();
            } else {
                Log.d("TAGADS", "applovin is not backup");
            }
        });
        adMobAds.loadAdmobBanner(activity, context);
    }


    private void loadApplovinBanner() {
        Log.d("TAGADS", "loadApplovinBanner");
        appLovinAds.setBannerListener(() -> {
            Log.d("TAGADS", "applovin fails");

            // AdMob is used as the backup only when AppLovin was the first choice.
            if (!Config.jsonData.main_banner.equals(Config.admob)) {
                Log.d("TAGADS", "loadAdmobBanner backup");
                loadAdmobBanner();
            } else {
                Log.d("TAGADS", "admob is not backup");
            }
        });

        appLovinAds.loadApplovinBanner(activity);
    }

}
