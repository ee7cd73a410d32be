package com.sytenix.colors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Hosts the colour grid in its contents container, loads the interstitial that FragmentFullImage
 * shows, and lets the user choose the language from the options menu.
 */
public class MainActivity extends FragmentActivity {
    public static InterstitialAd mInterstitialAd;
    public static boolean isDisplay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On a re-creation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contents, new MainFragment()).commit();
        }

        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.language) {
            // The names are spelled exactly as Splash and FragmentFullImage.setLocale match them.
            final String[] names = getResources().getStringArray(R.array.language_names);
            new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Global.saveState(MainActivity.this, "language_name", names[which]);
                }
            }).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
