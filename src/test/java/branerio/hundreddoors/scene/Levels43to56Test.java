/*
 * Robolectric JUnit tests that play levels 43 to 56 through the static GdxTestDriver.current: each
 * test starts at a level, waits out the intro, then solves it and leaves through the arrow, or
 * breaks a rule and checks the screen's public fields. The helpers are static and keep no state,
 * and each tap or drag is followed by 0.1 s of game time. Shakes and the level-44 rounds also need
 * real sleeps, since the screens sample readings over real time. leave checks that the arrow is on
 * the stage and visible, taps it, waits for the next screen class and expects SceneUtils.getLevel
 * to report n + 1.
 */
package branerio.hundreddoors.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels 43 to 56 played from the start of the app: reached, solved, left; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class Levels43to56Test {
    /** GdxTestDriver.startAtLevel, then the intro's doors and camera zoom end, so taps land where the code places things. */
    private static <T extends GameScreen> T start(int n, Class<T> c) {
        T s = GdxTestDriver.startAtLevel(n, c);
        adv(1.6f);
        return s;
    }

    private static void adv(float seconds) {
        GdxTestDriver.current.advance(seconds);
    }

    private static void tap(Actor a) {
        GdxTestDriver.current.tapWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
        adv(0.1f);
    }

    /** Drags an actor by its centre to (x, y). */
    private static void drag(Actor a, float x, float y) {
        // The end point is the target for the actor's centre, not its corner, and the drag runs
        // over 5 steps.
        GdxTestDriver.current.dragWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2, x, y, 5);
        adv(0.1f);
    }

    /** A shake as the screens sample it: readings 100 ms apart whose sum jumps by 60. */
    private static void shake() throws InterruptedException {
        // A rest reading of 0 on every axis first, then a jump to 20 on each axis, which raises
        // the sum from 0 to 60.
        GdxTestDriver.current.tilt(0, 0, 0);
        adv(0.1f);
        // 120 ms of real time puts the two readings in separate 100 ms samples.
        Thread.sleep(120);
        GdxTestDriver.current.tilt(20, 20, 20);
        adv(0.1f);
    }

    /** The exit arrow shows: tap it, expect level n + 1 and its record. */
    private static void leave(Actor arrow, int n, Class<? extends GameScreen> next) {
        assertTrue(arrow.getStage() != null && arrow.isVisible());
        tap(arrow);
        GdxTestDriver.current.until(next);
        assertEquals(n + 1, SceneUtils.getLevel());
    }

    @Test
    public void level43ShakeLeverStars() throws Exception {
        DoorLevelOneScreen s = start(43, DoorLevelOneScreen.class);
        shake();
        // The shake alone moves the level to state 1.
        assertEquals(1, s.state);
        tap(s.leverImage);
        // Stars are tapped from index 3 down to 0; after all four, the state is 3.
        for (int i = 3; i >= 0; i--) tap(s.stellaImages[i]);
        assertEquals(3, s.state);
        adv(3);
        leave(s.arrowImage, 43, DoorLevelTwoScreen.class);
    }

    @Test
    public void level43StarsNotAllFoundResetTheLever() throws Exception {
        DoorLevelOneScreen s = start(43, DoorLevelOneScreen.class);
        shake();
        tap(s.leverImage);
        tap(s.stellaImages[3]);
        // With only star 3 found, 20 s of game time is enough for the level to give up.
        adv(20);
        assertEquals(0, s.state);
        // Fails if either the lever is still shown or star 3 is still marked found.
        assertFalse(s.leverImage.isVisible() || s.stellaFound[3]);
    }

    @Test
    public void level44EightRoundsOfMatchingItems() throws Exception {
        DoorLevelTwoScreen s = start(44, DoorLevelTwoScreen.class);
        // The loop has no bound: each pass taps every item whose target slot matches the current
        // step, but only while the round is unsolved. It then sleeps 100 ms of real time and
        // advances 0.05 s, until progress reaches 8.
        while (s.progress < 8) {
            if (!s.solved) {
                for (int i = 0; i < 8; i++) if (s.targetSlots[i] == s.step) tap(s.smallImages[i]);
            }
            Thread.sleep(100);
            adv(0.05f);
        }
        adv(5);
        leave(s.arrowImage, 44, ButtonSequenceScreen.class);
    }

    @Test
    public void level44RoundMissedWithWrongItemLosesProgress() throws Exception {
        DoorLevelTwoScreen s = start(44, DoorLevelTwoScreen.class);
        while (s.progress < 1) {
            if (!s.solved) {
                for (int i = 0; i < 8; i++) if (s.targetSlots[i] == s.step) tap(s.smallImages[i]);
            }
            Thread.sleep(100);
            adv(0.05f);
        }
        // Waits for the solved round to clear, so the wrong taps below fall in a fresh round.
        while (s.solved) {
            Thread.sleep(100);
            adv(0.05f);
        }
        // Taps every item whose target slot differs from the step, which leaves the round
        // unsolved.
        for (int i = 0; i < 8; i++) if (s.targetSlots[i] != s.step) tap(s.smallImages[i]);
        assertFalse(s.solved);
        // 3.1 s of real time lets the missed round run out; progress then falls to 0 and the first
        // light goes out.
        Thread.sleep(3100);
        adv(0.1f);
        assertEquals(0, s.progress);
        assertFalse(s.lightImages[0].isVisible());
    }

    @Test
    public void level45ButtonsInSequence() {
        ButtonSequenceScreen s = start(45, ButtonSequenceScreen.class);
        for (int i : s.sequence) tap(s.buttons[i]);
        adv(5.5f);
        leave(s.arrowImage, 45, BoxSolutionScreen.class);
    }

    @Test
    public void level45WrongButtonRestartsSequence() {
        ButtonSequenceScreen s = start(45, ButtonSequenceScreen.class);
        tap(s.buttons[0]);
        tap(s.buttons[5]);
        // Buttons 0 and 5 are the first two of the sequence, so the index is 2, and tapping 0
        // again resets it.
        assertEquals(2, s.sequenceIndex);
        tap(s.buttons[0]);
        assertEquals(0, s.sequenceIndex);
    }

    @Test
    public void level46BoxesDroppedInOrder() {
        BoxSolutionScreen s = start(46, BoxSolutionScreen.class);
        // Every box dropped, in index order, with its centre at (377, 270).
        for (int i = 0; i < 6; i++) drag(s.boxes[i], 377, 270);
        adv(7);
        leave(s.arrowImage, 46, DoorPuzzleScene3.class);
    }

    @Test
    public void level46WrongOrderSendsBoxesBack() {
        BoxSolutionScreen s = start(46, BoxSolutionScreen.class);
        // Swapping the first two boxes breaks the order, so after 1.2 s none stays placed and each
        // is back at slotX[i].
        for (int i : new int[] {1, 0, 2, 3, 4, 5}) drag(s.boxes[i], 377, 270);
        adv(1.2f);
        assertEquals(0, s.placedCount);
        for (int i = 0; i < 6; i++) {
            assertTrue(s.boxes[i].isVisible());
            assertEquals(s.slotX[i], s.boxes[i].getX(), 0.5f);
        }
        assertNull(s.arrowImage.getStage());
    }

    @Test
    public void level47PiecesThenKeyOpensPadlock() {
        DoorPuzzleScene3 s = start(47, DoorPuzzleScene3.class);
        float[] parkY = {0, 0, 290, 620, 740, 0, 290, 620, 740};
        // Pieces 4, 3 and 2 are parked at x 48 and pieces 8, 7 and 6 at x 430, each at its parkY;
        // piece 7 goes to (430, 620). Entries 0, 1 and 5 of parkY are not read.
        for (int i : new int[] {4, 3, 2, 8, 7, 6}) drag(s.doorImages[i], i < 5 ? 48 : 430, parkY[i]);
        // Piece i then goes to slot i - 1, its centre offset by (48, 50) from that slot's corner.
        for (int i = 1; i <= 8; i++) drag(s.doorImages[i], s.slotX[i - 1] + 48, s.slotY[i - 1] + 50);
        assertEquals(8, s.openedCount);
        tap(s.lockImage);
        adv(0.5f);
        // Two taps 0.5 s apart leave entry 0 of NumberPanel in state 2; without them,
        // level47PadlockWithoutSelectedKeyStaysShut shows the padlock stays.
        tap(s.lockImage);
        assertEquals(2, NumberPanel.getInstance().getState(0));
        tap(s.lucchettoImage);
        adv(2.6f);
        leave(s.arrowImage, 47, WheelPuzzleScene.class);
    }

    @Test
    public void level47PieceOutOfTurnDoesNotSnap() {
        DoorPuzzleScene3 s = start(47, DoorPuzzleScene3.class);
        // Piece 4 is not the next piece, so it neither counts nor stops being touchable.
        drag(s.doorImages[4], s.slotX[3] + 48, s.slotY[3] + 50);
        assertEquals(0, s.openedCount);
        assertTrue(s.doorImages[4].isTouchable());
    }

    @Test
    public void level47PadlockWithoutSelectedKeyStaysShut() {
        DoorPuzzleScene3 s = start(47, DoorPuzzleScene3.class);
        tap(s.lucchettoImage);
        adv(2.6f);
        assertTrue(s.lucchettoImage.isVisible());
        assertNull(s.arrowImage.getStage());
    }

    @Test
    public void level48WheelsForEachStep() {
        WheelPuzzleScene s = start(48, WheelPuzzleScene.class);
        for (boolean[] row : s.solutions) {
            // For each row of solutions, the wheels marked true are tapped, and then the button is
            // pressed.
            for (int i = 0; i < 3; i++) if (row[i]) tap(s.wheelImages[i]);
            tap(s.buttonImage);
            adv(0.3f);
        }
        assertEquals(6, s.tapCount);
        adv(4);
        leave(s.arrowImage, 48, DoorPuzzleScreen.class);
    }

    @Test
    public void level48WrongWheelsRestartSteps() {
        WheelPuzzleScene s = start(48, WheelPuzzleScene.class);
        tap(s.wheelImages[0]);
        tap(s.wheelImages[1]);
        tap(s.buttonImage);
        adv(0.3f);
        // Wheels 0 and 1 pass the first step, so the count is 1; pressing the button again with
        // nothing tapped drops it to 0.
        assertEquals(1, s.tapCount);
        tap(s.buttonImage);
        adv(0.3f);
        assertEquals(0, s.tapCount);
    }

    @Test
    public void level49NotesRotatedIntoOrder() {
        DoorPuzzleScreen s = start(49, DoorPuzzleScreen.class);
        for (char c : "RLLRLL".toCharArray()) {
            // L taps the note in slotOrder[0] and R the note in slotOrder[4], with 1.6 s after
            // each so its rotation ends.
            tap(s.noteImages[s.slotOrder[c == 'L' ? 0 : 4]]);
            adv(1.6f);
        }
        adv(1.4f);
        leave(s.arrowImage, 49, DoorPuzzleScene4.class);
    }

    @Test
    public void level50TiltShowsHintAndCodeOpens() {
        DoorPuzzleScene4 s = start(50, DoorPuzzleScene4.class);
        // A negative y tilt shows the hint overlay.
        GdxTestDriver.current.tilt(0, -10, 0);
        adv(0.1f);
        assertTrue(s.overlayImage.isVisible());
        for (int k : s.codeSequence) tap(s.digitLabels[k]);
        adv(1.4f);
        leave(s.arrowImage, 50, PuzzleScreen2.class);
    }

    @Test
    public void level50WrongDigitRestartsCode() {
        DoorPuzzleScene4 s = start(50, DoorPuzzleScene4.class);
        tap(s.digitLabels[1]);
        tap(s.digitLabels[0]);
        // Digits 1 then 0 match the first two steps, and 9 does not match the third.
        assertEquals(2, s.matchStep);
        tap(s.digitLabels[9]);
        assertEquals(0, s.matchStep);
    }

    @Test
    public void level51SlidingTiles() {
        PuzzleScreen2 s = start(51, PuzzleScreen2.class);
        // A fixed list of 40 tile indices, tapped in order from the level's start layout.
        for (int t : new int[] {13, 4, 14, 5, 10, 8, 5, 1, 4, 13, 9, 14, 11, 10, 1, 4, 13, 9, 14, 11,
                9, 14, 11, 7, 3, 2, 6, 1, 4, 5, 8, 4, 5, 9, 10, 6, 2, 3, 7, 11}) tap(s.tileImages[t]);
        adv(4);
        leave(s.arrowImage, 51, RingPuzzleScreen.class);
    }

    @Test
    public void level52SlidingRings() {
        RingPuzzleScreen s = start(52, RingPuzzleScreen.class);
        // A fixed list of 17 ring taps from the level's start layout.
        for (int r : new int[] {0, 1, 2, 3, 0, 5, 1, 2, 3, 0, 5, 4, 1, 2, 3, 0, 4}) tap(s.tileImages[r]);
        adv(4.6f);
        leave(s.arrowImage, 52, DoorPuzzleScene5.class);
    }

    @Test
    public void level53ShakeThenDropEveryX() throws Exception {
        DoorPuzzleScene5 s = start(53, DoorPuzzleScene5.class);
        shake();
        // The shake starts the round; the doors are dropped 1.7 s later, at (238, 490).
        assertTrue(s.active);
        adv(1.7f);
        for (int i = 0; i < 8; i++) drag(s.doors[i], 238, 490);
        adv(2.6f);
        leave(s.arrow, 53, CombinationLockScene.class);
    }

    @Test
    public void level53DropsCountOnlyWhileRoundRuns() throws Exception {
        DoorPuzzleScene5 s = start(53, DoorPuzzleScene5.class);
        drag(s.doors[0], 238, 490);
        // A drop before the shake is not counted.
        assertFalse(s.doorPlaced[0]);
        shake();
        adv(5);
        // Five seconds later the round is over, and the next drop is not counted either.
        assertFalse(s.active);
        drag(s.doors[1], 238, 490);
        assertFalse(s.doorPlaced[1]);
    }

    @Test
    public void level54CombinationDigits() {
        CombinationLockScene s = start(54, CombinationLockScene.class);
        // Digit i is tapped combination[i] times; the arrow is expected 17.5 s later.
        for (int i = 0; i < 4; i++) for (int k = 0; k < s.combination[i]; k++) tap(s.digitLabels[i]);
        adv(17.5f);
        leave(s.arrow, 54, Level55Screen.class);
    }

    @Test
    public void level55TwoButtonSequence() {
        Level55Screen s = start(55, Level55Screen.class);
        for (int b : s.correctSequence) tap(s.buttonImages[b]);
        adv(1.4f);
        leave(s.arrowImage, 55, Level56Screen.class);
    }

    @Test
    public void level55WrongPressRestartsSequence() {
        Level55Screen s = start(55, Level55Screen.class);
        for (int k = 0; k < 6; k++) tap(s.buttonImages[1]);
        tap(s.buttonImages[1]);
        // After seven taps of button 1, the step reads 1; a tap of button 0 then resets it to 0.
        assertEquals(1, s.sequenceStep);
        tap(s.buttonImages[0]);
        assertEquals(0, s.sequenceStep);
    }

    @Test
    public void level56ShakePictureAndTilePattern() throws Exception {
        Level56Screen s = start(56, Level56Screen.class);
        float y = s.picassoImage.getY();
        shake();
        adv(0.5f);
        // The shake lifts the picture above the y it had before.
        assertTrue(s.picassoImage.getY() > y);
        // Every tile whose target flag is true is tapped once, in index order over the 36 tiles.
        for (int i = 0; i < 36; i++) if (s.tileTargets[i]) tap(s.tileImages[i]);
        adv(3.5f);
        leave(s.arrowImage, 56, FiveDoorScreen.class);
    }

    @Test
    public void backReturnsHome() {
        start(45, ButtonSequenceScreen.class);
        // Back from level 45 leads to the menu screen.
        GdxTestDriver.current.pressBack();
        GdxTestDriver.current.until(MenuScreen.class);
    }
}
