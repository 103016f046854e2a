package branerio.hundreddoors.core;

/**
 * Platform hooks. HundredDoorsGame.callbacks can be null, so callers check it before use.
 */
public interface ActivityCallbacks {
  public void openUrl(String url);
  public void showAd();
  public void hideAd();
  public void logEvent(String eventName);
  public void setRateCallbacks(RateCallbacks rateCallbacks);
}
