/*
 * Click handler for the privacy button: unlike the play and levels handlers it plays no click
 * sound, and it runs the same 0.95-and-back press sequence on privacyButton in the menu's world
 * before PrivacyButtonCallback takes over.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;

class PrivacyButtonListener extends ClickListener {
  final MenuScreen menu;

  PrivacyButtonListener(MenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {

    ActionSequence
        .createSequence()
        .begin()
        .push(TweenFactory.to(menu.privacyButton, 3, 0.2f).target(0.95f, 0.95f).ease(Linear.inOut))
        .push(TweenFactory.to(menu.privacyButton, 3, 0.2f).target(1.00f, 1.00f).ease(Linear.inOut)).end()
        .setCallback(new PrivacyButtonCallback(this))
        .start(menu.world);

  }
};
