/*
 * Click handler for the levels button: it plays a click sound, then runs a two-step tween sequence
 * on the button in the menu's world and attaches LevelsButtonCallback to it.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class LevelsButtonListener extends ClickListener {
  final MenuScreen menu;

  LevelsButtonListener(MenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SoundManager.getInstance().playClick1();

    // Both steps call TweenFactory.to with 3 and 0.2, first toward 0.95, 0.95 and then back to
    // 1.00, 1.00.
    ActionSequence
        .createSequence()
        .begin()
        .push(TweenFactory.to(menu.levelsButton, 3, 0.2f).target(0.95f, 0.95f).ease(Linear.inOut))
        .push(TweenFactory.to(menu.levelsButton, 3, 0.2f).target(1.00f, 1.00f).ease(Linear.inOut)).end()
        .setCallback(new LevelsButtonCallback(this))
        .start(menu.world);

  }
};
