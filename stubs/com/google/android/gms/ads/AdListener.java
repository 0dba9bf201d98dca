// Stand-in for the Google Mobile Ads listener, not the real SDK: the callbacks the app overrides.
// No stand-in ever calls them, since nothing loads here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
