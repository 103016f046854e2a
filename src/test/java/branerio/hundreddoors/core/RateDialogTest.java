/*
 * Checks the in-game rate dialog: a 1.txt written to the app's files directory before launch
 * selects mode 2, the game starts, the RateDialog is found among the stage's top-level actors, and
 * a tap on its first button removes it within one second of game time.
 */
package branerio.hundreddoors.core;

import static org.junit.Assert.assertNull;

import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.doors.HundredDoorsGame;
import branerio.hundreddoors.scene.GameScreen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AssetLoader with a local 1.txt in mode 2: the in-game rate dialog (its own class: AssetLoader starts once per process). */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    @Test
    public void modeTwoShowsTheRateDialogAndNoThanksClosesIt() throws Exception {
        // Written before GdxTestDriver.start so the loader finds this file when the game starts.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "1.txt").toPath(),
                "2\n0\n0\nPlease#rate us\nrated\n".getBytes("UTF-8"));
        GdxTestDriver d = GdxTestDriver.start();
        // The dialog is searched for on the stage of the GameScreen showing after start.
        Stage stage = ((GameScreen) HundredDoorsGame.instance.getScreen()).stage;
        RateDialog dialog = dialog(stage);
        // The first child of the button table is the button this test treats as "no thanks".
        Actor noThanks = dialog.getButtonTable().getChildren().first();
        // tapWorld takes stage coordinates, so the button's centre is converted from its local
        // space.
        Vector2 p = noThanks.localToStageCoordinates(new Vector2(noThanks.getWidth() / 2, noThanks.getHeight() / 2));
        d.tapWorld(p.x, p.y);
        d.advance(1);
        assertNull(dialog(stage));
    }

    /**
     * Looks only at the stage root's direct children and returns null when none is a RateDialog,
     * so a null means the dialog has been removed.
     */
    private static RateDialog dialog(Stage stage) {
        for (Actor a : stage.getActors()) if (a instanceof RateDialog) return (RateDialog) a;
        return null;
    }
}
