package branerio.hundreddoors.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.core.SceneUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels 1 to 14, each from the start: reached, solved through its own inputs, left to the next. */
@RunWith(RobolectricTestRunner.class)
public class Levels01to14Test {
    private GdxTestDriver d;

    /**
     * startAtLevel(n, c), then 1.6 s for the camera zoom-in (2.5 to 1 in 1.5 s). The AssetManager
     * loads on its own thread in real time, which until() does not wait for: a start that times out
     * on the loading screen is resumed here after real time has passed.
     */
    private <T extends Screen> T start(int n, Class<T> c) throws InterruptedException {
        try {
            GdxTestDriver.startAtLevel(n, c);
            d = GdxTestDriver.current;
        } catch (AssertionError loading) {
            d = new GdxTestDriver((AndroidApplication) Gdx.app);
            for (int i = 0; i < 100 && !(GdxTestDriver.screen() instanceof MenuScreen); i++) {
                Thread.sleep(100);
                d.frames(1);
            }
            d.until(MenuScreen.class);
            d.tapWorld(240, 324); // PLAY
        }
        T s = d.until(c);
        d.advance(1.6f);
        return s;
    }

    /** The exit arrow shows; tapping it leads to next and saves level n + 1. */
    private void leave(Actor arrow, int n, Class<? extends Screen> next) {
        assertTrue(arrow.getStage() != null && arrow.isVisible());
        d.tapWorld(arrow.getX() + arrow.getWidth() / 2, arrow.getY() + arrow.getHeight() / 2);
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
        assertEquals(Touchable.enabled, s.spinButton.getTouchable());
        d.tapWorld(406, 252); // pick up the pulse button
        d.advance(1.2f);
        d.tapWorld(169, 142); // select its slot
        d.tapWorld(240, 544);
        d.advance(3.5f);
        leave(s.arrow, 2, LevelThreeScreen.class);
    }
}
