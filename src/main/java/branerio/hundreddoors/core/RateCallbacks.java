/*
 * Listener for the three outcomes of a rate prompt: rate, decline, or remind later.
 */
package branerio.hundreddoors.core;

public interface RateCallbacks {
  void onRate();
  void onNoThanks();
  void onRemindLater();
}
