// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): see README.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
