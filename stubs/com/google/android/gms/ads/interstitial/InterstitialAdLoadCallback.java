// Stand-in for the mobile ads SDK's load callback (an ad service is not rebuilt here).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
