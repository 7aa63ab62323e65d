// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): see README.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
