/*
 * Holds the game's sound effects and background music as one shared instance. getInstance creates
 * it and loads all effects on the first call. Each play method plays its effect at full volume
 * only when SceneUtils reports sound enabled, and most also vibrate when vibration is enabled, for
 * 50 to 500 ms. The music is built lazily by startMusic, paused and resumed in place, and disposed
 * and cleared by stopMusic, so the next startMusic loads it again.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {
    /**
     * Created and filled by the first getInstance call, which needs Gdx.audio and Gdx.files ready.
     */
    private static SoundManager instance = null;
    Sound latchSound;
    Sound doorOpenSound;
    Sound arrivalSound;
    /**
     * Null until startMusic and again after stopMusic; each music method checks for null before
     * using it.
     */
    Music backgroundMusic;
    Sound footstepsSound;
    Sound stonesSound;
    Sound wheelSound;
    Sound wheel2Sound;
    Sound crushSound;
    Sound blowSound;
    Sound synthSound;
    Sound cutSound;
    Sound glassSound;
    Sound mosquitoSound;
    Sound errorSound;
    Sound explosionSound;
    Sound fireSound;
    Sound swallowSound;
    Sound switchSound;
    Sound knockSound;
    Sound beepSound;
    Sound bellSound;
    Sound click1Sound;
    Sound click2Sound;
    Sound metalClickSound;

    /**
     * Loads nothing, so the effect fields stay null until loadSounds runs; getInstance is the path
     * that calls it.
     */
    protected SoundManager() {
    }

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
            instance.loadSounds();
        }
        return instance;
    }

    /**
     * Disposing frees the streamed file, and setting the field to null makes startMusic build a
     * new instance.
     */
    public void stopMusic() {
        if (this.backgroundMusic != null) {
            this.backgroundMusic.stop();
            this.backgroundMusic.dispose();
            this.backgroundMusic = null;
        }
    }

    /**
     * Keeps the object so resumeMusic can continue it.
     */
    public void pauseMusic() {
        if (this.backgroundMusic != null) {
            this.backgroundMusic.pause();
        }
    }

    public void resumeMusic() {
        // Plays only when the music exists and is not already playing; unlike startMusic, the
        // sound setting is not checked here.
        if (this.backgroundMusic != null && !this.backgroundMusic.isPlaying()) {
            this.backgroundMusic.play();
        }
    }

    /**
     * Assigns each of the 24 Sound fields from an ogg file under data/suoni.
     */
    public void loadSounds() {
        this.doorOpenSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/aperturaporta." + "ogg"));
        this.footstepsSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/passi." + "ogg"));
        this.glassSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/vetro." + "ogg"));
        this.bellSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/campanelle." + "ogg"));
        this.metalClickSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/clickmetallico2." + "ogg"));
        this.blowSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/soffio." + "ogg"));
        this.fireSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/fire." + "ogg"));
        this.errorSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/errore." + "ogg"));
        this.wheelSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/ruota." + "ogg"));
        this.wheel2Sound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/ruota2." + "ogg"));
        this.swallowSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/ingoia." + "ogg"));
        this.beepSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/beep." + "ogg"));
        this.explosionSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/esplosione." + "ogg"));
        this.switchSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/interruttore." + "ogg"));
        this.stonesSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/pietre2." + "ogg"));
        this.latchSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/aggancio." + "ogg"));
        this.cutSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/taglio." + "ogg"));
        this.crushSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/schiaccia2." + "ogg"));
        this.knockSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/knock." + "ogg"));
        this.click1Sound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/click1." + "ogg"));
        this.click2Sound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/click2." + "ogg"));
        this.synthSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/synth1." + "ogg"));
        this.mosquitoSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/zanza." + "ogg"));
        this.arrivalSound = Gdx.audio.newSound(Gdx.files.internal("data/suoni/arrivo." + "ogg"));
    }

    /**
     * Plays sound only, with no vibration, as do playFootsteps, playBell, playMosquito and
     * playArrival.
     */
    public void playDoorOpen() {
        if (SceneUtils.isSoundEnabled()) {
            this.doorOpenSound.play(1.0F);
        }
    }

    public void playFootsteps() {
        if (SceneUtils.isSoundEnabled()) {
            this.footstepsSound.play(1.0F);
        }
    }

    /**
     * Vibration is checked separately from sound, so it can run while sound is off; the pulse is
     * 200 ms here, as for swallow and switch.
     */
    public void playGlass() {
        if (SceneUtils.isSoundEnabled()) {
            this.glassSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(200);
        }
    }

    public void playBell() {
        if (SceneUtils.isSoundEnabled()) {
            this.bellSound.play(1.0F);
        }
    }

    /**
     * The shortest pulse, 50 ms, is used here and for beep and latch.
     */
    public void playMetalClick() {
        if (SceneUtils.isSoundEnabled()) {
            this.metalClickSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(50);
        }
    }

    public void playBlow() {
        if (SceneUtils.isSoundEnabled()) {
            this.blowSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playFire() {
        if (SceneUtils.isSoundEnabled()) {
            this.fireSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playError() {
        if (SceneUtils.isSoundEnabled()) {
            this.errorSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playWheel() {
        if (SceneUtils.isSoundEnabled()) {
            this.wheelSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playWheel2() {
        if (SceneUtils.isSoundEnabled()) {
            this.wheel2Sound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    /**
     * Plays the stones sound.
     */
    public void playTileMove() {
        if (SceneUtils.isSoundEnabled()) {
            this.stonesSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playSwallow() {
        if (SceneUtils.isSoundEnabled()) {
             this.swallowSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(200);
        }
    }

    public void playBeep() {
        if (SceneUtils.isSoundEnabled()) {
            this.beepSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(50);
        }
    }

    /**
     * The longest pulses are here at 400 ms and for cut at 500 ms.
     */
    public void playExplosion() {
        if (SceneUtils.isSoundEnabled()) {
            this.explosionSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(400);
        }
    }

    public void playSwitch() {
        if (SceneUtils.isSoundEnabled()) {
            this.switchSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(200);
        }
    }

    public void playLatch() {
        if (SceneUtils.isSoundEnabled()) {
            this.latchSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(50);
        }
    }

    public void playCut() {
        if (SceneUtils.isSoundEnabled()) {
            this.cutSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(500);
        }
    }

    public void playCrush() {
        if (SceneUtils.isSoundEnabled()) {
            this.crushSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playKnock() {
        if (SceneUtils.isSoundEnabled()) {
            this.knockSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playClick1() {
        if (SceneUtils.isSoundEnabled()) {
            this.click1Sound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playClick2() {
        if (SceneUtils.isSoundEnabled()) {
            this.click2Sound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playSynth() {
        if (SceneUtils.isSoundEnabled()) {
            this.synthSound.play(1.0F);
        }

        if (SceneUtils.isVibrationEnabled()) {
            Gdx.input.vibrate(100);
        }
    }

    public void playMosquito() {
        if (SceneUtils.isSoundEnabled()) {
            this.mosquitoSound.play(1.0F);
        }
    }

    public void playArrival() {
        if (SceneUtils.isSoundEnabled()) {
            this.arrivalSound.play(1.0F);
        }
    }

    /**
     * The music is built and set to loop even when sound is off, but it plays only when sound is
     * enabled.
     */
    public void startMusic() {
        if (this.backgroundMusic == null) {
            this.backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/suoni/musica.ogg"));
            this.backgroundMusic.setLooping(true);
        }

        if (SceneUtils.isSoundEnabled()) {
            try {
                this.backgroundMusic.play();
            } catch (Exception e) {
                this.backgroundMusic.dispose();
                this.backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/suoni/musica.ogg"));
                this.backgroundMusic.setLooping(true);
                this.backgroundMusic.play();
            }
        }
    }
}
