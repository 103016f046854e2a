// Stand-in for com.google.android.gms.ads.InterstitialAd of Google Mobile Ads (play-services-ads, pre-20),
// which this build cannot have. Nothing is fetched and nothing is shown: it reports not loaded until
// its loadAd ran, and show() only counts the call.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** Calls of show() on any instance (a test can read it). */
    public static int shown;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown++;
        loaded = false;
    }
}
