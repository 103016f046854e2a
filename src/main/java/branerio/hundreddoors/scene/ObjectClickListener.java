/*
 * Click handler for one piece of scene 72. Each click adds a quarter turn to that piece and
 * animates it. Once every piece matches its solution, all pieces vanish and control passes to
 * ObjectSolvedListener, which opens the doors.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class ObjectClickListener extends ClickListener {
  final ObjectPuzzleScene scene;
  private final int index;

  ObjectClickListener(ObjectPuzzleScene scene, int index) {
    super();
    this.scene = scene;
    this.index = index;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SoundManager.getInstance().playWheel2();
    // The count keeps growing and is never wrapped, so the target angle always moves forward:
    // going from 3 to 4 turns the tween from 270 to 360 degrees rather than back to 0.
    this.scene.rotations[this.index]++;
    
    Tween.to(
      this.scene.objectImages[this.index],
      4, 0.5f
    ).
      target(this.scene.rotations[this.index] * 360 / 4).
        ease(Linear.inOut).
      start(this.scene.world);
    
    boolean solved = true;
    for (int i = 0; i < this.scene.rotations.length; i++) {
      // Only the count modulo 4 is compared; a count of 6 gives 6 % 4 = 2, so it matches a
      // solution of 2.
      if ((this.scene.rotations[i] % 4) != this.scene.solutions[i]) {
        solved = false;
      }
    }
    
    if (solved) {
      SoundManager.getInstance().playBell();
      Timeline tl = Timeline.createSequence().beginParallel();
      for (int i = 0; i < this.scene.objectImages.length; i++) {
        tl.push(Tween.to(
          this.scene.objectImages[i], 3, 2
        ).targets(15f, 15f).ease(Linear.inOut));
        tl.push(Tween.to(
          this.scene.objectImages[i], 5, 2
        ).target(0).ease(Linear.inOut));
        this.scene.objectImages[i].setTouchable(Touchable.disabled);
      }
      
      tl.end().
        setCallback(new ObjectSolvedListener(this)).
        start(this.scene.world);
    }
  }
}
