/*
 * Plays levels 71 to 84 in the running app under Robolectric through GdxTestDriver, with taps,
 * drags, tilts and shakes at world coordinates. Each solving test starts at a level, feeds the
 * inputs its screen's public fields call for, and ends in leave, which checks that the saved level
 * became n + 1. The other tests each check one rule on the screen's fields, mostly that a wrong
 * input resets progress. start sets the shared driver d, so it must run before any other helper in
 * a test.
 */
package branerio.hundreddoors.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels 71 to 84 through the running app: reached, played to the open door, left; and their rules. */
@RunWith(RobolectricTestRunner.class)
public class Levels71to84Test {
    /**
     * Null until start runs; every helper sends its input through it.
     */
    private GdxTestDriver d;

    /** GdxTestDriver.startAtLevel, then the intro's doors and camera zoom end, so taps land where the code places things. */
    private <T extends Screen> T start(int n, Class<T> c) {
        T s = GdxTestDriver.startAtLevel(n, c);
        d = GdxTestDriver.current;
        d.advance(2);
        return s;
    }

    /** n taps at a world point, a few frames apart. */
    private void tap(int n, float x, float y) {
        // n of zero taps nothing, which the rotation tests rely on when a piece is already in
        // place; the 0.1 s after each tap lets the screen handle it before the next one.
        for (int i = 0; i < n; i++) {
            d.tapWorld(x, y);
            d.advance(0.1f);
        }
    }

    /** A tap at the middle of an actor, as it lies now (scaled about its origin). */
    private void tap(Actor a) {
        // Centre of the actor as scaled about its origin: with x 100, width 80, origin x 0 and
        // scale 1.5, the x is 100 + 0 + 40 * 1.5 = 160; with origin x 40 it stays 140 at any
        // scale.
        tap(1, a.getX() + a.getOriginX() + (a.getWidth() / 2 - a.getOriginX()) * a.getScaleX(),
                a.getY() + a.getOriginY() + (a.getHeight() / 2 - a.getOriginY()) * a.getScaleY());
    }

    /** Real-time accelerometer swings, each sampled by the next frame (the screens read System time). */
    /** Shakes (alternating strong readings over real time) until the screen has reacted. */
    private void shake(BooleanSupplier reacted) throws InterruptedException {
        // At most 25 swings, so a little under three seconds of real time; x alternates between 40
        // and -40, so each reading differs from the one before by 80.
        for (int i = 0; i < 25 && !reacted.getAsBoolean(); i++) {
            d.tilt(i % 2 == 0 ? 40 : -40, 0, 9.8f);
            // The sleep lets real time pass before the frame reads the new value.
            Thread.sleep(110);
            d.advance(1 / 30f);
        }
        // Fails the test if 25 swings were not enough.
        assertTrue(reacted.getAsBoolean());
    }

    /** The arrow shows once the door opened; tapping it closes the doors and leads to level n + 1, which is saved. */
    private void leave(Image arrow, int n, Class<? extends Screen> next) {
        // Both are needed: a removed arrow can still be visible, and an attached one can be
        // hidden.
        assertTrue(arrow.hasParent() && arrow.isVisible());
        tap(arrow);
        d.until(next);
        assertEquals(n + 1, SceneUtils.getLevel());
    }

    @Test
    public void level71StacksColumnsToTheirTargets() throws InterruptedException {
        DoorPuzzleScene7 s = start(71, DoorPuzzleScene7.class);
        int[] taps = {1, 5, 3, 1};
        // Column c gets taps[c] taps, 50 px right of its cell x, at a height of 215.
        for (int c = 0; c < 4; c++) tap(taps[c], s.cellXs[c] + 50, 215);
        d.advance(4);
        leave(s.arrowImage, 71, ObjectPuzzleScene.class);
    }

    @Test
    public void level72TurnsEveryPieceUpright() throws InterruptedException {
        ObjectPuzzleScene s = start(72, ObjectPuzzleScene.class);
        // (4 - r % 4) % 4 taps bring a quarter-turn count r up to a multiple of four: r 1 takes 3
        // taps, r 6 takes 2, and r 0 takes none.
        for (int i = 0; i < 16; i++) tap((4 - s.rotations[i] % 4) % 4, s.objectXs[i] + 31, s.objectYs[i] + 31);
        d.advance(4);
        leave(s.arrowImage, 72, RotatePuzzleScreen.class);
    }

    @Test
    public void level73TurnsEveryTileUpright() throws InterruptedException {
        RotatePuzzleScreen s = start(73, RotatePuzzleScreen.class);
        // Tile i sits in column i % 5 and row i / 5; tile 7 is tapped at (80 + 160, 676 - 80) =
        // (240, 596).
        for (int i = 0; i < 25; i++) tap((4 - s.tileRotations[i] % 4) % 4, 80 + i % 5 * 80, 676 - i / 5 * 80);
        d.advance(4);
        // Each tile's scale is back to 1 once its turns have played out.
        for (Actor tile : s.tiles) assertEquals(1, tile.getScaleX(), 0.01f); // back to size after each turn
        leave(s.arrowImage, 73, DragPuzzleScreen.class);
    }

    @Test
    public void level74DragsEveryTileToItsSlot() throws InterruptedException {
        DragPuzzleScreen s = start(74, DragPuzzleScreen.class);
        for (int i = 0; i < 6; i++) {
            int slot = s.solution[i];
            // The same offset of (41, 55) is used at both ends, so the point grabbed on the tile
            // lands at the same spot on slot solution[i].
            d.dragWorld(s.tileHomeX[i] + 41, s.tileHomeY[i] + 55, s.slotX[slot] + 41, s.slotY[slot] + 55, 5);
            d.advance(0.1f);
        }
        d.advance(3);
        leave(s.arrowImage, 74, DoorPuzzleScreen4.class);
    }

    @Test
    public void level75SetsTheButtonsAfterSlidingThePanel() throws InterruptedException {
        DoorPuzzleScreen4 s = start(75, DoorPuzzleScreen4.class);
        // A 47 px drag to the left; the slider must end near x 72 before the buttons can be set.
        d.dragWorld(247, 505, 200, 505, 5);
        d.advance(0.1f);
        assertEquals(72, s.slider.getX(), 1);
        // Button i gets solution[i] taps at an offset of (39, 40) from its corner.
        for (int i = 0; i < 8; i++) tap(s.solution[i], s.buttonX[i] + 39, s.buttonY[i] + 40);
        d.advance(4);
        leave(s.arrow, 75, ShakeDoorScreen.class);
    }

    @Test
    public void level76ShakesThenClearsTheMaskThenTapsTheFigures() throws InterruptedException {
        ShakeDoorScreen s = start(76, ShakeDoorScreen.class);
        // The mask taps at (240, 451) count only after the shake has set solved, as the rule test
        // below shows.
        shake(() -> s.solved);
        assertTrue(s.solved);
        tap(5, 240, 451);
        // Screen points of figures 0 to 3, indexed by the values in s.sequence.
        float[][] at = {{180, 261}, {239, 200}, {300, 260}, {239, 316}};
        for (int f : s.sequence) tap(1, at[f][0], at[f][1]);
        d.advance(4);
        leave(s.arrow, 76, ComboLockScreen.class);
    }

    @Test
    public void level77DialsTheCombination() throws InterruptedException {
        ComboLockScreen s = start(77, ComboLockScreen.class);
        for (int i = 0; i < 8; i++) for (int k = 0; k < s.targetDigits[i]; k++) tap(s.digitLabels[i]);
        // 35 s of frames before the arrow is checked.
        d.advance(35);
        leave(s.arrowImage, 77, ShakeDoorScreen2.class);
    }

    @Test
    public void level78ShakesTheSackDownThenFlingsTheBallWithTheMaceSelected() throws InterruptedException {
        ShakeDoorScreen2 s = start(78, ShakeDoorScreen2.class);
        shake(() -> s.sackFalling);
        // 8.5 s of frames for the falling sack to finish.
        d.advance(8.5f);
        tap(s.maceImage);
        d.advance(1);
        // The first tap put the mace in the bag; this one selects it, and state 2 for bag slot 0
        // means selected.
        tap(s.maceImage);
        assertEquals(2, NumberPanel.getInstance().getState(0));
        // Each fling from the ball's middle moves it 30 px (the rule test shows 202 to 232), so
        // from 202 it takes eight flings to pass 422.
        while (s.ballImage.getX() < 422) {
            float x = s.ballImage.getX() + 30, y = s.ballImage.getY() + 30;
            d.dragWorld(x, y, x + 60, y, 5);
            d.advance(0.8f);
        }
        d.advance(5.5f);
        leave(s.arrowImage, 78, DoorPuzzleScreen5.class);
    }

    @Test
    public void level79ConfirmsTheBlockPattern() throws InterruptedException {
        DoorPuzzleScreen5 s = start(79, DoorPuzzleScreen5.class);
        // Block i is in column i % 3 and row i / 3; block 5 is tapped at (156 + 168, 606 - 116) =
        // (324, 490).
        for (int i : new int[] {0, 1, 2, 5, 8}) tap(1, 156 + i % 3 * 84, 606 - i / 3 * 116);
        // The confirm tap; the rule test below sends a different pattern with it and the door
        // stays shut.
        tap(1, 30, 322);
        d.advance(4.5f);
        leave(s.arrowImage, 79, SequenceDoorScene.class);
    }

    @Test
    public void level80PressesTheFlakesInOrder() throws InterruptedException {
        SequenceDoorScene s = start(80, SequenceDoorScene.class);
        // Flake f lies at x 37 or 442 by f % 2 and in row f / 2; flake 4 is at (37, 598 - 244) =
        // (37, 354), as in the rule test.
        for (int f : s.solution) tap(1, f % 2 * 405 + 37, 598 - f / 2 * 122);
        d.advance(4);
        leave(s.arrowImage, 80, DialDoorScene.class);
    }

    @Test
    public void level81TurnsTheClocks() throws InterruptedException {
        DialDoorScene s = start(81, DialDoorScene.class);
        for (int i = 0; i < 5; i++) tap(s.targetRotations[i], s.clockXs[i] + 40, s.clockYs[i] + 40);
        d.advance(4.5f);
        leave(s.arrowImage, 81, PotPuzzleScreen.class);
    }

    @Test
    public void level82SetsEachPotToItsFrame() throws InterruptedException {
        PotPuzzleScreen s = start(82, PotPuzzleScreen.class);
        for (int i = 0; i < 5; i++) tap(s.solutions[i], s.posX1[i] + 44, s.posY1[i] + 55);
        d.advance(5.5f);
        leave(s.arrowImage, 82, LampPuzzleScene.class);
    }

    @Test
    public void level83StepsTheLampTheTimerNames() throws InterruptedException {
        LampPuzzleScene s = start(83, LampPuzzleScene.class);
        // At most 600 rounds; a lamp whose state differs from the answer for the value now shown
        // gets one tap at (38, 489), and otherwise 100 ms of real time and one frame pass so the
        // timer can move on.
        for (int t = 0; t < 600 && s.numberLabel.isVisible(); t++) { // hidden once solved
            int v = s.currentValue;
            if (s.lampStates[v] != s.answer[v]) tap(1, 38, 489);
            else {
                Thread.sleep(100);
                d.advance(1 / 30f);
            }
        }
        d.advance(6);
        leave(s.arrowImage, 83, SequenceLockScene.class);
    }

    @Test
    public void level84SwipesTheSequence() throws InterruptedException {
        SequenceLockScene s = start(84, SequenceLockScene.class);
        // Entries equal to 3 are swiped right and every other entry is swiped left.
        for (int in : s.sequence) swipe(in == 3);
        d.advance(3);
        leave(s.arrowImage, 84, SymbolPuzzleScene.class);
    }

    @Test
    public void level71AFullColumnStartsOver() throws InterruptedException {
        DoorPuzzleScene7 s = start(71, DoorPuzzleScene7.class);
        // Five taps fill column 0 up to cell 5; the sixth resets it to state 0, and cell 1 is
        // hidden again.
        tap(5, 59, 215);
        assertTrue(s.cells[0][5].isVisible());
        tap(1, 59, 215);
        assertEquals(0, s.cellStates[0]);
        assertFalse(s.cells[0][1].isVisible());
    }

    @Test
    public void level74ATileDroppedOnATakenSlotGoesHome() throws InterruptedException {
        DragPuzzleScreen s = start(74, DragPuzzleScreen.class);
        // Tile 1 starts at (59, 282) and slot 1 is at (54, 498).
        d.dragWorld(59, 282, 54, 498, 5); // tile 1 into slot 1
        d.advance(0.1f);
        d.dragWorld(371, 251, 54, 498, 5); // tile 0 onto slot 1 too
        d.advance(1.2f);
        // Slot 1 keeps tile 1, slot 0 stays empty (-1), and tile 0 is back at its home x of 330.
        assertEquals(1, s.slotOccupant[1]);
        assertEquals(-1, s.slotOccupant[0]);
        assertEquals(330, s.tiles[0].getX(), 0.5f);
        d.dragWorld(s.slotX[1] + 41, s.slotY[1] + 55, s.slotX[1] + 46, s.slotY[1] + 50, 5); // tile 1 nudged within its own slot: it stays
        d.advance(1.2f);
        assertEquals(1, s.slotOccupant[1]);
    }

    @Test
    public void level76FiguresWaitForShakeAndMaskAndAWrongOneRestartsTheOrder() throws InterruptedException {
        ShakeDoorScreen s = start(76, ShakeDoorScreen.class);
        tap(5, 240, 451);
        assertEquals(0, s.tapCount); // no shake yet
        // Only after the shake does the same set of five taps count.
        shake(() -> s.solved);
        tap(5, 240, 451);
        tap(1, 180, 261); // 0: right
        tap(1, 239, 316); // 3: right
        tap(1, 180, 261); // 0 where 2 is due: restarts at 1
        assertEquals(1, s.step);
        tap(1, 300, 260); // 2 where 3 is due: back to 0
        assertEquals(0, s.step);
    }

    @Test
    public void level78TheBallRollsOnlyRightAndOnlyWithTheMaceSelected() throws InterruptedException {
        ShakeDoorScreen2 s = start(78, ShakeDoorScreen2.class);
        shake(() -> s.sackFalling);
        d.advance(8.5f);
        d.dragWorld(232, 263, 292, 263, 5); // mace not in the bag
        d.advance(0.8f);
        tap(s.maceImage);
        d.advance(1);
        d.dragWorld(232, 263, 292, 263, 5); // in the bag, not selected
        d.advance(0.8f);
        tap(s.maceImage);
        d.dragWorld(232, 263, 172, 263, 5); // selected, but leftward
        d.advance(0.8f);
        // The ball stayed at 202 through the first three drags, so none of them moved it.
        assertEquals(202, s.ballImage.getX(), 0);
        d.dragWorld(232, 263, 292, 263, 5);
        d.advance(0.8f);
        assertEquals(232, s.ballImage.getX(), 0.01f);
    }

    @Test
    public void level79BlocksToggleAndAWrongPatternKeepsTheDoorShut() throws InterruptedException {
        DoorPuzzleScreen5 s = start(79, DoorPuzzleScreen5.class);
        tap(1, 156, 606);
        // Tapping block 0 shows it at full alpha, and a second tap hides it again.
        assertEquals(1, s.blockImages[0].getColor().a, 0);
        tap(1, 156, 606);
        assertEquals(0, s.blockImages[0].getColor().a, 0);
        assertEquals(0, NumberPanel.getInstance().getState(0)); // no block went into the bag
        // The same pattern as the solving test but without block 8.
        for (int i : new int[] {0, 1, 2, 5}) tap(1, 156 + i % 3 * 84, 606 - i / 3 * 116);
        tap(1, 30, 322);
        d.advance(4.5f);
        // After the wrong confirm the attempt count is 0 and the arrow is never attached.
        assertEquals(0, s.attempt);
        assertFalse(s.arrowImage.hasParent());
    }

    @Test
    public void level80AWrongFlakeResetsTheOrderEvenWhenItIsTheFirst() throws InterruptedException {
        SequenceDoorScene s = start(80, SequenceDoorScene.class);
        tap(1, 37, 354); // 4
        tap(1, 37, 476); // 2
        d.advance(0.4f);
        // Two right flakes in a row count as progress 2.
        assertEquals(2, s.progress);
        tap(1, 37, 354); // 4 again
        d.advance(0.4f);
        assertEquals(0, s.progress);
    }

    @Test
    public void level84AWrongSwipeClearsTheLitSteps() throws InterruptedException {
        SequenceLockScene s = start(84, SequenceLockScene.class);
        swipe(true);
        // A right swipe when a right swipe is due lights step 0 with region 1.
        assertSame(s.stepRegions[1], ((TextureRegionDrawable) s.stepImages[0].getDrawable()).getRegion());
        swipe(true); // 1 is due
        // The wrong swipe drops the index to 0, and step 0 shows region 0 again.
        assertEquals(0, s.stepIndex);
        assertSame(s.stepRegions[0], ((TextureRegionDrawable) s.stepImages[0].getDrawable()).getRegion());
    }

    @Test
    public void backLeavesALevelForHome() throws InterruptedException {
        start(83, LampPuzzleScene.class);
        d.pressBack();
        d.until(MenuScreen.class);
    }

    private void swipe(boolean right) {
        // Right swipes go from x 140 to 340 and left ones from 340 to 140, both at a height of 500
        // over 5 steps.
        d.dragWorld(right ? 140 : 340, 500, right ? 340 : 140, 500, 5);
        d.advance(0.1f);
    }
}
