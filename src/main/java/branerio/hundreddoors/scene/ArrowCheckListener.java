/*
 * Handles taps on the check button by playing a press animation, then reading which height band
 * each of the two arrows sits in and comparing that pair with the current step of the solution
 * lists. A matching pair advances the step, and any other pair resets it to zero. Reaching the
 * last step hides the arrows, locks the button and opens both doors, after which SolvedCallback
 * shows the exit. The step counter and both solution arrays live on the screen, which also resets
 * them in init.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class ArrowCheckListener extends ClickListener {
  final DoorPuzzleScreen3 screen;

  ArrowCheckListener(DoorPuzzleScreen3 screen) {
    this.screen = screen;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SoundManager.getInstance().playClick2();
    
    // Two 0.2 s type-3 tweens run one after the other, to (0.9, 0.9) and back to (1, 1), to give
    // the button a press pulse.
    ActionSequence.createSequence().beginSequence()
        .push(TweenFactory.to(screen.buttonImage, 3, 0.2f).targetPair(0.9f, 0.9f).ease(Linear.inOut))
        .push(TweenFactory.to(screen.buttonImage, 3, 0.2f).targetPair(1.0f, 1.0f).ease(Linear.inOut))
        .end()
        .start(screen.world);

    int index1 = screen.indexForY(screen.arrows[0].getY());
    int index2 = screen.indexForY(screen.arrows[1].getY());

    // Order does not matter: step 0 wants bands {1, 2}, so arrows at y 450 and 520 (bands 1 and 2)
    // match whichever arrow is higher.
    if ((screen.solutionA[screen.step] == index1 && screen.solutionB[screen.step] == index2)
        || (screen.solutionA[screen.step] == index2 && screen.solutionB[screen.step] == index1)) {
      screen.step++;
    } else {
      // A wrong pair restarts from the first step; it is not re-tested against step 0.
      screen.step = 0;
    }

    // The lists hold six entries, so six correct checks in a row are needed.
    if (screen.step == screen.solutionA.length) {
      screen.arrows[0].setVisible(false);
      screen.arrows[1].setVisible(false);
      // Disabling the button keeps later taps from changing step once the puzzle is solved.
      screen.buttonImage.setTouchable(Touchable.disabled);
      SoundManager.getInstance().playDoorOpen();
      ActionSequence.createSequence().beginParallel()
        .push(TweenFactory.to(screen.doors[0], 3, 1.2f).targetPair(0f, 1.0f).ease(Linear.inOut))
        .push(TweenFactory.to(screen.doors[1], 3, 1.2f).targetPair(0f, 1.0f).ease(Linear.inOut))
        .end()
        .setCallback(new SolvedCallback(this)).start(screen.world);
    }
  }
}
