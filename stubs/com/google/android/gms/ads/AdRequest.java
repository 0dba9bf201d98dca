// Stand-in for the Google Mobile Ads request, not the real SDK: it only carries the builder calls
// that the app makes, since no ad network is asked here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
