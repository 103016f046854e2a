/*
 * JUnit tests run under Robolectric that drive levels 29 to 42 through GdxTestDriver. Every test
 * starts the app at a level and waits out the intro. It then taps, drags, tilts or shakes the
 * screen's own actors and reads the screen's public fields to check progress. Solving tests end in
 * exit, which taps the arrow, waits for the next screen class and checks that SceneUtils.getLevel
 * reports n + 1; the others check that wrong moves reset or are ignored. The helpers share the
 * driver held in d, so start must run first in each test. Game time moves only through advance,
 * while shakes and number reveals also need real sleeps.
 */
package branerio.hundreddoors.scene;

import static org.junit.Assert.*;

import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.core.SceneUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Levels29to42Test {
    /**
     * Set by start from GdxTestDriver.current; every other helper dereferences it, so it is null
     * until start has run.
     */
    private GdxTestDriver d;

    /** GdxTestDriver.startAtLevel, then the intro's doors and camera zoom end, so taps land where the code places things. */
    private <T extends GameScreen> T start(int n, Class<T> screen) {
        T s = GdxTestDriver.startAtLevel(n, screen);
        d = GdxTestDriver.current;
        d.advance(1.6f);
        return s;
    }

    /** The exit arrow shows; tapping it leads to level n + 1, which is then the saved level. */
    private void exit(Actor arrow, int n, Class<? extends GameScreen> next) {
        // A non-null stage shows the arrow was added to the scene, which isVisible alone does not
        // show.
        assertNotNull(arrow.getStage());
        assertTrue(arrow.isVisible());
        tap(arrow);
        // Hands control to the driver until a screen of class next is shown; the tap alone only
        // starts the change.
        d.until(next);
        assertEquals(n + 1, SceneUtils.getLevel());
    }

    private void tap(Actor a) {
        // scene2d positions are lower-left corners, so adding half the width and height taps the
        // actor's centre in world coordinates.
        d.tapWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
        // A short step of game time after each tap, so the screen handles one input before the
        // next arrives.
        d.advance(0.05f);
    }

    /** Drags a from its centre so that its corner ends at (x, y). */
    private void drag(Actor a, float x, float y) {
        // Start and end points carry the same half-size offset, so an actor that follows the
        // pointer moves its corner from (getX, getY) to (x, y).
        d.dragWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2, x + a.getWidth() / 2, y + a.getHeight() / 2, 8);
        d.advance(0.05f);
    }

    /**
     * Shakes (readings jumping by 300 between 100 ms samples; the screens read System.currentTimeMillis)
     * until the screen reacts; a cached screen ignores shakes for 1.5 s after its last one.
     */
    private void shake(BooleanSupplier reacted) throws InterruptedException {
        // At most 25 rounds of about 110 ms of real time; the loop stops as soon as reacted
        // reports true.
        for (int i = 0; i < 25 && !reacted.getAsBoolean(); i++) {
            // i % 2 * 300 gives readings of 0, 300, 0, 300 for i = 0, 1, 2, 3, so each pair of
            // neighbouring samples differs by 300.
            d.tilt(i % 2 * 300, 0, 0);
            // Sleeping 110 ms, longer than the 100 ms sample gap, puts each reading in its own
            // sample.
            Thread.sleep(110);
            d.advance(0.05f);
        }
        assertTrue(reacted.getAsBoolean());
    }

    @Test
    public void level29TilesInOrderOpenTheDoor() throws Exception {
        DoorPuzzleScene2 s = start(29, DoorPuzzleScene2.class);
        // The tile order that solves level 29; level29WrongTileStartsOver shows that a tap out of
        // this order resets the step.
        for (int i : new int[] {5, 6, 7, 4, 1, 0, 2, 3}) tap(s.tiles[i]);
        // Lets the door finish opening before exit looks for the arrow.
        d.advance(1.5f);
        exit(s.arrow, 29, DoorScreen.class);
    }

    @Test
    public void level30FastTapsWindTheHandPastItsEnd() throws Exception {
        DoorScreen s = start(30, DoorScreen.class);
        // The taps hit a fixed world point without advancing; level30SlowTapsUnwind shows that the
        // same count spread out at 0.5 s leaves the angle at 0.
        for (int i = 0; i < 13; i++) d.tapWorld(430, 496); // within one frame
        d.advance(1.5f);
        assertTrue(s.doorsOpened);
        exit(s.arrowImage, 30, MirrorDoorScreen.class);
    }

    @Test
    public void level31ShakeMirrorAndCode() throws Exception {
        MirrorDoorScreen s = start(31, MirrorDoorScreen.class);
        shake(() -> s.windowLit);
        // Keeps the mirror's y, so it moves only sideways to x = 30;
        // level31MirrorNeedsLightAndCodeNeedsMirror shows this fails before the window is lit.
        drag(s.mirrorImage, 30, s.mirrorImage.getY());
        assertTrue(s.mirrorAligned);
        // code holds digit indices; each one picks the label to tap, in order.
        for (int i : s.code) tap(s.digitLabels[i]);
        d.advance(1.5f);
        exit(s.arrowImage, 31, KeyPuzzleScreen.class);
    }

    @Test
    public void level32ShakeThenKeysInOrder() throws Exception {
        KeyPuzzleScreen s = start(32, KeyPuzzleScreen.class);
        shake(() -> s.locked);
        // 3.2 s of game time passes between the shake and the first drag.
        d.advance(3.2f);
        // Door i goes to the slot named by solutionOrder[i]; if solutionOrder[0] were 2, door 0
        // would land on (slotX[2], slotY[2]).
        for (int i = 0; i < 7; i++) drag(s.doors[i], s.slotX[s.solutionOrder[i]], s.slotY[s.solutionOrder[i]]);
        assertEquals(7, s.step);
        d.advance(1.5f);
        exit(s.exitButton, 32, SlotScreen.class);
    }

    @Test
    public void level33FlyingSymbolsInOrder() throws Exception {
        SlotScreen s = start(33, SlotScreen.class);
        for (Timer t : s.timers) t.stop(); // the test fires the flights itself (FlipTask), not on the real clock
        // Stepping a FlipTask for slot 0 by hand makes the symbol shown there predictable.
        FlipTask flight = new FlipTask(s, 0);
        while (s.index < 7) {
            // Flights run until slot 0 targets the symbol the screen expects next, which is the
            // current index.
            do flight.run(); while (s.targets[0] != s.index);
            d.advance(1.2f); // on screen, whatever the flight's speed
            tap(s.slotImages[0]);
        }
        d.advance(1.5f);
        exit(s.exitButton, 33, PuzzleScreen.class);
    }

    @Test
    public void level34Combination() throws Exception {
        PuzzleScreen s = start(34, PuzzleScreen.class);
        // Button i is tapped targets[i] times; a target of 3 means three taps, a target of 0 means
        // none.
        for (int i = 0; i < 4; i++) for (int k = 0; k < s.targets[i]; k++) tap(s.buttons[i]);
        // 33 s of game time passes before exit looks for the arrow.
        d.advance(33);
        exit(s.arrow, 34, RouletteScreen.class);
    }

    /** Presses, each time, a button whose dial is off zero (the buttons show which dial they turn). */
    private void turnDialsToZero(RouletteScreen s) {
        // Bounded at 60 presses; if the dials are still off zero after that, the caller's later
        // checks fail instead.
        for (int n = 0; n < 60; n++) {
            int slot = -1;
            // buttonOrder maps a button slot to the dial it turns, and a dial counts as at zero
            // when its position is a multiple of its step count. With 8 steps, position 16 is zero
            // and 17 is not. The last off-zero slot found is pressed.
            for (int i = 0; i < 4; i++) if (s.dialPositions[s.buttonOrder[i]] % s.dialSteps[s.buttonOrder[i]] != 0) slot = i;
            if (slot < 0) return;
            tap(s.buttons[slot]);
        }
    }

    @Test
    public void level35DialsBackToZero() throws Exception {
        RouletteScreen s = start(35, RouletteScreen.class);
        turnDialsToZero(s);
        d.advance(21);
        exit(s.arrow, 35, ToggleDoorsScreen.class);
    }

    @Test
    public void level35DialsStayOnceSolved() throws Exception {
        RouletteScreen s = start(35, RouletteScreen.class);
        turnDialsToZero(s);
        // A copy, so the comparison below is not made against the screen's own array.
        int[] p = s.dialPositions.clone();
        tap(s.buttons[0]);
        // Once the dials read zero, a further press leaves every position as it was.
        assertArrayEquals(p, s.dialPositions);
    }

    @Test
    public void level36Switches() throws Exception {
        ToggleDoorsScreen s = start(36, ToggleDoorsScreen.class);
        for (int i : new int[] {0, 3, 4, 5}) tap(s.toggles[i]);
        d.advance(4.5f);
        exit(s.arrow, 36, FlipDoorsScreen.class);
    }

    /** FlipTask2 shows the nine numbers every 0.5 s on the real clock (libGDX Timer), then hides them. */
    private void watchTheNumbers(FlipDoorsScreen s) throws InterruptedException {
        // Up to 200 rounds of 50 ms of real time, about 10 s, stopping once all nine numbers have
        // been revealed.
        for (int i = 0; i < 200 && s.revealed < 9; i++) {
            Thread.sleep(50);
            d.advance(0.05f);
        }
        // Real time past the 0.5 s Timer period, so the hide step after the last reveal can run
        // before the taps.
        Thread.sleep(600);
        d.advance(0.1f);
    }

    @Test
    public void level37RepeatTheShownOrder() throws Exception {
        FlipDoorsScreen s = start(37, FlipDoorsScreen.class);
        watchTheNumbers(s);
        // The loop walks a copy of order, so the taps follow the values read here whatever the
        // screen writes to the array while they happen.
        for (int i : s.order.clone()) tap(s.flipButtons[i]);
        d.advance(1.5f);
        exit(s.arrow, 37, HeartHatScene.class);
    }

    @Test
    public void level38PiecesTurnedInOrder() throws Exception {
        HeartHatScene s = start(38, HeartHatScene.class);
        // Piece i is tapped solution[i] times before moving on to piece i + 1.
        for (int i = 0; i < 8; i++) for (int k = 0; k < s.solution[i]; k++) tap(s.choiceImages[i]);
        d.advance(1.5f);
        exit(s.arrowImage, 38, WheelLockScene.class);
    }

    @Test
    public void level39AxePadlockTiltButton() throws Exception {
        WheelLockScene s = start(39, WheelLockScene.class);
        tap(s.axeImage);
        d.advance(1);
        // The second tap selects the axe; level39PadlockNeedsTheSelectedAxeAndButtonStoppedWheels
        // shows that a single tap picks it up without selecting it.
        tap(s.axeImage);
        tap(s.padlockImage);
        assertTrue(s.unlocked);
        // The tilt comes before the button; in the other level-39 test the button is pressed
        // without a tilt and the wheel stays visible.
        d.tilt(0, -10, 0);
        d.advance(0.1f);
        tap(s.buttonImage);
        d.advance(1.5f);
        exit(s.arrowImage, 39, Level40Screen.class);
    }

    private void lightAllLamps(Level40Screen s) {
        // Each tap lands 44 units from the lamp's corner, and no advance comes between taps;
        // level40LampsLitOneByOneFadeInTime shows that 0.5 s gaps leave the level unsolved.
        for (Actor l : s.lamps) d.tapWorld(l.getX() + 44, l.getY() + 44); // within one frame
        d.advance(5.5f);
    }

    @Test
    public void level40AllLampsAtOnce() throws Exception {
        Level40Screen s = start(40, Level40Screen.class);
        lightAllLamps(s);
        exit(s.arrowImage, 40, Level41Screen.class);
    }

    /** The reload button shows the level anew; solved before, it can be solved again. */
    @Test
    public void level40ReloadRestarts() throws Exception {
        Level40Screen s = start(40, Level40Screen.class);
        lightAllLamps(s);
        // A fixed world point rather than an actor.
        d.tapWorld(433, 139); // reload
        d.advance(2);
        // After the reload the arrow is no longer on the stage, so the level is unsolved again.
        assertNull(s.arrowImage.getStage());
        lightAllLamps(s);
        assertNotNull(s.arrowImage.getStage());
    }

    @Test
    public void level41HandPicksSigns() throws Exception {
        Level41Screen s = start(41, Level41Screen.class);
        for (int i = 0; i < 6; i++) {
            tap(s.handImage);
            // Sign i is tapped solution[i] times after one tap of the hand.
            for (int k = 0; k < s.solution[i]; k++) tap(s.signs[i]);
        }
        d.advance(27);
        exit(s.arrowImage, 41, DoorsScreen.class);
    }

    @Test
    public void level42PiecesShakeAndDoors() throws Exception {
        DoorsScreen s = start(42, DoorsScreen.class);
        // Front pieces 1 to 3 go to slots 0 to 2; level42PiecesInOrderAndDoorsOnTheirSpot shows
        // that piece 2 dropped first is sent back.
        for (int i = 1; i < 4; i++) drag(s.frontImages[i], s.slotX[i - 1], s.slotY[i - 1]);
        assertTrue(s.allPlaced);
        shake(() -> s.shakeEnabled);
        d.advance(3.2f);
        for (int i = 0; i < 3; i++) drag(s.doorImages[i], s.snapX[i], s.snapY[i]);
        d.advance(1.5f);
        exit(s.arrowImage, 42, DoorLevelOneScreen.class);
    }

    @Test
    public void backReturnsHome() throws Exception {
        start(37, FlipDoorsScreen.class);
        d.pressBack();
        d.until(MenuScreen.class);
    }

    @Test
    public void level29WrongTileStartsOver() throws Exception {
        DoorPuzzleScene2 s = start(29, DoorPuzzleScene2.class);
        for (int i : new int[] {5, 6}) tap(s.tiles[i]);
        // Tiles 5 and 6 are the first two of the solving order, so the step reaches 2.
        assertEquals(2, s.step);
        tap(s.tiles[0]);
        // Tile 0 is not the third of the order, so the step drops back to 0.
        assertEquals(0, s.step);
        for (int i : new int[] {5, 6, 5}) tap(s.tiles[i]); // a wrong tap that is the first of the order counts as it
        assertEquals(1, s.step);
    }

    @Test
    public void level30SlowTapsUnwind() throws Exception {
        DoorScreen s = start(30, DoorScreen.class);
        for (int i = 0; i < 20; i++) {
            tap(s.buttonImage);
            d.advance(0.5f);
        }
        // After 20 spaced taps, the hand has turned back to angle 0.
        assertEquals(0, s.clockAngle);
        assertFalse(s.doorsOpened);
    }

    @Test
    public void level31MirrorNeedsLightAndCodeNeedsMirror() throws Exception {
        MirrorDoorScreen s = start(31, MirrorDoorScreen.class);
        drag(s.mirrorImage, 30, s.mirrorImage.getY());
        // Before the window is lit, the same drag that aligns the mirror in
        // level31ShakeMirrorAndCode does not.
        assertFalse(s.mirrorAligned);
        tap(s.digitLabels[s.code[0]]);
        // A correct first digit is ignored while the mirror is not aligned.
        assertEquals(0, s.codeStep);
        shake(() -> s.windowLit);
        drag(s.mirrorImage, 30, s.mirrorImage.getY());
        assertTrue(s.mirrorAligned);
        tap(s.digitLabels[s.code[0]]);
        tap(s.digitLabels[s.code[0]]); // wrong, and not taken as a new first digit
        assertEquals(0, s.codeStep);
    }

    @Test
    public void level32KeysStayUntilShakenAndWrongDropsGoHome() throws Exception {
        KeyPuzzleScreen s = start(32, KeyPuzzleScreen.class);
        float x = s.doors[0].getX();
        drag(s.doors[0], 240, 600);
        // Before the shake the door does not move at all, so the tolerance is 0.
        assertEquals(x, s.doors[0].getX(), 0);
        shake(() -> s.locked);
        d.advance(3.2f);
        // Door 0 dropped on the slot for the second step is a wrong drop.
        drag(s.doors[0], s.slotX[s.solutionOrder[1]], s.slotY[s.solutionOrder[1]]);
        d.advance(1.1f);
        assertEquals(0, s.step);
        // After 1.1 s the door is back near its home x, within half a unit.
        assertEquals(s.homeX[0], s.doors[0].getX(), 0.5f);
    }

    @Test
    public void level33WrongSymbolHidesTheSequence() throws Exception {
        SlotScreen s = start(33, SlotScreen.class);
        for (Timer t : s.timers) t.stop();
        FlipTask flight = new FlipTask(s, 0);
        for (int want : new int[] {0, 3}) { // the first symbol, then a wrong one
            do flight.run(); while (s.targets[0] != want);
            d.advance(1.2f); // on screen, whatever the flight's speed
            tap(s.slotImages[0]);
            // After the first symbol the index is 1; after the wrong one it is back to 0.
            assertEquals(want == 0 ? 1 : 0, s.index);
        }
        assertFalse(s.reelImages[0].isVisible());
    }

    @Test
    public void level37WrongButtonReplaysTheNumbers() throws Exception {
        FlipDoorsScreen s = start(37, FlipDoorsScreen.class);
        watchTheNumbers(s);
        // order[1] is the second number shown, so tapping it first is wrong.
        tap(s.flipButtons[s.order[1]]);
        d.advance(1.1f);
        assertEquals(0, s.step);
        // revealed below 9 means the numbers are being shown again.
        assertTrue(s.revealed < 9);
    }

    @Test
    public void level38WrongPieceResetsAll() throws Exception {
        HeartHatScene s = start(38, HeartHatScene.class);
        for (int k = 0; k < s.solution[0]; k++) tap(s.choiceImages[0]);
        // After solution[0] taps, piece 0 is done and the current door moves to 1.
        assertEquals(1, s.currentDoor);
        tap(s.choiceImages[2]);
        assertEquals(0, s.currentDoor);
        // A tap on piece 2 while piece 1 is current resets the door and clears piece 0's clicks.
        assertEquals(0, s.clicks[0]);
    }

    @Test
    public void level39PadlockNeedsTheSelectedAxeAndButtonStoppedWheels() throws Exception {
        WheelLockScene s = start(39, WheelLockScene.class);
        // The padlock tapped before the axe is touched; the single axe tap below picks the axe up
        // without selecting it.
        tap(s.padlockImage);
        tap(s.axeImage);
        d.advance(1);
        tap(s.padlockImage); // picked up, not selected
        assertFalse(s.unlocked);
        tap(s.axeImage);
        tap(s.padlockImage);
        assertTrue(s.unlocked);
        // Without the tilt used in level39AxePadlockTiltButton, the wheel is still shown after the
        // button.
        tap(s.buttonImage); // wheels turning
        assertTrue(s.wheelImage.isVisible());
    }

    @Test
    public void level40LampsLitOneByOneFadeInTime() throws Exception {
        Level40Screen s = start(40, Level40Screen.class);
        for (Actor l : s.lamps) {
            tap(l);
            d.advance(0.5f);
        }
        assertFalse(s.solved);
    }

    @Test
    public void level41OnlyTheSignTheHandPicks() throws Exception {
        Level41Screen s = start(41, Level41Screen.class);
        tap(s.handImage);
        // The hand has not picked sign 1, so its state stays 0 while sign 0 advances to 1.
        tap(s.signs[1]);
        assertEquals(0, s.signState[1]);
        tap(s.signs[0]);
        assertEquals(1, s.signState[0]);
    }

    @Test
    public void level42PiecesInOrderAndDoorsOnTheirSpot() throws Exception {
        DoorsScreen s = start(42, DoorsScreen.class);
        drag(s.frontImages[2], s.slotX[1], s.slotY[1]); // piece 1 comes first
        d.advance(1.1f);
        assertEquals(0, s.placedCount);
        // The out-of-turn piece returns near knobX[1].
        assertEquals(s.knobX[1], s.frontImages[2].getX(), 0.5f);
        shake(() -> s.shakeEnabled);
        d.advance(3.2f);
        drag(s.doorImages[0], s.snapX[1], s.snapY[1]);
        d.advance(1.1f);
        assertFalse(s.placed[0]);
        // A door dropped on another door's spot returns to its own outX.
        assertEquals(s.outX[0], s.doorImages[0].getX(), 0.5f);
    }
}
