// Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (play-services-ads, pre-20),
// which this build cannot have. It carries nothing; the stand-in ads never load anything.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /** Requests built so far (a test can read it). */
        public static int built;

        public Builder() {
        }

        public AdRequest build() {
            built++;
            return new AdRequest();
        }
    }
}
