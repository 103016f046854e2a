/*
 * Plays levels 15 to 28 through taps, drags, swipes and tilts on a GdxTestDriver, reading each
 * scene's own fields (solutions, slot positions, states) to know where and how often to act. Each
 * test starts at one level and waits out the opening animation. It then either leaves through the
 * exit arrow, which must save the next level, or checks how the scene treats wrong or early input.
 * Game time moves only through advance, while some scenes run timers on the real clock, so those
 * tests also sleep the thread.
 */
package branerio.hundreddoors.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Levels15to28Test {
    private GdxTestDriver d;

    /** GdxTestDriver.startAtLevel, then the intro's doors and camera zoom end, so taps land where the code places things. */
    private <T extends Screen> T start(int n, Class<T> c) {
        T s = GdxTestDriver.startAtLevel(n, c);
        d = GdxTestDriver.current;
        d.advance(1.6f); // the camera zooms in for 1.5 s
        return s;
    }

    /** The exit arrow shows on the stage; tapping it shows the next level and saves it. */
    private void leave(GameScreen s, Image arrow, int n, Class<? extends Screen> next) {
        // The arrow must be on this scene's own stage and visible before it is tapped.
        assertTrue(arrow.getStage() == s.stage && arrow.isVisible());
        tap(arrow, 1);
        d.until(next);
        assertEquals(n + 1, SceneUtils.getLevel());
    }

    /**
     * Each tap is followed by 0.1 s so the scene handles it before the next; times 0 taps nothing,
     * which the solution counts in level20 and level22 rely on.
     */
    private void tap(Actor a, int times) {
        for (int i = 0; i < times; i++) {
            d.tapWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
            d.advance(0.1f);
        }
    }

    /**
     * Starts at the actor's centre and ends at (x, y) in 4 pointer moves.
     */
    private void drag(Actor a, float x, float y) {
        d.dragWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2, x, y, 4);
        d.advance(0.1f);
    }

    /** A fling on the bare background, dx/dy one of -1, 0, 1. */
    private void swipe(int dx, int dy) {
        // A positive dy swipes towards larger y, which level18 calls up.
        d.dragWorld(240, 210, 240 + 100 * dx, 210 + 100 * dy, 5);
        d.advance(0.1f);
    }

    /**
     * InterruptedException becomes an AssertionError so the tests need no throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void level15TilesInTheirSlotsOpenTheDoor() {
        Level15Screen s = start(15, Level15Screen.class);
        for (int i = 0; i < 8; i++) {
            Image t = s.tiles[i];
            // Since the drag starts at the tile's centre, aiming at slot corner plus half the tile
            // puts the tile's corner on the slot.
            drag(t, s.slotX[s.solution[i]] + t.getWidth() / 2, s.slotY[s.solution[i]] + t.getHeight() / 2);
        }
        d.advance(1.5f);
        leave(s, s.arrowImage, 15, DoorSequenceScene.class);
    }

    @Test
    public void level16ButtonsInOrderOpenTheDoor() {
        DoorSequenceScene s = start(16, DoorSequenceScene.class);
        for (int b : s.correctOrder) tap(s.imgTasti[b], 1);
        d.advance(1.5f);
        leave(s, s.imgArrow, 16, LightSwitchScene.class);
    }

    @Test
    public void level17RugBlowsAndHandLightTheRoom() {
        LightSwitchScene s = start(17, LightSwitchScene.class);
        tap(s.imgTappeto, 1); // into the bag
        d.advance(1);
        tap(s.imgTappeto, 1); // selected
        // Alternating right and left swipes, eleven in all.
        for (int i = 0; i < 11; i++) swipe(i % 2 == 0 ? 1 : -1, 0); // one blow more than the dirt needs
        assertTrue(s.imgSporco.getStage() == null);
        tap(s.imgMano, 1);
        // The light's timer runs on the real clock, so the thread sleeps before game time
        // advances.
        sleep(400);
        d.advance(0.1f);
        tap(s.imgTappeto, 1); // the shortcut: one second instead of five
        sleep(700);
        d.advance(1.5f);
        leave(s, s.imgArrow, 17, DoorPuzzleScene.class);
    }

    @Test
    public void level18SwipesInOrderOpenTheDoor() {
        DoorPuzzleScene s = start(18, DoorPuzzleScene.class);
        // Each solution value indexes this table to pick the swipe's dx and dy.
        int[][] dir = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}}; // up, right, down, left
        for (int v : s.solution) swipe(dir[v][0], dir[v][1]);
        d.advance(1.5f);
        leave(s, s.arrowImage, 18, ColorGridScene.class);
    }

    @Test
    public void level19ColumnHeightsOpenTheDoor() {
        ColorGridScene s = start(19, ColorGridScene.class);
        // Each tap moves the column's top index up by one and wraps back to 0 after 5, so
        // solution[i] - 1 taps leave it at index solution[i] - 1; for example a solution of 4
        // takes 3 taps.
        for (int i = 0; i < 6; i++) tap(s.buttonGrid[i][0], s.solution[i] - 1);
        d.advance(3.5f);
        leave(s, s.arrowImage, 19, LockPuzzleScreen.class);
    }

    @Test
    public void level20ButtonStatesOpenTheDoor() {
        LockPuzzleScreen s = start(20, LockPuzzleScreen.class);
        drag(s.doorImage, 300, 500); // the covering panel slides along its track only
        // The panel's x follows the pointer (centre at 300) while its y stays at 328.
        assertEquals(300 - s.doorImage.getWidth() / 2, s.doorImage.getX(), 0.01f);
        assertEquals(328, s.doorImage.getY(), 0.01f);
        for (int i = 0; i < 8; i++) tap(s.buttons[i], s.solution[i]);
        d.advance(3.5f);
        leave(s, s.arrowImage, 20, PatternScene.class);
    }

    @Test
    public void level21FiguresInOrderOpenTheDoor() {
        PatternScene s = start(21, PatternScene.class);
        for (int f : s.solution) tap(s.figures[f], 1);
        d.advance(1.5f);
        leave(s, s.arrow, 21, SwitchScene.class);
    }

    @Test
    public void level22SwitchesOpenTheDoor() {
        SwitchScene s = start(22, SwitchScene.class);
        // A switch whose solution is true gets one tap; the others are left alone.
        for (int i = 0; i < 8; i++) tap(s.switches[i], s.solution[i] ? 1 : 0);
        d.advance(5.5f);
        leave(s, s.arrow, 22, DoorScene.class);
    }

    @Test
    public void level23ScrewAndScrewdriverOpenTheDoor() {
        DoorScene s = start(23, DoorScene.class);
        tap(s.lifeImage, 1);
        d.advance(1);
        tap(s.lifeImage, 1); // slot 0 selected
        tap(s.buttonImage, 1);
        assertTrue(s.finalLifeImage.isVisible());
        tap(s.cacciaImage, 1);
        d.advance(1);
        tap(s.cacciaImage, 1); // slot 1 selected
        tap(s.buttonImage, 1);
        d.advance(2.1f);
        tap(s.buttonImage, 1);
        d.advance(1.5f);
        leave(s, s.arrowImage, 23, FigurePuzzleScene.class);
    }

    @Test
    public void level24FiguresInTheirSlotsOpenTheDoor() {
        FigurePuzzleScene s = start(24, FigurePuzzleScene.class);
        for (int i = 0; i < 6; i++) {
            Image f = s.figures[i];
            drag(f, s.slotX[s.solution[i]] + f.getWidth() / 2, s.slotY[s.solution[i]] + f.getHeight() / 2);
        }
        d.advance(1.5f);
        leave(s, s.arrowImage, 24, SymbolDoorScene.class);
    }

    @Test
    public void level25SymbolsInPlaceOpenTheDoor() {
        SymbolDoorScene s = start(25, SymbolDoorScene.class);
        // Each tap moves a symbol's state by one modulo 12 until it equals i; for i = 3 and state
        // 7, (3 - 7 + 12) % 12 = 8 taps. The + 12 keeps the left operand of % non-negative.
        for (int i = 0; i < 12; i++) tap(s.symbols[i], (i - s.symbolStates[i] + 12) % 12);
        d.advance(33);
        leave(s, s.arrow, 25, NumberDoorScene.class);
    }

    @Test
    public void level26DigitsOpenTheDoor() {
        NumberDoorScene s = start(26, NumberDoorScene.class);
        for (int i = 0; i < 8; i++) tap(s.labels[i], s.targetDigits[i]);
        d.advance(35);
        leave(s, s.arrow, 26, RopeDoorScene.class);
    }

    @Test
    public void level27RopeBringsTheKeyThatOpensTheDoor() {
        RopeDoorScene s = start(27, RopeDoorScene.class);
        // Tilt values are fed as accelerometer axes; each phase needs 18.5 s of game time to
        // register.
        d.tilt(0, -10, 0);
        d.advance(18.5f);
        assertTrue(s.ropePulled);
        d.tilt(0, 0, 10);
        d.advance(18.5f);
        assertTrue(s.ropeReleased);
        tap(s.keyImage, 1);
        d.advance(1);
        tap(s.keyImage, 1);
        tap(s.doorImages[0], 1);
        d.advance(1.5f);
        leave(s, s.arrowImage, 27, IvyKnifeScene.class);
    }

    @Test
    public void level28KnifeAndLampsOpenTheDoor() {
        IvyKnifeScene s = start(28, IvyKnifeScene.class);
        tap(s.knifeImage, 1);
        d.advance(1);
        tap(s.knifeImage, 1);
        // Ten vertical swipes, alternating up and down, with the knife selected.
        for (int i = 0; i < 10; i++) swipe(0, i % 2 == 0 ? 1 : -1);
        assertTrue(s.solved);
        for (int l : s.solutionSequence) tap(s.lampImages[l], 1);
        d.advance(1.5f);
        leave(s, s.arrowImage, 28, DoorPuzzleScene2.class);
    }

    // Rules the levels rest on: wrong inputs and their own paths.

    @Test
    public void backReturnsHome() {
        start(22, SwitchScene.class);
        d.pressBack();
        d.until(MenuScreen.class);
    }

    @Test
    public void reloadRestartsTheLevelWithAnEmptyBag() {
        IvyKnifeScene s = start(28, IvyKnifeScene.class);
        tap(s.knifeImage, 1);
        d.advance(1);
        tap(s.knifeImage, 1);
        swipe(1, 0);
        // One swipe with the knife selected lowers the counter from 10 to 9.
        assertEquals(9, s.fadeCounter);
        d.tapWorld(425, 135); // the bag's reload button
        d.advance(0.5f);
        // Reload resets the counter to 10, empties bag slot 0 and puts the ivy back on the stage.
        assertEquals(10, s.fadeCounter);
        assertEquals(0, NumberPanel.getInstance().getState(0));
        assertTrue(s.ivyImage.getStage() == s.stage);
    }

    @Test
    public void level15TileDroppedOnATakenSlotSlidesBack() {
        Level15Screen s = start(15, Level15Screen.class);
        Image a = s.tiles[0], b = s.tiles[1];
        // The 34, 40 offset aims the tile's centre over slot 0.
        drag(a, s.slotX[0] + 34, s.slotY[0] + 40);
        drag(b, s.slotX[0] + 34, s.slotY[0] + 40);
        // Tile 0 holds slot 0 and tile 1 is refused.
        assertEquals(0, s.tileSlot[0]);
        assertEquals(-1, s.tileSlot[1]);
        // After 1.1 s the refused tile has slid back to its start position.
        d.advance(1.1f);
        assertEquals(s.tileStartX[1], b.getX(), 0.01f);
        assertEquals(s.tileStartY[1], b.getY(), 0.01f);
    }

    @Test
    public void level16WrongButtonRestartsAndTheGlobeShowsTheOrder() {
        DoorSequenceScene s = start(16, DoorSequenceScene.class);
        tap(s.imgTasti[s.correctOrder[0]], 1);
        tap(s.imgTasti[s.correctOrder[1]], 1);
        assertEquals(2, s.progress);
        // Skipping correctOrder[2] resets progress to 0.
        tap(s.imgTasti[s.correctOrder[3]], 1);
        assertEquals(0, s.progress);
        tap(s.imgGlobe, 1); // the hint timer runs on the real clock
        sleep(300);
        d.advance(0.1f);
        assertTrue(s.hintArrow.isVisible());
        // The hint shows the message region of the first button in the order.
        assertTrue(((TextureRegionDrawable) s.hintArrow.getDrawable()).getRegion() == s.regionsTextureMsgButton[s.correctOrder[0]]);
    }

    @Test
    public void level17BlowsNeedTheRugSelected() {
        LightSwitchScene s = start(17, LightSwitchScene.class);
        swipe(1, 0);
        tap(s.imgTappeto, 1); // in the bag, not selected
        d.advance(1);
        swipe(1, 0);
        // soffioAttuale is still 10: neither swipe counted.
        assertEquals(10, s.soffioAttuale);
    }

    @Test
    public void level17WithoutTheRugTheLightTakesFiveSeconds() {
        LightSwitchScene s = start(17, LightSwitchScene.class);
        tap(s.imgMano, 1);
        // 1.1 s of real time after the hand is not enough; after about 5 s in all the level opens.
        sleep(1100);
        d.advance(0.1f);
        assertTrue(!s.nextLevel);
        sleep(4000);
        d.advance(1.5f);
        assertTrue(s.imgArrow.getStage() == s.stage);
    }

    @Test
    public void level18WrongSwipeRestartsAndUnlights() {
        DoorPuzzleScene s = start(18, DoorPuzzleScene.class);
        swipe(0, -1); // down, the first of the solution
        assertEquals(1, s.progress);
        swipe(0, 1);
        assertEquals(0, s.progress);
        // The first button is back to its pulse region.
        assertTrue(((TextureRegionDrawable) s.buttonImages[0].getDrawable()).getRegion() == s.pulseRegions[0]);
    }

    @Test
    public void level19SeventhTapLeavesOneCell() {
        ColorGridScene s = start(19, ColorGridScene.class);
        // Five taps show cell 5; the sixth wraps the top index to 0, hiding cells 1 to 5.
        tap(s.buttonGrid[0][0], 5);
        assertTrue(s.buttonGrid[0][5].isVisible());
        tap(s.buttonGrid[0][0], 1);
        assertEquals(0, s.current[0]);
        assertTrue(!s.buttonGrid[0][1].isVisible() && !s.buttonGrid[0][5].isVisible());
    }

    @Test
    public void level21WrongFigureRestartsOrCountsAsFirst() {
        PatternScene s = start(21, PatternScene.class);
        tap(s.figures[s.solution[0]], 1);
        tap(s.figures[s.solution[1]], 1);
        tap(s.figures[s.solution[0]], 1); // wrong, but the first of the pattern
        assertEquals(1, s.step);
        tap(s.figures[1], 1); // neither the next nor the first
        assertEquals(0, s.step);
    }

    @Test
    public void level23ButtonWaitsForTheScrew() {
        DoorScene s = start(23, DoorScene.class);
        tap(s.cacciaImage, 1);
        d.advance(1);
        tap(s.cacciaImage, 1); // screwdriver selected, screw not used yet
        // Two button taps with only the screwdriver selected change nothing.
        tap(s.buttonImage, 2);
        assertTrue(!s.lifeShown && !s.spinStarted && !s.finalLifeImage.isVisible());
    }

    @Test
    public void level27KeyWaitsForTheRopeAndDoorForTheKey() {
        RopeDoorScene s = start(27, RopeDoorScene.class);
        tap(s.keyImage, 1);
        // Before the rope brings it, tapping the key leaves bag slot 0 empty.
        assertEquals(0, NumberPanel.getInstance().getState(0));
        tap(s.doorImages[0], 1);
        d.advance(1.5f);
        // The door was not touched by the tap: its scale is still 1.
        assertEquals(1, s.doorImages[0].getScaleX(), 0);
    }

    @Test
    public void level28IvyNeedsTheKnifeAndLampsWaitForTheIvy() {
        IvyKnifeScene s = start(28, IvyKnifeScene.class);
        swipe(1, 0);
        // Without the knife a swipe does not lower the counter.
        assertEquals(10, s.fadeCounter);
        tap(s.lampImages[1], 1);
        // A lamp tapped while the ivy is still up leaves the sequence at 0.
        assertEquals(0, s.sequenceIndex);
    }

    @Test
    public void level28WrongLampRestartsTheSequence() {
        IvyKnifeScene s = start(28, IvyKnifeScene.class);
        tap(s.knifeImage, 1);
        d.advance(1);
        tap(s.knifeImage, 1);
        for (int i = 0; i < 10; i++) swipe(1, 0);
        // Two taps on lamp 1 bring the index to 2; lamp 0 next is wrong and resets it to 0.
        tap(s.lampImages[1], 2);
        assertEquals(2, s.sequenceIndex);
        tap(s.lampImages[0], 1);
        assertEquals(0, s.sequenceIndex);
    }
}
