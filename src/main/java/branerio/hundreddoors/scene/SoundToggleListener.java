/*
 * Click handler for the sound button: with no click sound, it runs a deeper press sequence in the
 * menu's world, toward 0.8, 0.8 and back to 1.00, and leaves the toggle itself to
 * SoundToggleCallback.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;

class SoundToggleListener extends ClickListener {
  final MenuScreen menu;

  SoundToggleListener(MenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {


    ActionSequence
        .createSequence()
        .begin()
        .push(TweenFactory.to(menu.soundButton, 3, 0.2f).target(0.8f, 0.8f).ease(Linear.inOut))
        .push(TweenFactory.to(menu.soundButton, 3, 0.2f).target(1.00f, 1.00f).ease(Linear.inOut)).end()
        .setCallback(new SoundToggleCallback(this))
        .start(menu.world);

  }
};
