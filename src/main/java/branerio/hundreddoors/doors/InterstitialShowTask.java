/*
 * Shows the main activity's interstitial ad if it has finished loading.
 */
package branerio.hundreddoors.doors;

class InterstitialShowTask implements Runnable {
    final DoorsMainActivity activity;

    InterstitialShowTask(DoorsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // If no ad was ever created the field is null; the resulting exception is caught, so
            // nothing is shown.
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }
        } catch (Exception e) {

        }
    }
}
