/*
 * Loads a banner ad into the main activity's ad view. The main activity runs it through
 * runOnUiThread when it is created.
 */
package branerio.hundreddoors.doors;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class BannerAdLoader implements Runnable {
    final DoorsMainActivity activity;

    BannerAdLoader(DoorsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception, such as the ad view being absent from the layout, is caught and dropped,
        // so no banner appears and the activity carries on.
        try {
            AdRequest adRequestFull = new AdRequest.Builder().build();
            AdView mAdView = (AdView) activity.findViewById(R.id.adView);

            mAdView.loadAd(adRequestFull);
        } catch (Exception e) {

        }
    }
}
