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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels 1 to 14, each from the start: reached, solved through its own inputs, left to the next. */
@RunWith(RobolectricTestRunner.class)
public class Levels01to14Test {
    private GdxTestDriver d;

    /** GdxTestDriver.startAtLevel, then the intro's doors and camera zoom end, so taps land where the code places things. */
    private <T extends Screen> T start(int n, Class<T> c) {
        T s = GdxTestDriver.startAtLevel(n, c);
        d = GdxTestDriver.current;
        d.advance(1.6f);
        return s;
    }

    /** A tap on the actor's centre. */
    private void tap(Actor a) {
        d.tapWorld(a.getX() + a.getWidth() / 2, a.getY() + a.getHeight() / 2);
    }

    /** The exit arrow shows; tapping it leads to next and saves level n + 1. */
    private void leave(Actor arrow, int n, Class<? extends Screen> next) {
        assertTrue(arrow.getStage() != null && arrow.isVisible());
        tap(arrow);
        d.until(next);
        assertEquals(n + 1, SceneUtils.getLevel());
    }

    @Test
    public void level1ButtonOpensDoors() throws Exception {
        EntranceScreen s = start(1, EntranceScreen.class);
        d.tapWorld(64, 502);
        d.advance(1.5f);
        leave(s.arrowImage, 1, IntroScene.class);
    }

    @Test
    public void level2PickedUpButtonSelectedThenSpinOpens() throws Exception {
        IntroScene s = start(2, IntroScene.class);
        d.tapWorld(240, 544); // spin: nothing while the bag slot is not selected
        d.advance(0.1f);
        assertEquals(Touchable.enabled, s.spinButton.getTouchable());
        d.tapWorld(406, 252); // pick up the pulse button
        d.advance(1.2f);
        d.tapWorld(169, 142); // select its slot
        d.tapWorld(240, 544);
        d.advance(3.5f);
        leave(s.arrow, 2, LevelThreeScreen.class);
    }

    @Test
    public void level3PlantDraggedOffTheButton() throws Exception {
        LevelThreeScreen s = start(3, LevelThreeScreen.class);
        d.tapWorld(50, 471); // the button, under the left plant
        d.advance(0.1f);
        assertEquals(Touchable.enabled, s.button.getTouchable());
        d.dragWorld(47, 450, 250, 450, 10);
        d.tapWorld(50, 471);
        d.advance(2.6f);
        leave(s.arrow, 3, FireExtinguisherScreen.class);
    }

    @Test
    public void level4ExtinguisherUsedOnTheFire() throws Exception {
        FireExtinguisherScreen s = start(4, FireExtinguisherScreen.class);
        d.tapWorld(43, 486); // pick up the extinguisher
        d.advance(1.2f);
        d.tapWorld(240, 250); // the fire, with nothing selected: nothing
        d.advance(0.1f);
        assertEquals(Touchable.enabled, s.backgroundImage.getTouchable());
        d.tapWorld(169, 182); // select its slot
        d.tapWorld(240, 250);
        d.advance(1.4f);
        leave(s.arrowImage, 4, PhoneShakeScreen.class);
    }

    /** Readings are sampled at least 100 ms apart on the real clock; a shake is a swing of the summed axes. */
    @Test
    public void level5ShakeOpensTheDoors() throws Exception {
        PhoneShakeScreen s = start(5, PhoneShakeScreen.class);
        shake(1, 1, 1); // a gentle move: nothing
        assertFalse(s.shaken);
        shake(80, 80, 80);
        assertTrue(s.shaken);
        d.advance(2.6f);
        leave(s.arrowImage, 5, BottleScene.class);
    }

    private void shake(float x, float y, float z) throws InterruptedException {
        Thread.sleep(150);
        d.tilt(x, y, z);
        d.advance(0.05f);
    }

    @Test
    public void level6HammerBreaksEveryBottle() throws Exception {
        BottleScene s = start(6, BottleScene.class);
        d.tapWorld(131, 226); // a bottle, no hammer in hand: stays
        d.advance(0.1f);
        assertTrue(s.bottles[0].hasParent());
        d.tapWorld(60, 527); // pick up the hammer
        d.advance(1.2f);
        d.tapWorld(169, 150); // select its slot
        for (Actor b : s.bottles) {
            tap(b);
            d.advance(0.05f);
        }
        d.advance(1.4f);
        leave(s.arrow, 6, PhoneLevelScreen.class);
    }

    @Test
    public void level7PhoneUnderTheSackCallsTheDoor() throws Exception {
        PhoneLevelScreen s = start(7, PhoneLevelScreen.class);
        d.tapWorld(39, 523); // wall button, no phone selected: nothing
        d.advance(0.1f);
        assertEquals(Touchable.enabled, s.buttonImage.getTouchable());
        for (int i = 0; i < 10; i++) d.tapWorld(188, 209); // push the sack left
        d.tapWorld(250, 241); // the phone it hid
        d.advance(1.2f);
        d.tapWorld(164, 127); // select its slot
        d.tapWorld(39, 523);
        d.advance(1.4f);
        leave(s.arrowImage, 7, ZanzaScreen.class);
    }

    /** The mosquito flies every 4 s of real time (a Timer) and can be hit for 1 s of game time. */
    @Test
    public void level8ThreeHitsWithTheRacket() throws Exception {
        ZanzaScreen s = start(8, ZanzaScreen.class);
        d.tapWorld(108, 262); // pick up the racket
        d.advance(0.5f);
        for (int hit = 0; hit < 3; hit++) {
            for (int t = 0; t < 400 && s.zanzaImage.getTouchable() == Touchable.disabled; t++) {
                Thread.sleep(20);
                d.advance(0.01f);
            }
            if (hit == 0) { // racket in the bag, not selected: a hit does not count
                tap(s.zanzaImage);
                d.advance(0.05f);
                assertEquals(0, s.zanzaCount);
                d.tapWorld(164, 167); // select its slot
            }
            tap(s.zanzaImage);
            d.advance(0.05f);
            assertEquals(hit + 1, s.zanzaCount);
        }
        d.advance(2.6f);
        leave(s.frecciaImage, 8, LensLevelScreen.class);
    }

    @Test
    public void level9LensUnderTheRugDraggedIntoItsSlot() throws Exception {
        LensLevelScreen s = start(9, LensLevelScreen.class);
        d.dragWorld(49, 226, 329, 449, 10); // the rug lies over the lens: nothing moves
        d.advance(0.1f);
        assertFalse(s.lensPlaced);
        d.tapWorld(100, 230); // lift the rug
        d.advance(0.7f);
        d.dragWorld(49, 226, 329, 449, 10);
        d.advance(0.1f);
        assertTrue(s.lensPlaced);
        d.advance(1.4f);
        leave(s.arrow, 9, LevelTenScreen.class);
    }

    @Test
    public void level10EachLetterInItsCassette() throws Exception {
        LevelTenScreen s = start(10, LevelTenScreen.class);
        postLetters(s, s.answer);
        d.advance(2.6f);
        leave(s.arrow, 10, PuzzleScreen3.class);
    }

    @Test
    public void level10OneLetterWrongSendsAllBack() throws Exception {
        LevelTenScreen s = start(10, LevelTenScreen.class);
        postLetters(s, new int[] {1, 1, 2, 3, 0, 1, 2, 3});
        for (int i = 0; i < 8; i++) {
            assertEquals(-1, s.guesses[i]);
            assertTrue(s.letters[i].isVisible());
        }
        d.advance(1.1f);
        assertEquals(s.letterX[0], s.letters[0].getX(), 0.01f);
    }

    /** Drags letter i onto cassette to[i]. */
    private void postLetters(LevelTenScreen s, int[] to) {
        for (int i = 0; i < 8; i++) {
            Actor l = s.letters[i], c = s.cassettes[to[i]];
            d.dragWorld(l.getX() + 25, l.getY() + 17, c.getX() + 45, c.getY() + 50, 5);
            d.advance(0.05f);
        }
    }

    @Test
    public void level11EveryTileTurnedUpright() throws Exception {
        PuzzleScreen3 s = start(11, PuzzleScreen3.class);
        for (int i = 0; i < 25; i++) {
            for (int k = s.rotations[i]; k < 4; k++) {
                if (i == 24 && k == 3) d.advance(1.3f); // the last quarter turn on its own
                d.tapWorld(80 + i % 5 * 80, 684 - i / 5 * 80);
            }
        }
        d.advance(2.6f);
        leave(s.arrow, 11, DoorPuzzleScreen6.class);
    }

    @Test
    public void level12KeysIntoTheirSlots() throws Exception {
        DoorPuzzleScreen6 s = start(12, DoorPuzzleScreen6.class);
        dragKey(s, 1, 0);
        dragKey(s, 0, 0); // slot 0 is taken: key 0 goes back
        assertEquals(-1, s.doorPositions[0]);
        assertEquals(s.posX2[0], s.doorImages[0].getX(), 0.01f);
        dragKey(s, 0, 2);
        dragKey(s, 2, 1);
        dragKey(s, 3, 3);
        d.advance(2.6f);
        leave(s.arrowImage, 12, DoorSelectScreen.class);
    }

    private void dragKey(DoorPuzzleScreen6 s, int key, int slot) {
        Actor k = s.doorImages[key];
        d.dragWorld(k.getX() + 39, k.getY() + 55, s.posX1[slot] + 39, s.posY1[slot] + 55, 5);
        d.advance(1.1f);
    }

    @Test
    public void level13CountersSetToFiveAndSix() throws Exception {
        DoorSelectScreen s = start(13, DoorSelectScreen.class);
        for (int i = 0; i < 2; i++) {
            for (int k = 0; k < s.targetValues[i]; k++) tap(s.counterLabels[i]);
        }
        d.advance(3.5f);
        leave(s.arrowImage, 13, Level14Screen.class);
    }

    @Test
    public void level14ThreeDoorsAlongTheirPathToTheExit() throws Exception {
        Level14Screen s = start(14, Level14Screen.class);
        for (int stage = 0; stage < 4; stage++) {
            for (Actor door : s.doors) tap(door);
            if (stage == 0) { // a tap while the door moves is ignored
                d.advance(1);
                tap(s.doors[0]);
                d.advance(0.1f);
                assertEquals(1, s.doorStages[0]);
            }
            d.advance(3.1f);
        }
        d.advance(1.3f);
        leave(s.arrowImage, 14, Level15Screen.class);
    }

    @Test
    public void reloadRestartsTheLevelWithAnEmptyBag() throws Exception {
        FireExtinguisherScreen s = start(4, FireExtinguisherScreen.class);
        d.tapWorld(43, 486); // pick up the extinguisher
        d.advance(1.2f);
        assertEquals(1, NumberPanel.getInstance().getState(0));
        d.tapWorld(433, 139); // reload
        d.advance(0.6f);
        assertSame(s, GdxTestDriver.screen());
        assertEquals(0, NumberPanel.getInstance().getState(0));
        assertEquals(411, s.extinguisherImage.getY(), 0.01f);
    }

    @Test
    public void backReturnsHome() throws Exception {
        start(7, PhoneLevelScreen.class);
        d.pressBack();
        d.until(MenuScreen.class);
        assertEquals(7, SceneUtils.getLevel());
    }

}
