// Stand-in for the Google Mobile Ads banner, not the real SDK: there is no ad network here, so a
// request loads nothing and the banner stays an empty View that layouts can hold.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
