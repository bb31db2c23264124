// Stand-in for the ad SDK's listener, not the SDK itself: no ad ever loads, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
