package branerio.hundreddoors.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels 57 to 70 through the running app: reached, played to the open door, left to the next level. */
@RunWith(RobolectricTestRunner.class)
public class Levels57to70Test {
    GdxTestDriver d;

    /** GdxTestDriver.startAtLevel, then the intro's doors and camera zoom end, so taps land where the code places things. */
    private <T extends GameScreen> T start(int n, Class<T> c) {
        T s = GdxTestDriver.startAtLevel(n, c);
        d = GdxTestDriver.current;
        d.advance(3);
        return s;
    }

    /** Taps the middle of an actor on the stage. */
    private void tap(Actor a) {
        Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        tapAt(v.x, v.y);
    }

    private void tapAt(float x, float y) {
        d.tapWorld(x, y);
        d.advance(0.1f);
    }

    /** The exit arrow shows; tapping it leads to level n + 1, which is saved. */
    private void leave(Actor arrow, int n, Class<? extends GameScreen> next) {
        assertNotNull(arrow.getStage());
        assertEquals(1f, arrow.getColor().a, 0.01f);
        tap(arrow);
        d.until(next);
        assertEquals(n + 1, SceneUtils.getLevel());
    }

    @Test
    public void level57OpensDoorsZeroAndTwoOnly() throws Exception {
        FiveDoorScreen s = start(57, FiveDoorScreen.class);
        // nested circles centred on x 240: the part of door i that no smaller door covers
        tapAt(240, 670); // door 1
        tapAt(240, 740); // door 0
        tapAt(240, 600); // door 2
        d.advance(4);
        assertNull(s.arrowImage.getStage()); // door 1 open too: not solved
        tapAt(240, 670);
        d.advance(5.5f);
        leave(s.arrowImage, 57, GridDoorScreen.class);
    }

    @Test
    public void level58OpensTheSixGridDoorsOfTheSolution() throws Exception {
        GridDoorScreen s = start(58, GridDoorScreen.class);
        for (int i : new int[] {0, 2, 4, 11, 13, 16, 22}) tap(s.doorImages[i]);
        assertEquals(1f, s.doorImages[0].getColor().a, 0.01f); // an open door shows
        d.advance(4);
        assertNull(s.arrowImage.getStage()); // door 0 open too: not solved
        tap(s.doorImages[0]);
        d.advance(5.5f);
        leave(s.arrowImage, 58, DoorPuzzleScreen2.class);
    }

    @Test
    public void level59SweepsTheStonesWithTheBroomThenTurnsTheTiles() throws Exception {
        DoorPuzzleScreen2 s = start(59, DoorPuzzleScreen2.class);
        d.dragWorld(120, 282, 360, 282, 4);
        tap(s.tiles[0]);
        assertEquals(10, s.tapsLeft); // no broom in hand: a fling does nothing
        assertEquals(0, s.rotations[0]); // tiles stay until the stones are gone
        tap(s.broomImage); // into the bag
        d.advance(1.5f);
        tap(s.broomImage); // selected
        for (int i = 0; i < 10; i++) {
            d.dragWorld(120, 282, 360, 282, 4);
            d.advance(0.2f);
        }
        assertNull(s.stonesImage.getStage());
        for (int i : new int[] {0, 0, 2, 3, 3, 3}) tap(s.tiles[i]);
        d.advance(10);
        leave(s.arrowImage, 59, PaintingScreen.class);
    }

    /** Tilts the device so that the ball rolls to x, then levels it. */
    private void roll(Actor ball, float x) {
        float dir = Math.signum(x - ball.getX());
        d.tilt(-10 * dir, 0, 0);
        for (int i = 0; i < 300 && (x - ball.getX()) * dir > 0; i++) d.advance(1 / 30f);
        d.tilt(0, 0, 0);
    }

    @Test
    public void level60ShakesTheBallDownAndRollsItOffTheRugsInTurn() throws Exception {
        PaintingScreen s = start(60, PaintingScreen.class);
        d.dragWorld(30, 557, 80, 557, 4);
        d.advance(0.1f);
        assertEquals(10, s.quadro1Hits); // no rag in hand: a fling does nothing
        tap(s.patch);
        d.advance(1.5f);
        tap(s.patch);
        for (int i = 0; i < 10; i++) {
            d.dragWorld(30, 557, 80, 557, 4);
            d.advance(0.2f);
        }
        assertNull(s.quadro1Image.getStage()); // the painting is wiped away
        d.tilt(0, 0, 0); // a shake: the three axes change by 60 within a 100 ms sample
        Thread.sleep(120);
        d.advance(1 / 30f);
        d.tilt(20, 20, 20);
        Thread.sleep(120);
        d.advance(1 / 30f);
        d.tilt(0, 0, 0);
        d.advance(2.2f);
        assertEquals(231, s.ball.getY(), 0.1f);
        roll(s.ball, 390); // rug 2 left first: the pattern 1 2 1 2 1 starts over
        roll(s.ball, 200);
        assertEquals(0, s.patternIndex);
        for (float x : new float[] {-20, 390, -20, 390, -20, 200}) roll(s.ball, x);
        d.advance(4);
        leave(s.arrow, 60, WheelLockScreen.class);
    }

    @Test
    public void level61TiltShowsTheClueAndTheCoronasTurnToTheCode() throws Exception {
        WheelLockScreen s = start(61, WheelLockScreen.class);
        d.tilt(-10, 0, 0); // the wheel rolls right to its end: the clue's first frame
        d.advance(3);
        assertEquals(413, s.wheel.getX(), 0.1f);
        assertEquals(s.clueFrames[1], ((TextureRegionDrawable) s.clue.getDrawable()).getRegion());
        d.tilt(0, 0, 0);
        int[] taps = {13, 3, 7, 4, 1, 1, 6, 5, 3, 2}; // the first one wraps past 7 to 5
        for (int i = 0; i < 10; i++) for (int t = 0; t < taps[i]; t++) tap(s.coronas[i]);
        d.advance(7.5f);
        leave(s.arrow, 61, PyramidLockScreen.class);
    }

    @Test
    public void level62LabelsOfOneGroupTurnOneDigitOfTheCode() throws Exception {
        PyramidLockScreen s = start(62, PyramidLockScreen.class);
        for (int i : new int[] {0, 0, 1, 1, 2}) tap(s.digitLabels[i]); // labels 0-2: the first digit
        assertEquals("5", s.digitLabels[1].getText().toString());
        for (int i : new int[] {4, 6, 5, 6, 5}) tap(s.digitLabels[i]);
        d.advance(5.5f);
        leave(s.arrow, 62, DoorPuzzleScene6.class);
    }

    @Test
    public void level63BallsInOrderShowTheSwitchThenTheLightAndBallsUpsideDown() throws Exception {
        DoorPuzzleScene6 s = start(63, DoorPuzzleScene6.class);
        d.dragWorld(0, 313, 400, 313, 4); // the rug slides off ball 0
        for (int i : new int[] {0, 1, 0}) tap(s.ballImages[i]);
        assertEquals(0, s.pressCount); // out of order: the count starts over
        for (int i = 0; i < 9; i++) tap(s.ballImages[i]);
        tap(s.switchImage);
        tap(s.lightImage);
        assertEquals(0, s.sequenceStep); // not upside down: the light ignores the tap
        d.tilt(0, -10, 0);
        tap(s.lightImage);
        for (int i = 0; i < 8; i++) tap(s.altBallImages[i]);
        d.advance(5.5f);
        leave(s.arrowImage, 63, DoorPuzzleScreen3.class);
    }

    /** Drags each arrow of level 64 to the height of its slot (0 low, 1 middle, 2 high), then presses the button. */
    private void setArrows(DoorPuzzleScreen3 s, int a, int b) {
        int[] slots = {a, b};
        for (int i = 0; i < 2; i++) {
            Actor arrow = s.arrows[i];
            d.dragWorld(arrow.getX() + 20, arrow.getY() + 30, arrow.getX() + 20, 400 + 90 * slots[i], 4);
            d.advance(0.1f);
        }
        tap(s.buttonImage);
    }

    @Test
    public void level64ArrowsAreDraggedToSixCombinationsInARow() throws Exception {
        DoorPuzzleScreen3 s = start(64, DoorPuzzleScreen3.class);
        setArrows(s, 2, 1); // either order matches
        assertEquals(1, s.step);
        setArrows(s, 2, 1); // the second pair is (0, 2): a mismatch starts over
        assertEquals(0, s.step);
        for (int[] p : new int[][] {{1, 2}, {0, 2}, {0, 1}, {1, 2}, {0, 2}, {0, 1}}) setArrows(s, p[0], p[1]);
        d.advance(3.5f);
        leave(s.exitImage, 64, WheelDoorScreen.class);
    }

    @Test
    public void level65EachWheelTurnsAsOftenAsItsDialBlinks() throws Exception {
        WheelDoorScreen s = start(65, WheelDoorScreen.class);
        int[] taps = {8, 13, 7}; // counted mod 10: 13 turns read 3
        for (int i = 0; i < 3; i++) for (int t = 0; t < taps[i]; t++) tap(s.wheels[i]);
        d.advance(6);
        leave(s.exitImage, 65, DoorCodeScreen.class);
    }

    @Test
    public void level66DigitsStepToTheCode() throws Exception {
        DoorCodeScreen s = start(66, DoorCodeScreen.class);
        int[] taps = {19, 8}; // 9 wraps back to 0: 19 taps read 9
        for (int i = 0; i < 2; i++) for (int t = 0; t < taps[i]; t++) tap(s.digitLabels[i]);
        d.advance(12.5f);
        leave(s.arrowImage, 66, TubeDoorScreen.class);
    }

    @Test
    public void level67TubesTappedInOrder() throws Exception {
        TubeDoorScreen s = start(67, TubeDoorScreen.class);
        for (int i : new int[] {0, 2, 0}) tap(s.tubeImages[i]);
        assertEquals(0, s.sequenceIndex); // a wrong tube starts over, even tube 0
        for (int i : new int[] {0, 2, 3, 1}) tap(s.tubeImages[i]);
        d.advance(21);
        leave(s.arrowImage, 67, DoorLevelScreen.class);
    }

    @Test
    public void level68ArrowColumnsAreDraggedIntoAPeakAndAValley() throws Exception {
        DoorLevelScreen s = start(68, DoorLevelScreen.class);
        Actor a = s.arrows[0];
        d.dragWorld(a.getX() + 23, a.getY() + 27, 300, a.getY() + 27, 1);
        d.advance(0.1f);
        assertEquals(114, a.getX(), 0.1f); // past its limit: the arrow stays
        float[] x = {120, 150, 180, 150, 120, 310, 280, 250, 280, 310};
        for (int i = 0; i < 10; i++) {
            a = s.arrows[i];
            d.dragWorld(a.getX() + 23, a.getY() + 27, x[i] + 23, a.getY() + 27, 4);
            d.advance(0.1f);
        }
        d.advance(45);
        leave(s.nextButton, 68, CodeLockScreen.class);
    }

    @Test
    public void level69FourDigitsStepToTheCode() throws Exception {
        CodeLockScreen s = start(69, CodeLockScreen.class);
        int[] taps = {15, 6, 4, 8}; // 9 wraps back to 0: 15 taps read 5
        for (int i = 0; i < 4; i++) for (int t = 0; t < taps[i]; t++) tap(s.digitLabels[i]);
        d.advance(21);
        leave(s.nextButton, 69, FishScene.class);
    }

    /** Drags a fish of level 70 from its middle to the point (x, y). */
    private void dragFish(Actor fish, float x, float y) {
        d.dragWorld(fish.getX() + 30, fish.getY() + 20, x, y, 4);
        d.advance(0.1f);
    }

    @Test
    public void level70FishFedToTheMouthInOrder() throws Exception {
        FishScene s = start(70, FishScene.class);
        for (int i = 0; i < 5; i++) dragFish(s.fishes[i], 219, 467);
        assertEquals(0, s.placedCount); // five in the wrong order: all go home
        assertTrue(s.fishes[0].isVisible());
        d.advance(1.2f);
        dragFish(s.fishes[4], 219, 467);
        dragFish(s.fishes[0], 400, 600); // missed the mouth: back home, the fish fed so far stay fed
        d.advance(1.2f);
        d.pressBack(); // left with one fish fed, and played again
        d.until(MenuScreen.class);
        d.tapWorld(240, 324); // PLAY
        d.until(FishScene.class);
        d.advance(3);
        for (int i : new int[] {4, 3, 2, 0, 1}) dragFish(s.fishes[i], 219, 467);
        d.advance(3.5f);
        leave(s.arrow, 70, DoorPuzzleScene7.class);
    }

    @Test
    public void reloadRestartsTheLevel() throws Exception {
        DoorPuzzleScreen2 s = start(59, DoorPuzzleScreen2.class);
        tap(s.broomImage);
        d.advance(1.5f);
        tap(s.broomImage);
        d.dragWorld(120, 282, 360, 282, 4);
        d.advance(0.2f);
        assertEquals(9, s.tapsLeft);
        tapAt(433, 139); // reload
        d.advance(1);
        assertEquals(10, s.tapsLeft);
        assertEquals(0, NumberPanel.getInstance().getState(0)); // the broom is back in the room
        assertEquals(1f, s.stonesImage.getColor().a, 0.01f);
    }

    @Test
    public void backReturnsHome() throws Exception {
        start(57, FiveDoorScreen.class);
        int shown = SceneManager.getInstance().sceneCount;
        d.pressBack(); // held for three frames
        d.until(MenuScreen.class);
        assertEquals(shown + 1, SceneManager.getInstance().sceneCount);
        assertEquals(57, SceneUtils.getLevel());
    }
}
