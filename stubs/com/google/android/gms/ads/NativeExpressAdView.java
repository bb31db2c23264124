// Stand-in for the ad SDK's native ad view, not the SDK itself: an empty view that never loads an
// ad, so its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
