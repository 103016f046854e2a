/*
 * Plays levels 85 to 100 in the running app under Robolectric, driving each screen through its
 * public fields. Taps aim at an actor's unscaled middle, and drags move an actor's centre. Tap
 * counts come from the screen's own solution, dial and order arrays, so each test follows whatever
 * values the screen holds when it starts. wait lets real time pass while frames play, which the
 * libGDX Timer tasks in levels 91, 95 and 99 need before their posted runs happen. Solving tests
 * end in exit at the next level's screen; level 100 instead checks the arrow and a saved level of
 * 101.
 */
package branerio.hundreddoors.scene;

import static org.junit.Assert.*;

import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Levels85to100Test {
    /**
     * Set by start, and used by every helper afterwards.
     */
    private GdxTestDriver d;

    /** GdxTestDriver.startAtLevel, then the intro's doors and camera zoom end, so taps land where the code places things. */
    private <T extends GameScreen> T start(int n, Class<T> c) {
        T s = GdxTestDriver.startAtLevel(n, c);
        d = GdxTestDriver.current;
        d.advance(3);
        return s;
    }

    private void tap(Actor a, int times) {
        // Zero times taps nothing, which the computed counts below rely on when a dial or piece
        // already matches.
        for (int i = 0; i < times; i++) {
            // The centre from x, y, width and height alone, ignoring scale and origin.
            d.tapWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
            d.advance(0.1f);
        }
    }

    private void tap(Actor a) {
        tap(a, 1);
    }

    /** Real time for libGDX Timer tasks, with frames played so that their posted runs happen. */
    private void wait(int millis) throws InterruptedException {
        // It sleeps 50 ms, then plays 0.05 s of frames, until the real time has passed, so game
        // time roughly keeps pace; wait(3600) runs about 72 rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; d.advance(0.05f)) {
            Thread.sleep(50);
        }
    }

    /** The exit arrow shows; tapping it leads to level n + 1, which is then the saved level. */
    private void exit(Actor arrow, int n, Class<? extends GameScreen> next) {
        assertNotNull(arrow.getStage());
        // Both checks are needed: the arrow must be on the stage and visible.
        assertTrue(arrow.isVisible());
        tap(arrow);
        d.until(next);
        assertEquals(n + 1, SceneUtils.getLevel());
    }

    @Test
    public void level85OperatorsOpenTheDoor() throws InterruptedException {
        SymbolPuzzleScene s = start(85, SymbolPuzzleScene.class);
        for (int i : new int[] {0, 0, 1, 1, 2, 3}) tap(s.labels[i]);
        // 19 s of frames for the door to open.
        d.advance(19);
        exit(s.arrow, 85, ClockPuzzleScene.class);
    }

    @Test
    public void level85DirtWipesOnlyWithTheRagSelected() throws InterruptedException {
        SymbolPuzzleScene s = start(85, SymbolPuzzleScene.class);
        d.dragWorld(100, 711, 180, 711, 4);
        d.advance(0.1f);
        // A fling with no rag selected leaves all 10 dirt wipes still to do.
        assertEquals(10, s.dirtLeft);
        tap(s.patch);
        d.advance(1);
        tap(s.patch); // in the bag: selects it
        // State 2 for bag slot 0 means the rag is selected.
        assertEquals(2, NumberPanel.getInstance().getState(0));
        for (int i = 0; i < 10; i++) {
            d.dragWorld(100, 711, 180, 711, 4);
            d.advance(0.1f);
        }
        // Ten flings with the rag selected take the dirt off the stage.
        assertNull(s.dirt.getStage());
    }

    @Test
    public void level86FourTimesOpenTheDoorAWrongOneStartsOver() throws InterruptedException {
        ClockPuzzleScene s = start(86, ClockPuzzleScene.class);
        setClock(s, 11, 4);
        // The time (11, 4) is accepted as the first step.
        assertEquals(1, s.step);
        setClock(s, 5, 5);
        // A wrong time drops the step back to 0.
        assertEquals(0, s.step);
        for (int[] t : s.solutions) setClock(s, t[0], t[1]);
        d.advance(19);
        exit(s.arrow, 86, SimonPuzzleScreen.class);
    }

    private void setClock(ClockPuzzleScene s, int h, int m) {
        // Taps needed to bring a twelve-step dial from value v to h: with v 11 and h 4 it is (4 -
        // 11 + 12) % 12 = 5; the minute dial is counted mod 12 as well.
        tap(s.dialButtons[0], (h - s.dialValues[0] % 12 + 12) % 12);
        tap(s.dialButtons[1], (m - s.dialValues[1] % 12 + 12) % 12);
        tap(s.confirmButton);
    }

    @Test
    public void level87ButtonsOnTheirTargetsOpenTheDoor() throws InterruptedException {
        SimonPuzzleScreen s = start(87, SimonPuzzleScreen.class);
        // A drop at (240, 300) hits no target, so the button goes back to its slot x with
        // placed[0] at -1.
        drag(s.simonButtons[0], 240, 300); // nowhere: back to its slot
        d.advance(1.2f);
        assertEquals(-1, s.placed[0]);
        assertEquals(s.slotX[0], s.simonButtons[0].getX(), 0.1f);
        // Each button's centre goes to its target's corner plus (27.5, 43).
        for (int i = 0; i < 8; i++) drag(s.simonButtons[i], s.targetX[i] + 27.5f, s.targetY[i] + 43);
        d.advance(1.5f);
        exit(s.arrow, 87, DoorsPuzzleScreen.class);
    }

    /** Drags a's centre to (x, y) within one frame. */
    private void drag(Actor a, float x, float y) {
        d.dragWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2, x, y, 4);
        d.advance(0.1f);
    }

    @Test
    public void level88ColumnsOpenTheDoorTiltShowsTheLocksOverCountingWraps() throws InterruptedException {
        DoorsPuzzleScreen s = start(88, DoorsPuzzleScreen.class);
        d.tilt(-10, 0, 0);
        d.advance(0.1f);
        assertTrue(s.lockImage.isVisible());
        d.tilt(10, 0, 0);
        d.advance(0.1f);
        // Tilting the other way shows the unlocked image and hides the lock.
        assertTrue(s.unlockedImage.isVisible() && !s.lockImage.isVisible());
        tap(s.cells[0][0], 6); // past six cells the column falls back to one
        assertEquals(0, s.counts[0]);
        assertFalse(s.cells[0][1].isVisible());
        // Column i gets one tap fewer than targetCounts[i], since a column at count 0 already
        // shows its first cell.
        for (int i = 0; i < 6; i++) tap(s.cells[i][0], s.targetCounts[i] - 1);
        d.advance(3.5f);
        exit(s.arrow, 88, DoorLevelScreen2.class);
    }

    @Test
    public void level89SwitchesUnderTheSliderOpenTheDoor() throws InterruptedException {
        DoorLevelScreen2 s = start(89, DoorLevelScreen2.class);
        // The x-ray image shows only after 1 s, not right after the tap.
        tap(s.pulsanteImage);
        assertFalse(s.xrayImage.isVisible());
        d.advance(1);
        assertTrue(s.xrayImage.isVisible());
        drag(s.sliderImage, 130, 493); // slider to the left: the right column shows
        tap(s.doorImages[1]);
        tap(s.doorImages[5]);
        drag(s.sliderImage, 360, 493); // slider to the right: the left column shows
        tap(s.doorImages[4]);
        d.advance(5);
        exit(s.frecciaImage, 89, LightPuzzleScene.class);
    }

    @Test
    public void level90AllLightsAtOnceOpenTheDoor() throws InterruptedException {
        LightPuzzleScene s = start(90, LightPuzzleScene.class);
        // Four taps with no frame between them, so all reach the game together.
        for (int i = 0; i < 4; i++) tapNow(s.lights[i]);
        d.advance(1);
        // Tapped 1 s later, the fifth light alone does not solve the level.
        tap(s.lights[4]); // the others went out again
        assertFalse(s.solved);
        d.advance(1);
        // All five light taps arrive in the same frame.
        for (Actor light : s.lights) tapNow(light);
        d.advance(6);
        exit(s.arrow, 90, DoorSequenceScene2.class);
    }

    /** A tap that reaches the game on the next frame, with no frame played. */
    private void tapNow(Actor a) {
        d.tapWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
    }

    @Test
    public void level91ShownSymbolsInOrderOpenTheDoor() throws InterruptedException {
        DoorSequenceScene2 s = start(91, DoorSequenceScene2.class);
        tap(s.button);
        // 3.6 s of real time for the shown sequence to play; symbol 0 must be visible after it.
        wait(3600);
        assertTrue(s.symbols[0].isVisible());
        for (int i = 0; i < 6; i++) {
            // Taps the first symbol that is not due first; progress must stay 0.
            if (s.symbolOrder[i] != s.targetOrder[0]) {
                tap(s.symbols[i]); // wrong: nothing counts
                break;
            }
        }
        assertEquals(0, s.progress);
        for (int k = 0; k < 6; k++) {
            for (int i = 0; i < 6; i++) {
                // For each place k in the target order, taps the symbol whose own order value
                // matches it.
                if (s.symbolOrder[i] == s.targetOrder[k]) tap(s.symbols[i]);
            }
        }
        d.advance(3);
        exit(s.arrow, 91, CombinationScene.class);
    }

    @Test
    public void level92KeypadCodeOpenTheDoorAWrongKeyStartsOver() throws InterruptedException {
        CombinationScene s = start(92, CombinationScene.class);
        tap(s.numberImages[8]);
        tap(s.numberImages[5]);
        // After keys 8 and 5 the step is 0.
        assertEquals(0, s.step);
        for (int i : s.solution) tap(s.numberImages[i]);
        d.advance(6);
        exit(s.arrowImage, 92, LetterScene.class);
    }

    @Test
    public void level93EscapeOpensTheDoorAWrongLetterHidesAll() throws InterruptedException {
        LetterScene s = start(93, LetterScene.class);
        tap(s.tileImages[0]);
        d.advance(0.4f);
        tap(s.tileImages[1]);
        d.advance(0.4f);
        assertEquals(0, s.step);
        // The wrong second tile sets the step to 0 and hides the first label.
        assertFalse(s.labels[0].isVisible());
        for (int i : new int[] {0, 4, 3, 6, 21}) {
            tap(s.tileImages[i]);
            d.advance(0.4f);
        }
        tap(s.tileImages[27]);
        tap(s.tileImages[1]); // tapped before the last letter's check has run
        d.advance(6);
        exit(s.arrowImage, 93, LetterPuzzleScreen.class);
    }

    @Test
    public void level94RotationsOpenTheDoor() throws InterruptedException {
        LetterPuzzleScreen s = start(94, LetterPuzzleScreen.class);
        for (char c : "RRLRLRL".toCharArray()) {
            // L taps at x 40 and R at x 440, both at a height of 773, with 0.7 s between turns.
            d.tapWorld(c == 'L' ? 40 : 440, 773);
            d.advance(0.7f);
        }
        d.advance(6);
        exit(s.arrowImage, 94, FigurePuzzleScreen.class);
    }

    /** Where figure i of level 95 can be grabbed: on it, under no later figure. */
    private static final float[][] FIGURE = {{10, 185}, {100, 230}, {200, 230}, {300, 230}, {160, 250}, {30, 270}, {370, 250}};

    /**
     * Pairs each row of FIGURE with the figure of the same index.
     */
    @Test
    public void level95FiguresDroppedOnTheirFacesOpenTheDoor() throws InterruptedException {
        FigurePuzzleScreen s = start(95, FigurePuzzleScreen.class);
        // At most five minutes of real time; the loop ends once the stati image hides.
        for (long end = System.currentTimeMillis() + 300000; s.statiImage.isVisible() && System.currentTimeMillis() < end; ) {
            int face = s.state;
            // Drags the figure for the face now shown, but only when the screen is not busy and
            // that figure is not yet placed; otherwise it waits 100 ms.
            if (!s.busy && s.currentOrder[face] == -1) {
                d.dragWorld(FIGURE[face][0], FIGURE[face][1], 175, 580, 4);
                d.advance(3.2f);
            } else {
                wait(100);
            }
        }
        d.advance(3);
        exit(s.arrowImage, 95, Level96Screen.class);
    }

    @Test
    public void level95AFullWrongRowSendsTheFiguresBack() throws InterruptedException {
        FigurePuzzleScreen s = start(95, FigurePuzzleScreen.class);
        while (s.state == 0) wait(100);
        for (int i = 0; i < 7; i++) {
            // All seven go in index order, whatever face is shown.
            d.dragWorld(FIGURE[i][0], FIGURE[i][1], 175, 580, 4);
            d.advance(3.2f);
        }
        assertEquals(-1, s.currentOrder[0]);
        // Figure 0 is unplaced again and back at its home x.
        assertEquals(s.xPositions[0], s.figureImages[0].getX(), 0.1f);
        assertTrue(s.statiImage.isVisible());
    }

    @Test
    public void level96SignsTurnedUnderTheirHandOpenTheDoor() throws InterruptedException {
        Level96Screen s = start(96, Level96Screen.class);
        tap(s.signImages[0]); // hand frame 0 turns no sign
        assertEquals(0, s.signStates[0]);
        for (int frame = 1; frame < 7; frame++) {
            tap(s.hand);
            for (int i = 0; i < 6; i++) {
                // With the hand at this frame, sign i gets solution[i] taps when answer[i] + 1
                // equals the frame.
                if (s.answer[i] + 1 == frame) tap(s.signImages[i], s.solution[i]);
            }
        }
        d.advance(5);
        exit(s.arrow, 96, Level97Screen.class);
    }

    @Test
    public void level97LampSequenceOpensTheDoorAWrongLampStartsOverButtonShowsNumbers() throws InterruptedException {
        Level97Screen s = start(97, Level97Screen.class);
        tap(s.buttonImage); // the numbers flash: 0.4 s press, 1 s in, 0.2 s out
        d.advance(1.3f);
        assertEquals(1, s.numbersImage.getColor().a, 0.1f);
        d.advance(0.5f);
        assertEquals(0, s.numbersImage.getColor().a, 0.01f);
        tap(s.lamps[0]);
        tap(s.lamps[1]);
        // A wrong second lamp drops the index to 0.
        assertEquals(0, s.lampIndex);
        for (int i : s.solution) tap(s.lamps[i]);
        d.advance(3);
        exit(s.arrow, 97, PuzzleScene.class);
    }

    @Test
    public void level98EverySlotOnItsFrameOpensTheDoor() throws InterruptedException {
        PuzzleScene s = start(98, PuzzleScene.class);
        // (i - pieceOrder[i] + 9) % 9 taps bring piece i to frame i: a piece 2 at order 5 takes (2
        // - 5 + 9) % 9 = 6 taps.
        for (int i = 0; i < 9; i++) tap(s.pieces[i], (i - s.pieceOrder[i] + 9) % 9);
        // 26 s of frames before the arrow is checked.
        d.advance(26);
        exit(s.arrowImage, 98, ButtonSequenceScene.class);
    }

    @Test
    public void level99ButtonOrderOpensTheDoorAWrongButtonStartsOver() throws InterruptedException {
        ButtonSequenceScene s = start(99, ButtonSequenceScene.class);
        tap(s.buttons[7]);
        tap(s.buttons[0]);
        // After buttons 7 and 0 the step is 0.
        assertEquals(0, s.step);
        for (int i : s.solution) tap(s.buttons[i]);
        d.advance(3);
        exit(s.arrowImage, 99, SwitchPuzzleScreen.class);
    }

    @Test
    public void level99ButtonShowsTheOrderOnlyWithTheRodSelected() throws InterruptedException {
        ButtonSequenceScene s = start(99, ButtonSequenceScene.class);
        tap(s.buttonImage);
        wait(300);
        // Without the rod the button shows no tip.
        assertFalse(s.tipImage.isVisible());
        tap(s.rodImage);
        d.advance(1);
        tap(s.rodImage); // in the bag: selects it
        tap(s.buttonImage);
        wait(300);
        // With the rod selected the tip shows, and lastPressed is 0.
        assertTrue(s.tipImage.isVisible());
        assertEquals(0, s.lastPressed);
    }

    @Test
    public void level100SwitchesShowMoreComingAndRecord101() throws InterruptedException {
        SwitchPuzzleScreen s = start(100, SwitchPuzzleScreen.class);
        for (int i : new int[] {0, 5, 6, 7}) tap(s.switches[i]);
        d.advance(6);
        // Level 100 is not left by the arrow; the test checks that it is on the stage and that
        // level 101 is saved.
        assertNotNull(s.arrowImage.getStage());
        assertEquals(101, SceneUtils.getLevel());
    }

    @Test
    public void backKeyReturnsHome() throws InterruptedException {
        start(86, ClockPuzzleScene.class);
        // Back from level 86 returns to the menu.
        d.pressBack();
        d.until(MenuScreen.class);
    }
}
