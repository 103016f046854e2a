/*
 * Callback for the privacy button's press tween; it calls openPrivacyPolicy on the static
 * DoorsMainActivity.instance, which must already be set.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.doors.DoorsMainActivity;

class PrivacyButtonCallback implements TweenCallback {
  final PrivacyButtonListener listener;

  PrivacyButtonCallback(PrivacyButtonListener listener) {
    this.listener = listener;
  }

  @Override
  public void onEvent(int type, ActionResult source) {
    DoorsMainActivity.instance.openPrivacyPolicy();

  }
}
