/*
 * Click handler for one symbol of DoorSequenceScene2. It plays a click sound and a short press
 * tween, and it advances the scene's progress when this symbol matches the next target. Once every
 * target is matched, it locks all symbols, cancels the timer and opens the doors.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

class SymbolClickListener2 extends ClickListener {
  SymbolClickListener2(DoorSequenceScene2 sceneScreen, int symbolIndex) {
    scene = sceneScreen;
    index = symbolIndex;
  }

  @Override
  public void clicked(final InputEvent event, float x, float y) {
    SoundManager.getInstance().playClick2();
    // The press tween runs on every click, right or wrong: 0.2 s toward (0.95, 0.95), then 0.2 s
    // back to (1, 1).
    ActionSequence.create()
        .sequence()
        .add(
            TweenFactory.create(scene.symbols[index], 3, 0.2f)
                .target(0.95f, 0.95f)
                .ease(Linear.inOut))
        .add(
            TweenFactory.create(scene.symbols[index], 3, 0.2f)
                .target(1, 1)
                .ease(Linear.inOut))
        .end()
        .setCallback(
            new SymbolClickCallback(this))
    .start(scene.world);
    // A wrong symbol leaves progress where it was instead of resetting it; with the 0..5 arrays,
    // clicks 0, 3, 1 take progress to 1, then keep it at 1, then raise it to 2.
    if (scene.symbolOrder[index] == scene.targetOrder[scene.progress]) {
      scene.progress++;
    }
    if (scene.progress == scene.targetOrder.length) {
      scene.finished = true;
      SceneUtils.cancelTimer(scene.timer);
      // Locking every symbol stops further clicks, which would otherwise read targetOrder at index
      // 6.
      for (Image sym : scene.symbols) {
        sym.setTouchable(Touchable.disabled);
      }
      SoundManager.getInstance().playDoorOpen();
      ActionSequence.create()
          .sequence()
          .add(
              TweenFactory.create(scene.doors[0], 3, 1.2f)
                  .target(0, 1)
                  .ease(Linear.inOut))
          .add(
              TweenFactory.create(scene.doors[1], 3, 1.2f)
                  .target(0, 1)
                  .ease(Linear.inOut))
          .end()
          .setCallback(
              new IntroFinishListener(this))
      .start(scene.world);
    }
  }

  final DoorSequenceScene2 scene;
  private final int index;
}
