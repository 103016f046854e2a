/*
 * Runs the libGDX game. On start it sets up the tween system, registers this game as the scene
 * manager's listener and opens the loading screen. If the game was built with activity callbacks,
 * it also counts launches in preferences and may ask the activity to show the rate dialog. A
 * screen passed to setPendingScreen is switched in after the next rendered frame.
 */
package branerio.hundreddoors.doors;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Random;

import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.ActivityCallbacks;
import branerio.hundreddoors.core.ActorSerializer;
import branerio.hundreddoors.core.ParticleEffectSerializer;
import branerio.hundreddoors.scene.GameScreen;
import branerio.hundreddoors.scene.LoadingScreen;
import branerio.hundreddoors.scene.SceneManager;

public class HundredDoorsGame extends Game {

    public static HundredDoorsGame instance;
    public AssetManager assets;

    public HundredDoorsGame() {
        instance = this;
    }

    public HundredDoorsGame(ActivityCallbacks activityCallbacks) {
        instance = this;
        callbacks = activityCallbacks;
    }

    /**
     * Static, so it keeps the callbacks from whichever constructor last received them; the
     * no-argument constructor leaves it untouched.
     */
    public static ActivityCallbacks callbacks;
    GameScreen pendingScreen;

    public static void logEvent(String event) {

    }

    /**
     * The screen is not swapped here. render applies it after drawing the current frame, so a
     * change requested while rendering doesn't replace the screen mid-frame.
     */
    public void setPendingScreen(GameScreen screen) {
        this.pendingScreen = screen;
    }


    @Override
    public void create() {

        TweenFactory.setPoolSize(5);
        TweenFactory.registerAccessor(Actor.class, new ActorSerializer());
        TweenFactory.registerAccessor(ParticleEffect.class, new ParticleEffectSerializer());


        Gdx.input.setCatchBackKey(true);

        SceneManager.getInstance().setListener(this);

        setScreen(new LoadingScreen(this));


        if (callbacks != null) {

            Preferences preferences = Gdx.app.getPreferences("dati");

            int numberRun = preferences.getInteger("numRun", 0);

            boolean noShow = preferences.getBoolean("noShow", false);

            boolean shouldNotTryCommenting = false;

            // The check uses the count from before this launch. With stored values 0, 1 or 2 no
            // dialog is shown; from the fourth launch on, the dialog appears each time until the
            // user picks rate or no thanks, which sets noShow.
            if (numberRun < 3) {
                shouldNotTryCommenting = true;
            }

            if (noShow) {
                shouldNotTryCommenting = true;
            }

            Random random = new Random();
            int intV = random.nextInt(1);

            if (intV == 0) {
                if (!shouldNotTryCommenting)
                    callbacks.showRateDialog(new NoShowListener(this, preferences));
            }


            // Incremented on every launch that has callbacks, whether or not the dialog showed;
            // flush writes it to storage.
            preferences.putInteger("numRun", numberRun + 1);
            preferences.flush();

        }


    }


    @Override
    public void render() {

        super.render();

        // Cleared after use so the same screen isn't set again on the next frame.
        if (pendingScreen != null) {
            setScreen(pendingScreen);
            pendingScreen = null;
        }

    }

}
