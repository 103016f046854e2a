/*
 * Starts the app through GdxTestDriver, then reads assets.txt, one tab-separated path and kind per
 * line, and opens each file with the matching libGDX loader, disposing it at once. Failures are
 * collected instead of stopping the loop, so one assertion lists every file that failed.
 */
package branerio.hundreddoors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every file the code loads (assets.txt: path and kind) opens through libGDX's loaders in the running app. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    @Test
    public void everyAssetTheCodeLoadsOpens() throws Exception {
        // The loaders go through Gdx.files and Gdx.audio, so the app has to be running first.
        GdxTestDriver.start();
        List<String> failed = new ArrayList<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/assets.txt"), "UTF-8"));
        int count = 0;
        for (String line; (line = in.readLine()) != null; count++) {
            String[] f = line.split("\t");
            try {
                load(f[0], f[1]);
            } catch (RuntimeException e) {
                failed.add(f[0] + ": " + e);
            }
        }
        // count includes failing lines, so this checks the list's length on its own: 514 lines
        // read.
        assertEquals(514, count);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    private static void load(String path, String kind) {
        switch (kind) {
            case "texture": new Texture(Gdx.files.internal(path)).dispose(); break;
            case "font": new BitmapFont(Gdx.files.internal(path)).dispose(); break;
            case "sound": Gdx.audio.newSound(Gdx.files.internal(path)).dispose(); break;
            case "music": Gdx.audio.newMusic(Gdx.files.internal(path)).dispose(); break;
            case "skin": new Skin(Gdx.files.internal(path)).dispose(); break;
            case "particle":
                ParticleEffect effect = new ParticleEffect();
                // The second handle is the directory the effect's images are loaded from.
                effect.load(Gdx.files.internal(path), Gdx.files.internal("data/particle"));
                effect.dispose();
                break;
            default: throw new IllegalArgumentException(kind);
        }
    }
}
