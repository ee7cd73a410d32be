// Stand-in for the mobile ads SDK's interstitial (an ad service is not rebuilt here): loading
// hands back an ad at once, and showing it puts up a toast reading "Ad" as a plain placeholder.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
    }
}
