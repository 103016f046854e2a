package branerio.hundreddoors;

import branerio.hundreddoors.core.SceneUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches DoorsMainActivity under Robolectric, plays frames until HOME shows
 * and prints what the game shows. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        GdxTestDriver.start();
        System.out.println("Hundred Doors shows " + GdxTestDriver.screen().getClass().getSimpleName()
                + "; saved level " + SceneUtils.getLevel());
    }
}
