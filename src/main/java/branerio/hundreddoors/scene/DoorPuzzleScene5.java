/*
 * Runs a shake-started, timed drag puzzle. render polls the accelerometer through detectShake, and
 * a strong enough shake calls startPuzzle, which shows the button, sends the eight doors back to
 * their start spots and starts pulseSequence; PuzzleEndCallback clears active when that sequence
 * ends. While a round is active, DoorDragListener3 checks each drop with isDoorNearTarget and then
 * calls checkAllDoorsPlaced. Once all eight doors are placed, finished is set, the two door halves
 * animate, and PortaOpenedCallback calls showArrowHint, whose arrow listener moves on to the next
 * scene. The listeners and callbacks read and write active, doorPlaced, doors and the start arrays
 * directly.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class DoorPuzzleScene5 extends GameScreen {
    /**
     * Summed axis readings from the previous and current accelerometer samples, compared in
     * detectShake.
     */
    private float prevAccelX;
    private float prevAccelY;
    private float prevAccelZ;
    private float accelX;
    private float accelY;
    private float accelZ;
    Image background;
    Texture backgroundTexture;
    SpriteBatch batch;
    Image button;
    Texture buttonTexture;
    OrthographicCamera camera;
    Image arrow;
    Texture arrowTexture;
    Texture doorTexture;
    Texture portaTexture;
    TextureRegion[] portaRegions;
    TouchTrailEffect overlay;
    /**
     * Scene number, which sets assetPath to data/scene53a/ and is passed to the intro, the number
     * panel and the arrow listener.
     */
    int sceneId = 53;
    String assetPath = ("data/scene" + this.sceneId + "a/");
    /**
     * True only during a timed round. startPuzzle sets it, and PuzzleEndCallback or init clears
     * it; drops count only while it is true.
     */
    boolean active = false;
    /**
     * Half-width of the square drop box around (targetX, targetY), in world units.
     */
    float tolerance = 50.0f;
    /**
     * Duration in seconds of the button's shrinking tween inside pulseSequence; the round ends
     * when that group completes.
     */
    float pulseDuration = 5.0f;
    /**
     * Set once all doors are placed, and blocks further rounds until init clears it.
     */
    boolean finished = false;
    /**
     * Both start at -1, so the first sample always passes the 100 ms gate. Its huge elapsed time
     * keeps the shake score near zero while it seeds the previous readings.
     */
    private long lastShakeTime = -1;
    private long lastSampleTime = -1;
    /**
     * The eight draggable doors and their placed flags, indexed the same as the start arrays.
     */
    Image[] doors = new Image[8];
    Image[] portaHalves = new Image[2];
    boolean[] doorPlaced = new boolean[8];
    /**
     * Single drop target shared by every door, compared against the door's bottom-left corner.
     */
    float targetX = 200.0f;
    /**
     * Start spot for each door: indices 0, 1 and 3 sit at x 3, indices 4, 5 and 7 at x 400, and
     * indices 2 and 6 sit further in at x 98 and 304, all at y 220.
     */
    float[] doorStartX = {3.0f, 3.0f, 98.0f, 3.0f, 400.0f, 400.0f, 304.0f, 400.0f};
    float targetY = 450.0f;
    float[] doorStartY = {585.0f, 500.0f, 220.0f, 220.0f, 585.0f, 500.0f, 220.0f, 220.0f};
    /**
     * Kept so init can stop and reset a round that is still running.
     */
    ActionSequence pulseSequence;

    public DoorPuzzleScene5() {
        init();
    }

    /**
     * Accepts a drop only while a round is active and the door's position lies within tolerance of
     * the target on both axes, edges included. With target (200,450) and tolerance 50, a door at
     * (240,410) passes, while one at (251,450) fails.
     */
    final boolean isDoorNearTarget(int i) {
        return this.active && this.doors[i].getX() <= this.targetX + this.tolerance && this.doors[i].getX() >= this.targetX - this.tolerance && this.doors[i].getY() <= this.targetY + this.tolerance && this.doors[i].getY() >= this.targetY - this.tolerance;
    }

    /**
     * All eight flags are read, and any false one leaves the puzzle open, so this can be called
     * after every accepted drop.
     */
    final void checkAllDoorsPlaced() {
        boolean allPlaced = true;
        for (boolean placed : this.doorPlaced) {
            if (!placed) {
                allPlaced = false;
            }
        }
        if (allPlaced) {
            // finished makes startPuzzle ignore later shakes, and the button is hidden while the
            // halves animate.
            this.finished = true;
            this.button.setVisible(false);
            SoundManager.getInstance().playDoorOpen();
            // Half 0 and then half 1 each run a 1.2 s type 3 tween toward (0,1), one after the
            // other, and PortaOpenedCallback fires after the second.
            ActionSequence.create().beginSequence().add(TweenFactory.create(this.portaHalves[0], 3, 1.2f).target(0.0f, 1.0f).ease(Linear.inOut)).add(TweenFactory.create(this.portaHalves[1], 3, 1.2f).target(0.0f, 1.0f).ease(Linear.inOut)).end().onComplete(new PortaOpenedCallback(this)).start(this.world);
        }
    }

    /**
     * Same arrow setup as the lock scene: a fade-in from alpha 0 over 2 s, ArrowClickListener13
     * for the tap, and a 0.7 s pulse between 0.9 and 1.0 set to repeat with count -1.
     */
    final void showArrowHint() {
        this.stage.addActor(this.arrow);
        this.arrow.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        ActionSequence.create().beginParallel().add(TweenFactory.create(this.arrow, 5, 2.0f).alpha(1.0f).ease(Linear.inOut)).end().onComplete(new ArrowFadeDoneCallback(this)).start(this.world);
        this.arrow.addListener(new ArrowClickListener13(this));
        ActionSequence.create().beginSequence().add(TweenFactory.create(this.arrow, 3, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut)).add(TweenFactory.create(this.arrow, 3, 0.7f).target(1.0f, 1.0f).ease(Linear.inOut)).end().repeat(-1, 0.0f).start(this.world);
    }

    // Samples the accelerometer every 100 ms and starts the puzzle on a sharp change in summed acceleration.
    private void detectShake() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastSampleTime > 100) {
            long elapsed = currentTimeMillis - this.lastSampleTime;
            this.lastSampleTime = currentTimeMillis;
            this.accelX = Gdx.input.getAccelerometerX();
            this.accelY = Gdx.input.getAccelerometerY();
            this.accelZ = Gdx.input.getAccelerometerZ();
            // The score is the absolute change in the summed reading, divided by the elapsed
            // milliseconds, times 10000. For example, if over 120 ms the sum goes from 9.8 to 40,
            // the score is 30.2 / 120 times 10000, about 2517, which is above 2000. A hit within
            // 1500 ms of the last accepted shake is ignored.
            if (((Math.abs(((((this.accelX + this.accelY) + this.accelZ) - this.prevAccelX) - this.prevAccelY) - this.prevAccelZ) / elapsed) * 10000.0f) > 2000.0f && currentTimeMillis - this.lastShakeTime > 1500) {
                this.lastShakeTime = currentTimeMillis;
                startPuzzle();
            }
            // Previous readings are updated on every sample, whether or not it counted as a shake,
            // so each comparison spans one sample gap.
            this.prevAccelX = this.accelX;
            this.prevAccelY = this.accelY;
            this.prevAccelZ = this.accelZ;
        }
    }

    private void startPuzzle() {
        // A shake during a round, or after the puzzle is solved, does nothing.
        if (!this.active && !this.finished) {
            SoundManager.getInstance().playBeep();
            this.button.setVisible(true);
            ActionSequence sequence = ActionSequence.create().beginSequence();
            for (int i = 0; i < this.doors.length; i++) {
                // Every door is shown, made draggable, marked unplaced and queued to slide to its
                // start spot over 0.2 s, one after another. This also brings back doors hidden by
                // accepted drops in an earlier round.
                this.doors[i].setVisible(true);
                this.doors[i].setTouchable(Touchable.enabled);
                this.doorPlaced[i] = false;
                sequence.add(TweenFactory.create(this.doors[i], 1, 0.2f).target(this.doorStartX[i], this.doorStartY[i]).ease(Linear.inOut));
            }
            sequence.end().start(this.world);
            this.active = true;
            // The round lasts as long as this parallel group: a type 3 tween to (1,1) with no
            // duration given, alongside one to (0,0) over pulseDuration. PuzzleEndCallback then
            // ends the round.
            this.pulseSequence = ActionSequence.create().beginParallel().add(TweenFactory.create(this.button, 3).target(1.0f, 1.0f)).add(TweenFactory.create(this.button, 3, this.pulseDuration).target(0.0f, 0.0f).ease(Linear.inOut)).end().onComplete(new PuzzleEndCallback(this)).start(this.world);
        }
    }

    @Override
    public void init() {
        super.init();
        // Stops and resets a round that is still in progress; pulseSequence is null on the first
        // call from the constructor.
        if (this.pulseSequence != null) {
            this.pulseSequence.stop();
            this.pulseSequence.reset();
        }
        // doorPlaced is not cleared here; show and startPuzzle do that.
        this.finished = false;
        this.active = false;
    }

    @Override
    public void dispose() {
        // Assumes show has run, because overlay and batch are created there. doorTexture is shared
        // by all eight door images and is released once here.
        super.dispose();
        SceneUtils.dispose(this.portaTexture);
        this.overlay.dispose();
        this.batch.dispose();
        SceneUtils.dispose(this.backgroundTexture);
        SceneUtils.dispose(this.arrowTexture);
        SceneUtils.dispose(this.stage);
        SceneUtils.dispose(this.buttonTexture);
        SceneUtils.dispose(this.doorTexture);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float f) {
        // Polled once per frame before drawing, so a shake is only noticed while this scene
        // renders.
        detectShake();
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(16384);
        if (this.world != null) {
            this.world.update(f);
        }
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        // The stage step is capped at about 1/30 s, while the tween world above still gets the raw
        // f.
        this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f));
        this.batch.begin();
        this.stage.draw();
        this.batch.end();
        // -1 goes to showScene instead of a level number.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            SceneManager.getInstance().showScene(this, -1);
        }
    }

    @Override
    public void resize(int i, int i2) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 480.0f, 800.0f);
        this.stage = new Stage(new StretchViewport(480.0f, 800.0f, this.camera));
        Gdx.input.setInputProcessor(this.stage);
        // show can run again, so an old batch is disposed before it is replaced.
        if (this.batch != null) this.batch.dispose();
        this.batch = new SpriteBatch();
        NumberPanel.getInstance().setup(this.stage, this, this.sceneId);
        this.backgroundTexture = new Texture(Gdx.files.internal(new StringBuilder(String.valueOf(this.assetPath)).append("bg.jpg").toString()));
        this.background = new Image(this.backgroundTexture);
        this.background.setPosition(0.0f, 800.0f - this.background.getHeight());
        this.stage.addActor(this.background);
        this.portaTexture = new Texture(Gdx.files.internal(new StringBuilder(String.valueOf(this.assetPath)).append("porta.jpg").toString()));
        // Splits the door image into equal left and right halves taken from row 0.
        this.portaRegions = TextureRegion.split(this.portaTexture, this.portaTexture.getWidth() / 2, this.portaTexture.getHeight())[0];
        for (int i = 0; i < this.portaHalves.length; i++) {
            this.portaHalves[i] = new Image(new TextureRegionDrawable(this.portaRegions[i]));
            if (i == 0) {
                // The right half is set flush against the left one, with pivots at the left half's
                // left edge and the right half's right edge.
                this.portaHalves[i].setPosition(119.0f, 327.0f);
                this.portaHalves[i].setOrigin(0.0f, 0.0f);
            } else {
                this.portaHalves[i].setPosition(this.portaHalves[i - 1].getX() + this.portaHalves[i - 1].getWidth(), this.portaHalves[i - 1].getY());
                this.portaHalves[i].setOrigin(this.portaHalves[1].getWidth(), 0.0f);
            }
            this.stage.addActor(this.portaHalves[i]);
        }
        this.buttonTexture = new Texture(Gdx.files.internal(new StringBuilder(String.valueOf(this.assetPath)).append("pulsante.png").toString()));
        this.button = new Image(this.buttonTexture);
        // The button stays hidden until startPuzzle shows it for a round.
        this.button.setPosition(149.0f, 393.0f);
        SceneUtils.setCenterOrigin(this.button);
        this.stage.addActor(this.button);
        this.button.setVisible(false);
        this.doorTexture = new Texture(Gdx.files.internal(new StringBuilder(String.valueOf(this.assetPath)).append("x.png").toString()));
        // All eight doors share one texture, and each DoorImage3 gets its index so its listener
        // updates the matching doorPlaced and doors entries.
        for (int i2 = 0; i2 < this.doors.length; i2++) {
            this.doorPlaced[i2] = false;
            this.doors[i2] = new DoorImage3(this, this.doorTexture, i2);
            this.doors[i2].setPosition(this.doorStartX[i2], this.doorStartY[i2]);
            this.stage.addActor(this.doors[i2]);
        }
        this.arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        this.arrow = new Image(this.arrowTexture);
        // The arrow is positioned now, and showArrowHint adds it to the stage later.
        this.arrow.setPosition(201.0f, 417.0f);
        SceneUtils.setCenterOrigin(this.arrow);
        // portaRegions must be split before the intro uses it.
        SceneUtils.showLevelIntro(this.stage, this.world, this.sceneId, this.portaRegions);
        this.overlay = new TouchTrailEffect(this.stage, this.camera, this.world);
    }
}
