/*
 * Click handler for one of LightPuzzleScene's lights: it marks the light lit, plays a sound, and
 * starts a two-step flash whose callback clears the mark. It then asks the scene whether every
 * light is lit.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class LightClickListener extends ClickListener {
  LightClickListener(LightPuzzleScene lightScene, int lightIndex) {
    scene = lightScene;
    this.index = lightIndex;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    scene.lit[this.index] = true;
    SoundManager.getInstance().playCrush();
    // Each half runs for lightDuration / 2, 0.5 s with the default 1.0, so the light stays marked
    // through a 1.0 s sequence; the mark is set first, so this light already counts in the
    // checkAllLit call.
    ActionSequence.create()
        .sequence()
        .add(
            TweenFactory.create(scene.lights[this.index], 6, scene.lightDuration / 2)
                .target(255, 255, 255)
                .ease(Linear.inOut))
        .add(
            TweenFactory.create(scene.lights[this.index], 6, scene.lightDuration / 2)
                .target(0, 255, 255)
                .ease(Linear.inOut))
        .end()
        .setCallback(
            new LightClickCallback(this, this.index))
    .start(scene.world);
    scene.checkAllLit();
  }

  final LightPuzzleScene scene;
  private final int index;
}
