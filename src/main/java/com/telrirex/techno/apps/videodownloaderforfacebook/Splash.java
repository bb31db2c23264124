/*
 * Shows a splash screen for five seconds while an interstitial ad loads, then opens the main tabs
 * or the NotificationStarter screen. The choice depends on whether the "check" value stored in
 * fbvideocheck contains "true"; the empty default sends the user to NotificationStarter. If the ad
 * has loaded when the timer fires, it is shown first and onAdClosed does the navigation; otherwise
 * the timer navigates directly.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telrirex.techno.apps.videodownloaderforfacebook.TutorialActivities.NotificationStarter;

public class Splash extends AppCompatActivity {
    /**
     * Delay in milliseconds before the timer runnable runs.
     */
    private static int TIME_OUT = 5000; //Time to launch the another activity
    InterstitialAd mInterstitialAd;
    String startingcheck;
    private SharedPreferences sharedPref;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial));
        requestNewInterstitial();

        sharedPref = getSharedPreferences("fbvideocheck", MODE_PRIVATE);
        startingcheck= sharedPref.getString("check", "");


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // An ad still loading at this point is skipped, and navigation happens now.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                } else {
                    if (startingcheck.contains("true")) {
                        Intent i = new Intent(Splash.this, SimpleTabsActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        Intent i = new Intent(Splash.this, NotificationStarter.class);
                        startActivity(i);
                        finish();
                    }
                }

            }
        }, TIME_OUT);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new ad load starts before leaving, and the activity finishes right after.
                requestNewInterstitial();
                if (startingcheck.contains("true")) {
                    Intent i = new Intent(Splash.this, SimpleTabsActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(Splash.this, NotificationStarter.class);
                    startActivity(i);
                    finish();
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // A splash left before the timer ends opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void requestNewInterstitial()  {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
