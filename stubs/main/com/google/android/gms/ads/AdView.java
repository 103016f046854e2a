// Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads (play-services-ads, pre-20),
// which this build cannot have. An empty FrameLayout (0x0 with wrap_content) that loads and shows
// nothing; it records the last request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The last request passed to loadAd, or null. */
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
    }
}
