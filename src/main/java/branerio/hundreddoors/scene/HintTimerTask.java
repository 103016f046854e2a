/*
 * Runs once per hint step. It walks hintIndex through correctOrder and shows the hint frame of the
 * button due at each position. On the run after position 7 it hides the arrow and sets hintIndex
 * back to -1, so a new hint run can start.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

class HintTimerTask extends Timer.Task {

  final HintStartListener hintStarter;

  HintTimerTask(HintStartListener hintStarter) {
    this.hintStarter = hintStarter;
  }

  @Override
  public void run() {
    // Example: the first run moves hintIndex from -1 to 0 and shows frame correctOrder[0] = 7.
    if (hintStarter.scene.hintIndex == 7) {
      hintStarter.scene.hintIndex = -1;
      hintStarter.scene.hintArrow.setVisible(false);
    } else {
      hintStarter.scene.hintArrow.setVisible(true);

      hintStarter.scene.hintIndex++;

      hintStarter.scene.hintArrow.setDrawable(new TextureRegionDrawable(hintStarter.scene.regionsTextureMsgButton[(hintStarter.scene.correctOrder[hintStarter.scene.hintIndex])]));
    }
  }
}
