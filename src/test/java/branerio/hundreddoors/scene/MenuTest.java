/*
 * Drives the running app under Robolectric through GdxTestDriver, which taps world coordinates,
 * advances time and waits for a given screen class, to check the home menu and the level picker.
 * The saved level is seeded in shared preferences before each start. The tests then check where
 * PLAY and the picker lead, what HOME frees when shown again, and how the sound and vibration
 * toggles change both the preference and the button image.
 */
package branerio.hundreddoors.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.core.SceneUtils;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HOME (MenuScreen) and the level picker (ContinueMenuScreen), through the running app. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Writes the same preference file and key the app reads for its progress, so it must run
     * before GdxTestDriver.start; commit writes synchronously, so the value is stored before the
     * app starts.
     */
    private static void saveLevel(int level) {
        RuntimeEnvironment.getApplication().getSharedPreferences("dati2", Context.MODE_PRIVATE)
                .edit().putInt("livello", level).commit();
    }

    private static ContinueMenuScreen openPicker(GdxTestDriver d) {
        d.tapWorld(240, 244); // LEVELS
        return d.until(ContinueMenuScreen.class);
    }

    /** Centre of tile i (0..19) of the picker's page. */
    private static void tapTile(GdxTestDriver d, int i) {
        // Tiles lie in four columns 100 apart and five rows 90 apart, counted from the top; for
        // example, i = 5 gives column 1, row 1, which is the tap point (197, 490).
        d.tapWorld(97 + 100 * (i % 4), 580 - 90 * (i / 4));
    }

    @Test
    public void firstRunPlayOpensLevelOne() {
        GdxTestDriver.startAtLevel(1, EntranceScreen.class);
        assertEquals(1, SceneUtils.getLevel());
    }

    @Test
    public void playContinuesAtTheSavedLevelAndHomeShownAgainFreesTheFirstShow() {
        // With level 3 saved, PLAY should skip level one and open LevelThreeScreen directly.
        saveLevel(3);
        GdxTestDriver d = GdxTestDriver.start();
        MenuScreen menu = (MenuScreen) GdxTestDriver.screen();
        Stage stage = menu.stage;
        // The texture objects are kept before leaving the menu, so their handles can be read after
        // it is shown again.
        Texture sky = ((TextureRegionDrawable) menu.skyImage.getDrawable()).getRegion().getTexture();
        Texture spark = menu.sparkEffects[0].getEmitters().first().getSprites().first().getTexture();
        d.tapWorld(240, 324); // PLAY
        d.until(LevelThreeScreen.class);
        d.pressBack();
        // The returning screen must be the very same MenuScreen instance, and on being shown again
        // it clears its stage and deletes the textures it first loaded, which leaves each handle
        // at 0.
        assertSame(menu, d.until(MenuScreen.class));
        assertEquals(0, stage.getActors().size);
        assertEquals(0, sky.getTextureObjectHandle());
        assertEquals(0, spark.getTextureObjectHandle());
    }

    /** The only test that opens the picker: it remembers its page for the rest of the process. */
    @Test
    public void pickerPagesOfTwentyOpenUnlockedLevelsOnly() {
        saveLevel(45);
        GdxTestDriver d = GdxTestDriver.start();
        ContinueMenuScreen picker = openPicker(d);
        // Pages hold 20 levels and are indexed from zero, so (45 - 1) / 20 = 2.
        assertEquals(2, picker.currentPage); // levels 41..60, where 45 is
        assertTrue(picker.prevArrow.isVisible());
        assertFalse(picker.nextArrow.isVisible());
        tapTile(d, 5); // level 46: locked
        // Two seconds pass without a screen change, which shows that a tap on a locked level is
        // ignored.
        d.advance(2);
        assertSame(picker, GdxTestDriver.screen());
        d.tapWorld(93, 140); // previous page
        d.advance(0.5f);
        assertEquals(1, picker.currentPage);
        assertTrue(picker.nextArrow.isVisible());
        // After paging back, index 1 starts at level 21, and tile 0 opens the screen for that
        // level.
        tapTile(d, 0); // level 21
        d.until(PatternScene.class);
        d.pressBack();
        d.until(MenuScreen.class);
    }

    @Test
    public void soundAndVibrationTogglesFlipPreferenceAndButton() {
        GdxTestDriver d = GdxTestDriver.start();
        MenuScreen menu = (MenuScreen) GdxTestDriver.screen();
        assertTrue(SceneUtils.isSoundEnabled());
        // The sound toggle sits at (114, 133); frame 0 of soundFrames is shown while sound is off
        // and frame 1 while it is on.
        d.tapWorld(114, 133);
        d.advance(0.5f);
        assertFalse(SceneUtils.isSoundEnabled());
        assertSame(menu.soundFrames[0], ((TextureRegionDrawable) menu.soundButton.getDrawable()).getRegion());
        d.tapWorld(114, 133);
        d.advance(0.5f);
        assertTrue(SceneUtils.isSoundEnabled());
        assertSame(menu.soundFrames[1], ((TextureRegionDrawable) menu.soundButton.getDrawable()).getRegion());
        assertTrue(SceneUtils.isVibrationEnabled());
        // The vibration toggle sits at (365, 133) and is checked only from on to off.
        d.tapWorld(365, 133);
        d.advance(0.5f);
        assertFalse(SceneUtils.isVibrationEnabled());
        assertSame(menu.vibrationFrames[0], ((TextureRegionDrawable) menu.vibrationButton.getDrawable()).getRegion());
    }
}
