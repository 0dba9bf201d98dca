// Stand-in for the StartApp ad SDK, not the real one: there is no ad network here, so loadAd
// loads nothing and showAd() answers false (no video was shown) unless a test's own call set
// videoShown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public enum AdMode {
        REWARDED_VIDEO
    }

    /** What showAd() answers; only a test sets it. */
    public static boolean videoShown = false;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
    }

    public boolean showAd() {
        return videoShown;
    }
}
