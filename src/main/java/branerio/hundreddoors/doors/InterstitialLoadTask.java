/*
 * Creates an interstitial ad, takes its unit id from a string resource and starts loading it. The
 * ad is stored on the main activity so that InterstitialShowTask can show it later.
 */
package branerio.hundreddoors.doors;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialLoadTask implements Runnable {
    final DoorsMainActivity activity;

    InterstitialLoadTask(DoorsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Each call replaces the previous ad object, so an ad loaded earlier but not shown is
            // dropped. Exceptions are caught and ignored.
            activity.interstitialAd = new InterstitialAd(activity.getApplicationContext());

            activity.interstitialAd
                    .setAdUnitId(activity.getApplicationContext().getString(
                            R.string.full));


            AdRequest adRequest = new AdRequest.Builder().build();

            activity.interstitialAd.loadAd(adRequest);

        } catch (Exception e) {

        }
    }
}
