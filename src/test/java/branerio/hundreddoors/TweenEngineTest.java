/*
 * Drives the tween engine by hand: each test starts tweens, sequences or parallel groups on one
 * TweenManager and calls step, which advances the manager by a delta and then checks the Image's
 * x, scale, alpha and the callback count. The engine reaches the Image only through the
 * ActorSerializer registered for Actor before any test runs. The type number picks the property;
 * in these checks 1 moves x and y, 3 scales, 4 rotates and 5 sets alpha. JUnit makes a new
 * instance for each test, so img, manager and calls start fresh, while the pool size and the
 * accessor registration are static and shared.
 */
package branerio.hundreddoors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.hundreddoors.core.ActorSerializer;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.easing.Quad;

public class TweenEngineTest {
  private final TweenManager manager = new TweenManager();
  private final Image img = new Image();
  private int calls;
  /**
   * Counts every event it receives, so calls tells how many times a callback fired across all the
   * tweens that use it.
   */
  private final TweenCallback counter = new TweenCallback() {
    @Override
    public void onEvent(int type, ActionResult source) {
      calls++;
    }
  };

  /**
   * Runs once before any tween is built, so every TweenFactory call in the class sees a pool of 5
   * and the Actor accessor.
   */
  @BeforeClass
  public static void registerAccessors() {
    TweenFactory.setPoolSize(5);
    TweenFactory.registerAccessor(Actor.class, new ActorSerializer());
  }

  /**
   * Deltas add up, so each call checks the state at the running total of game time; floats are
   * compared within 1e-4.
   */
  private void step(float delta, float x, float scale, float alpha, int callbacks) {
    manager.update(delta);
    assertEquals(x, img.getX(), 1e-4f);
    assertEquals(scale, img.getScaleX(), 1e-4f);
    assertEquals(alpha, img.getColor().a, 1e-4f);
    assertEquals(callbacks, calls);
  }

  @Test
  public void tweenMovesActorThroughItsAccessorWithItsEasing() {
    // After 1 s of 2 s, t = 0.5 and Quad.in squares it to 0.25, so x = 25 and y = 12.5; the linear
    // scale goes 1 to 2 of its 1 to 3 range, and alpha goes from 1 to 0.5.
    TweenFactory.to(img, 1, 2f).target(100, 50).ease(Quad.in).start(manager);
    Tween.to(img, 3, 2).target(3, 3).ease(Linear.inOut).start(manager);
    TweenFactory.create(img, 5, 2f).alpha(0).ease(Linear.inOut).start(manager);
    step(1f, 25f, 2f, 0.5f, 0);
    assertEquals(12.5f, img.getY(), 1e-4f);
    // At 2.5 s every tween has passed its 2 s end, so each is held at its target.
    step(1.5f, 100f, 3f, 0f, 0);
    assertEquals(50f, img.getY(), 1e-4f);
  }

  @Test
  public void sequenceRunsInTurnParallelTogetherCallbackOnce() {
    // The second child reads its start values when it begins, after the parallel group.
    ActionSequence.createSequence()
        .beginParallel().push(TweenFactory.to(img, 3, 1f).target(0.5f, 0.5f).ease(Linear.inOut))
        .push(TweenFactory.to(img, 5, 2f).target(0).ease(Linear.inOut)).end()
        .push(TweenFactory.to(img, 3, 1f).target(1, 1).ease(Linear.inOut))
        .setCallback(counter).start(manager);
    // At 0.5 s both parallel children run: scale is halfway from 1 to 0.5 (0.75) and alpha halfway
    // through its 2 s (0.75).
    step(0.5f, 0, 0.75f, 0.75f, 0);
    step(1f, 0, 0.5f, 0.25f, 0);
    // At 2.5 s the parallel group ended at 2 s, and the last child, starting from 0.5, is halfway
    // to 1 (0.75).
    step(1f, 0, 0.75f, 0f, 0);
    // At 3 s the sequence ends and the callback fires once; the next step shows it does not fire
    // again.
    step(0.5f, 0, 1f, 0f, 1);
    step(1f, 0, 1f, 0f, 1);

    // begin() roots are sequences and end() with no open group does nothing; create() roots are
    // parallel.
    ActionSequence.begin().then().push(TweenFactory.to(img, 1, 1f).target(10, 0).ease(Linear.inOut))
        .push(TweenFactory.to(img, 3, 1f).target(2, 2).ease(Linear.inOut)).end().start(manager);
    // Both alpha children start together from alpha 0; at 0.5 s the short one ends at 0.5 and the
    // long one is halfway to 1, also 0.5, and onComplete waits for the long one at 1 s, taking
    // calls from 1 to 2.
    ActionSequence.create().push(TweenFactory.to(img, 5, 1f).target(1).ease(Linear.inOut))
        .push(TweenFactory.to(img, 5, 0.5f).target(0.5f).ease(Linear.inOut)).end().onComplete(counter).start(manager);
    // The begin() root runs its children in turn: x is halfway to 10 while the scale tween has not
    // started.
    step(0.5f, 5f, 1f, 0.5f, 1);
    step(0.5f, 10f, 1f, 1f, 2);
  }

  @Test
  public void repeatYoyoAndRelativeTargets() {
    img.setRotation(10);
    // Relative targets are offsets from the rotation read as each child starts: 10 to 8, then 8 to
    // 12; repeatYoyo(-1, 0) repeats without end, playing backwards on every other pass.
    ActionSequence.createSequence().begin()
        .push(TweenFactory.to(img, 4, 1f).targetRelative(-2).ease(Linear.inOut))
        .push(TweenFactory.to(img, 4, 1f).targetRelative(4).ease(Linear.inOut)).end().repeatYoyo(-1, 0).start(manager);
    // An open group is closed by start; repeat(1, 0) plays twice from the same start.
    ActionSequence.createSequence().beginSequence().push(TweenFactory.to(img, 5, 1f).target(0).ease(Linear.inOut))
        .repeat(1, 0).setCallback(counter).start(manager);
    step(0.5f, 0, 1, 0.5f, 0);
    assertEquals(9f, img.getRotation(), 1e-4f);
    // At 1.5 s the second child is halfway from 8 to 12 (10), and the alpha tween, in its second
    // play, is again halfway from 1 (0.5).
    step(1f, 0, 1, 0.5f, 0);
    assertEquals(10f, img.getRotation(), 1e-4f);
    step(0.5f, 0, 1, 0f, 1);
    assertEquals(12f, img.getRotation(), 1e-4f);
    // At 2.25 s the yoyo runs backwards: 12 minus a quarter of 4 is 11.
    step(0.25f, 0, 1, 0f, 1);
    assertEquals(11f, img.getRotation(), 1e-4f);
    // At 3.5 s the backward pass reached 8 at 3 s and is halfway back to 10 (9); at 4.25 s the
    // forward pass is a quarter from 10 to 8 (9.5).
    step(1.25f, 0, 1, 0f, 1);
    assertEquals(9f, img.getRotation(), 1e-4f);
    step(0.75f, 0, 1, 0f, 1);
    assertEquals(9.5f, img.getRotation(), 1e-4f);
  }

  @Test
  public void finishedTweenLeavesManagerForPoolKilledOneStaysSilent() {
    // On a single tween delay gives the target value; on a timeline it delays the start.
    img.getColor().a = 0;
    // No target is set; after 1 s the tween has ended at alpha 1 and fired the callback once.
    ActionSequence leaf = TweenFactory.to(img, 5, 1f).delay(1f).ease(Linear.inOut).setCallback(counter);
    leaf.start(manager);
    step(1f, 0, 1, 1f, 1);
    step(0f, 0, 1, 1f, 1);
    // After the finished leaf has left the manager it is back in the pool, so the next
    // TweenFactory.to hands out the same object.
    assertSame(leaf, TweenFactory.to(img, 1, 1f));

    // The sequence waits 0.5 s, then scales from 1 to 2 over 1 s, so 0.25 s into it the scale is
    // 1.25.
    ActionSequence pulse = ActionSequence.createSequence().push(TweenFactory.to(img, 3, 1f).target(2, 2).ease(Linear.inOut))
        .delay(0.5f).setCallback(counter).start(manager);
    step(0.5f, 0, 1f, 1f, 1);
    step(0.25f, 0, 1.25f, 1f, 1);
    // Killing it mid-way freezes the scale at 1.25 and its callback never fires.
    pulse.kill();
    step(1f, 0, 1.25f, 1f, 1);
  }
}
