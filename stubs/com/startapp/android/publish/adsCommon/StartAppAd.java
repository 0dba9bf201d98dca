// Stand-in for the StartApp ad SDK, not the real one: there is no ad network here. A load arrives
// on a later turn of the main thread, as a network's would, and showAd() answers true (a video was
// shown) only once a load has arrived and a test's own call has set videoShown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd {
    public enum AdMode {
        REWARDED_VIDEO
    }

    /** Whether the network has a video to show; only a test sets it. */
    public static boolean videoShown = false;
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean showAd() {
        return loaded && videoShown;
    }
}
