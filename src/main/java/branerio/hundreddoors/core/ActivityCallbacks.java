/*
 * Platform hooks the game calls for messages, interstitial ads, event logging, a rate dialog and
 * toasts.
 */
package branerio.hundreddoors.core;

public interface ActivityCallbacks {
  public void postMessage(String message);
  public void showInterstitial();
  public void loadInterstitial();
  public void logEvent(String eventName);
  public void showRateDialog(RateCallbacks listener);
  public void showToast(String msg);
}
