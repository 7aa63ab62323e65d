// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** The application that started the SDK; ads load only for it. */
    private static Context initializedApplication;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializedApplication = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Not in the real SDK: whether initialize ran for this context's application. */
    public static boolean isInitialized(Context context) {
        return initializedApplication != null && initializedApplication == context.getApplicationContext();
    }
}
