/*
 * Click handler for the play button: it plays a click sound, then starts a tween sequence in the
 * menu's world, TweenFactory.to with 3 and 0.2 toward 0.95, 0.95 and back to 1.00, 1.00, with
 * PlayButtonCallback attached.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class PlayButtonListener extends ClickListener {
  final MenuScreen menu;

  PlayButtonListener(MenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SoundManager.getInstance().playClick1();

    ActionSequence
        .createSequence()
        .begin()
        .push(TweenFactory.to(menu.playButton, 3, 0.2f).target(0.95f, 0.95f).ease(Linear.inOut))
        .push(TweenFactory.to(menu.playButton, 3, 0.2f).target(1.00f, 1.00f).ease(Linear.inOut)).end()
        .setCallback(new PlayButtonCallback(this))
        .start(menu.world);

  }
};
