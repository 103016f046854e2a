package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import branerio.hundreddoors.core.SoundManager;

class HintStartListener extends ClickListener {

  final DoorSequenceScene scene;

  HintStartListener(DoorSequenceScene scene) {
    this.scene = scene;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // Only one hint cycle at a time, and none after the puzzle is solved.
    if (scene.hintIndex == -1 && !scene.lastAction) {
      SoundManager.getInstance().playClick1();
      if (scene.timer != null) {
        scene.timer.stop();
      }
      scene.timer = new Timer();
      // Runs at once, then every 2 s for 8 more runs: eight hints, then the run that hides them.
      scene.timer.scheduleTask(new HintTimerTask(this), 0, 2, 8);
    }
  }
}
