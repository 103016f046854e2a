/*
 * Click handler for the vibration button: with no click sound, it runs a press sequence in the
 * menu's world toward 0.8, 0.8 and back to 1.00, and VibrationToggleCallback does the toggle.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;

class VibrationToggleListener extends ClickListener {
  final MenuScreen menu;

  VibrationToggleListener(MenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {

    ActionSequence
        .createSequence()
        .begin()
        .push(TweenFactory.to(menu.vibrationButton, 3, 0.2f).target(0.8f, 0.8f).ease(Linear.inOut))
        .push(TweenFactory.to(menu.vibrationButton, 3, 0.2f).target(1.00f, 1.00f).ease(Linear.inOut)).end()
        .setCallback(new VibrationToggleCallback(this))
        .start(menu.world);

  }
};
