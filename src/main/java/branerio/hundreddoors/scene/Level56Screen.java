package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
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
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Scene with a grid of tiles and a picture.
 */
public class Level56Screen extends GameScreen {

    /**
     * Scene number.
     */
    int sceneNumber;

    /**
     * Sprite batch used to draw the stage.
     */
    SpriteBatch batch;

    /**
     * Used when displaying images.
     */
    OrthographicCamera camera;

    /**
     * Scene background.
     */
    Image bgImage;

    /**
     * Scene background.
     */
    Texture bgTexture;

    /**
     * Exit arrow.
     */
    Image arrowImage;

    /**
     * Exit arrow.
     */
    Texture arrowTexture;

    /**
     * Folder of the level resources.
     */
    String scenePath;

    /**
     * Exit door.
     */
    Texture doorTexture;

    /**
     * Assets for exit door.
     */
    TextureRegion[] doorRegions;

    /**
     * Door openable pieces.
     */
    Image[] doorImages;

    /**
     * Solution pattern, row-major over the 6x6 grid: tile i is row i / 6, column i % 6. It must
     * hold as many entries as tileImages.
     */
    boolean[] tileTargets;

    /**
     * Current state of each tile; a flipped tile is drawn opaque and an unflipped one transparent.
     */
    boolean[] tileFlipped;

    Image[] tileImages;

    /**
     * Position of tile 0 at the top left; each column moves right by 41 and each row down by 58.
     */
    float gridStartX;

    float gridStartY;


    /**
     * Touch trail effect.
     */
    TouchTrailEffect overlay;

    /**
     * Readings from the previous sample, compared with the next sample to measure the change.
     */
    private float lastAccelX;

    private float lastAccelY;

    private float lastAccelZ;

    /**
     * Shake strength needed to move the picture.
     */
    private static final float TILT_SENSITIVITY = 2000;

    /**
     * Readings from the latest sample.
     */
    private float accelX;

    private float accelY;

    private float accelZ;

    Texture circleTexture;

    Texture picassoTexture;

    Image picassoImage;

    /**
     * False while the picture's move is running; ShakeResetCallback sets it back once the move
     * completes.
     */
    boolean canShake;

    /**
     * Time of the last accelerometer sample.
     */
    private long lastSampleTime;

    /**
     * Time of the last shake, so shakes are handled one at a time.
     */
    private long lastShakeTime;

    /**
     * Build my game.
     */
    public Level56Screen() {
        sceneNumber = 56;
        scenePath = "data/scene" + sceneNumber + "a/";
        doorImages = new Image[2];
        tileImages = new Image[36];
        tileFlipped = new boolean[tileImages.length];
        tileTargets = new boolean[] { 
            true, false, false, false, false, true, 
            false, true, false, false, true, false,
            false, false, true, true, false, false, 
            false, false, true, true, false, false,
            false, true, false, false, true, false,
            true, false, false, false, false, true
        };
        gridStartX = 118f;
        gridStartY = 624f;
        canShake = true;
        // -1 means no sample or shake yet, so the first sample always passes the 100 ms gap check.
        lastSampleTime = -1;
        lastShakeTime = -1;
        init();
    } // Level56Screen()

    /**
     * Makes the arrow visible and pulse.
     */
    final void revealArrow() {
        // The arrow is added to the stage only here, after the door has opened.
        stage.addActor(arrowImage);
        arrowImage.setColor(1, 1, 1, 0.0f);
        ActionSequence fade = ActionSequence.create();
        fade.beginSequence();
        fade.add(TweenFactory.tween(arrowImage, 5, 2.0f).target(1.0f).setEasing(Linear.inOut));
        fade.end();
        fade.onComplete(new Level56NoOpCallback(this));
        fade.start(world);
        arrowImage.addListener(new Level56ExitListener(this));
        // Make the arrow pulse
        ActionSequence jump = ActionSequence.create().beginSequence();
        jump.add(TweenFactory.tween(arrowImage, 3, 0.7f).setValues(0.9f, 0.9f).setEasing(Linear.inOut));
        jump.add(TweenFactory.tween(arrowImage, 3, 0.7f).setValues(1.0f, 1.0f).setEasing(Linear.inOut));
        jump.end();
        jump.repeat(-1, 0);
        jump.start(world);
    } // revealArrow()

    /**
     * Moves the picture up and back down, one shake at a time.
     */
    private void shake() {
        // This flag is what stops the space bar from stacking moves, since render() calls shake()
        // on every frame the key is held and skips the 1500 ms gap.
        if (canShake) {
            SoundManager.getInstance().playBlow();
            canShake = false;
            ActionSequence cadere = ActionSequence.create().beginSequence();
            // The first leg moves the picture 120 units up.
            cadere.add(TweenFactory.tween(picassoImage,
                    1, 1f).setValues(
                            picassoImage.getX(), picassoImage.getY() + 120).setEasing(Linear.inOut));
            // Both targets are read before either leg runs, so this leg returns the picture to
            // where it started.
            cadere.add(TweenFactory.tween(picassoImage,
                    1, 1f).setValues(
                            picassoImage.getX(), picassoImage.getY()).setEasing(Linear.inOut));
            cadere.end();
            cadere.onComplete(new ShakeResetCallback(this));
            cadere.start(world);
        }        
    } // shake()

    /**
     * Reads current accelerometer values and shakes on a strong enough change.
     */
    private void sampleAccelerometer() {
        long now = System.currentTimeMillis();
        // Samples at most once every 100 ms; calls in between do nothing.
        if (now - lastSampleTime > 100) {
            long elapsed = now - lastSampleTime;
            lastSampleTime = now;
            accelX = Gdx.input.getAccelerometerX();
            accelY = Gdx.input.getAccelerometerY();
            accelZ = Gdx.input.getAccelerometerZ();
            // Change in the summed axes, scaled by elapsed time: a change of 30 over 120 ms gives
            // 30 / 120 x 10000 = 2500, above the threshold, while 20 over 120 ms gives about 1667.
            // Opposite changes on two axes cancel out.
            float velocity = Math.abs(accelX + accelY + accelZ - lastAccelX - lastAccelY - lastAccelZ)
                    / elapsed * 10000;
            // Even a strong movement is ignored within 1500 ms of the last shake.
            if (velocity > TILT_SENSITIVITY && now - lastShakeTime > 1500) {
                lastShakeTime = now;
                shake();
            }
            // Updated on every sample, shake or not, so the next change is measured from this
            // reading.
            lastAccelX = accelX;
            lastAccelY = accelY;
            lastAccelZ = accelZ;
        }
    } // sampleAccelerometer()

    /**
     * Sets up stuff before .show().
     */
    @Override
    public void init() {
        super.init();
        // Re-arms shaking whenever the level is set up again.
        canShake = true;
    } // init()

    /**
     * Compares every tile with its target; the door sequence starts only when all 36 match.
     */
    public void checkTileSolution() {
        boolean solved = true;
        for (int i = 0; i < tileFlipped.length; i++) {
            if (tileFlipped[i] != tileTargets[i]) {
                solved = false;
            }
        }
        if (solved) {
            SoundManager.getInstance().playBell();
            ActionSequence revealTiles = ActionSequence.create().beginParallel();
            // Tiles stop taking clicks at once, so the pattern cannot change while they grow and
            // fade.
            for (int i = 0; i < tileImages.length; i++) {
                // Grow the tiles.
                revealTiles.add(TweenFactory.tween(tileImages[i], 3, 2.0f).setValues(15f, 15f).setEasing(Linear.inOut));
                // Fade.
                revealTiles.add(TweenFactory.tween(tileImages[i], 5, 2.0f).target(0f).setEasing(Linear.inOut));
                // No more touchy-touchy
                tileImages[i].setTouchable(Touchable.disabled);
            }
            revealTiles.end();
            // After the tiles finish, Level56ArrowCallback opens the door and then reveals the
            // arrow.
            revealTiles.onComplete(new Level56ArrowCallback(this));
            revealTiles.start(world);
        }
    }

    /**
     * Frees resources for this level.
     */
    @Override
    public void dispose() {
        // Assumes show() has run, since overlay and the textures freed here are created there.
        super.dispose();
        SceneUtils.dispose(doorTexture);
        overlay.dispose();
        SceneUtils.dispose(bgTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(circleTexture);
        SceneUtils.dispose(picassoTexture);
        batch.dispose();
    } // dispose();

    @Override
    public void hide() {
        // Nothing to do here
    } // hide()

    @Override
    public void pause() {
        // Nothing to do here
    } // pause()

    @Override
    public void render(float delta) {
        // Runs every frame before drawing; it throttles itself to one reading per 100 ms.
        sampleAccelerometer();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Advance the Action Engine
        if (world != null) {
            // The world gets the raw delta, while the stage is stepped by at most 1/30 s.
            world.update(delta);
        }
        // Must  do so that OpenGL knows what to draw and how to draw it
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // Tell the Stage to draw itself.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        batch.begin();
        stage.draw();
        batch.end();

        // Android's back button
        if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
            SceneManager.getInstance().showScene(this, -1);
        }
        // Space bar shakes too
        if (Gdx.input.isKeyPressed(Keys.SPACE)) {
            shake();
        }
    } // render()

    @Override
    public void resize(int width, int height) {
        // Nothing to do here
    } // resize()

    @Override
    public void resume() {
        // Nothing to do here
    } // resume()

    /**
     * Creates and adds entities to the Stage.
     */
    @Override
    public void show() {
        // Let's prepare the camera.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480f, 800f);
        // Let's prepare the stage.
        stage = new Stage(new StretchViewport(480f, 800f, camera));
        Gdx.input.setInputProcessor(stage);
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        // Let's prepare all level textures.
        NumberPanel.getInstance().setup(stage, this, sceneNumber);
        bgTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
        bgImage = new Image(bgTexture);
        bgImage.setPosition(0f, 800f - bgImage.getHeight());
        stage.addActor(bgImage);
        // Exit door
        doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
        doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
            if (i == 0) {
                doorImages[i].setPosition(119f, 327f);
                doorImages[i].setOrigin(0, 0);
            } else {
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
                        doorImages[i - 1].getY());
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0f);
            }
            stage.addActor(doorImages[i]);
        }
        // Tiles not flipped...
        circleTexture = new Texture(Gdx.files.internal(scenePath + "cerchio.png"));
        for (int i = 0; i < tileImages.length; i++) {
            // show() clears every tile, so showing the level again restarts the grid.
            tileFlipped[i] = false;
            // For example, tile 13 is column 1, row 2, placed at (118 + 41, 624 - 116) = (159,
            // 508).
            int col = i % 6, 
                row = i / 6;
            tileImages[i] = new Image(circleTexture);
            // Tiles start transparent, matching the unflipped state.
            SceneUtils.setAlpha(tileImages[i], 0f);
            tileImages[i].setPosition(gridStartX + col * 41f, gridStartY - row * 58f);
            stage.addActor(tileImages[i]);
            SceneUtils.setCenterOrigin(tileImages[i]);
            tileImages[i].addListener(new TileToggleListener(this, i));
        }
        // Picasso
        picassoTexture = new Texture(Gdx.files.internal(scenePath + "picasso.jpg"));
        picassoImage = new Image(picassoTexture);
        // Added after the tiles, so the picture is drawn above any tile it overlaps.
        picassoImage.setPosition(2f, 179f);
        SceneUtils.setCenterOrigin(picassoImage);
        stage.addActor(picassoImage);
        // Exit arrow
        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        arrowImage.setPosition(201f, 417f);
        SceneUtils.setCenterOrigin(arrowImage);
        // The arrow is prepared here but added to the stage only by revealArrow().
        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);
        // Prepare touch trails
        overlay = new TouchTrailEffect(stage, camera, world);
    } // show()

}
