/*
 * Checks the start-up splash: a 1.txt in mode 1 and an image copied to libgdx1.jpg in the files
 * directory make the AssetLoader put a background image on the stage at launch. Tapping its close
 * button marks loading finished and takes both the background and the close image off the stage.
 */
package branerio.hundreddoors.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import branerio.hundreddoors.GdxTestDriver;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AssetLoader with a local 1.txt in mode 1 (its own class: AssetLoader starts once per process). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void modeOneShowsTheSplashAndClosingItOpens() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Files.write(new File(dir, "1.txt").toPath(), "1\n1\n60\n".getBytes("UTF-8")); // splash every run, closes after 60 s
        // The loader reads the splash picture under this name in the files directory; the game's
        // own loading image gives it content.
        Files.copy(Paths.get("src/main/assets/data/loading.jpg"), new File(dir, "libgdx1.jpg").toPath());
        GdxTestDriver d = GdxTestDriver.start();
        AssetLoader loader = AssetLoader.getInstance();
        assertNotNull(loader.backgroundImage.getStage());
        d.tapWorld(445, 771); // the close button
        // A short advance lets the tap take effect before the checks.
        d.advance(0.1f);
        assertTrue(loader.finished);
        assertNull(loader.backgroundImage.getStage());
        assertNull(loader.closeImage.getStage());
    }
}
