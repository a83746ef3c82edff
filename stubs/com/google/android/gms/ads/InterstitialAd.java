// Stand-in for the Google Mobile Ads InterstitialAd: no ad service here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad that never loads and shows nothing. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: no ad exists. */
    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
