// Stand-in for the AppLovin SDK with MAX mediation (an ad service, not served here): see README.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** One SDK per application; its ads load only once initializeSdk ran. */
public class AppLovinSdk {

    private static AppLovinSdk instance;
    private final Context application;
    private boolean initialized;
    private String mediationProvider;

    private AppLovinSdk(Context application) {
        this.application = application;
    }

    public static AppLovinSdk getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) instance = new AppLovinSdk(application);
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // This stub sets the flag at once and then posts the callback with an empty configuration,
        // unlike the real SDK, which initializes asynchronously.
        getInstance(context).initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        }));
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService(this);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
