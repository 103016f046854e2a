package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

/**
 * Scene with two buttons to press in the right order.
 */
public class Level55Screen extends GameScreen {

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
     * Button puzzle image names.
     */
    String[] buttonFiles;

    /**
     * Buttons to click for the puzzle.
     */
    Image[] buttonImages;

    /**
     * Textures of buttons to click for the puzzle.
     */
    Texture[] buttonTextures;

    /**
     * Required order of button indices, 0 for the left button and 1 for the right; all 24 entries
     * must be matched in turn to open the door.
     */
    int[] correctSequence;

    /**
     * Index into correctSequence of the next expected press; it equals the array length once
     * solved.
     */
    int sequenceStep;

    /**
     * Bottom-left position of each button, parallel to buttonFiles.
     */
    float[] buttonX;
    float[] buttonY;

    /**
     * Touch trail effect.
     */
    TouchTrailEffect overlay;

    /**
     * Build my game.
     */
    public Level55Screen() {
        this.sceneNumber = 55;
        scenePath = "data/scene" + sceneNumber + "a/";
        buttonFiles = new String[] { "pulsante1.png", "pulsante2.png"
        };
        doorImages = new Image[2];
        buttonImages = new Image[buttonFiles.length];
        buttonTextures = new Texture[buttonFiles.length];
        sequenceStep = 0;
        // Order in which the buttons must be pressed
        correctSequence = new int[] { 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 1,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        buttonX = new float[] { 34, 373
        };
        buttonY = new float[] { 485, 485
        };
        init();
    } // Level55Screen()

    /**
     * Makes the arrow visible and pulse.
     */
    final void revealArrow() {
        // The arrow joins the stage only here; show() prepares it without adding it, so it stays
        // hidden until the puzzle is solved.
        stage.addActor(arrowImage);
        // Starts fully transparent so the fade below brings it in from nothing.
        arrowImage.setColor(1, 1, 1, 0.0f);
        ActionSequence fade = ActionSequence.create();
        fade.beginSequence();
        fade.add(TweenFactory.tween(arrowImage, 5, 2.0f).target(1.0f).setEasing(Linear.inOut));
        fade.end();
        fade.onComplete(new Level55NoOpCallback(this));
        fade.start(world);
        // The exit listener is attached only at reveal time, so the arrow cannot lead out before
        // the door opens.
        arrowImage.addListener(new Level55ExitListener(this));
        // Make the arrow pulse
        ActionSequence jump = ActionSequence.create().beginSequence();
        jump.add(TweenFactory.tween(arrowImage, 3, 0.7f).setValues(0.9f, 0.9f).setEasing(Linear.inOut));
        jump.add(TweenFactory.tween(arrowImage, 3, 0.7f).setValues(1.0f, 1.0f).setEasing(Linear.inOut));
        jump.end();
        jump.repeat(-1, 0);
        jump.start(world);
    } // revealArrow()

    /**
     * Sets up stuff before .show().
     */
    @Override
    public void init() {
        super.init();
        // Resetting here means every fresh setup of the level starts the sequence from the first
        // press.
        sequenceStep = 0;
    } // init()

    /**
     * Frees resources for this level.
     */
    @Override
    public void dispose() {
        // Assumes show() has run, since overlay and every texture freed here are created there.
        super.dispose();
        SceneUtils.dispose(doorTexture);
        overlay.dispose();
        batch.dispose();
        SceneUtils.dispose(bgTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        for (Texture t : buttonTextures) {
            SceneUtils.dispose(t);
        }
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
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Advance the Action Engine
        if (world != null) {
            // The world gets the raw frame delta, while the stage below is stepped by at most 1/30
            // s (about 0.033 s), so one long frame cannot push stage actions further than that.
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
        // A y-up 480x800 world with the origin at the bottom left; every position in this file is
        // in these units.
        camera.setToOrtho(false, 480f, 800f);
        // Let's prepare the stage.
        stage = new Stage(new StretchViewport(480f, 800f, camera));
        // Input goes to the stage so the actors' click listeners receive touches.
        Gdx.input.setInputProcessor(stage);
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        // Let's prepare all level textures.
        NumberPanel.getInstance().setup(stage, this, sceneNumber);
        bgTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
        bgImage = new Image(bgTexture);
        // Aligns the top of the background with the top of the 800-unit world; a 700-high image
        // would sit at y = 100.
        bgImage.setPosition(0f, 800f - bgImage.getHeight());
        stage.addActor(bgImage);
        // Exit door
        doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
        // Cuts the door texture into left and right halves of equal width; row 0 of the split
        // holds both. An odd width drops the last pixel column.
        doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
            if (i == 0) {
                // Left half: placed at a fixed point, origin on its left edge.
                doorImages[i].setPosition(119f, 327f);
                doorImages[i].setOrigin(0, 0);
            } else {
                // The right half butts against the left half's right edge at the same height, and
                // its origin sits on its own right edge, so each half pivots on its outer side.
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
                        doorImages[i - 1].getY());
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0f);
            }
            stage.addActor(doorImages[i]);
        }
        for (int i = 0; i < buttonImages.length; i++) {
            buttonTextures[i] = new Texture(Gdx.files.internal(scenePath + buttonFiles[i]));
            buttonImages[i] = new Image(buttonTextures[i]);
            buttonImages[i].setPosition(buttonX[i], buttonY[i]);
            SceneUtils.setCenterOrigin(buttonImages[i]);
            stage.addActor(buttonImages[i]);
            // Each listener keeps its button index, which is compared against correctSequence.
            buttonImages[i].addListener(new DoorButtonListener(this, i));
        }
        // The arrow texture comes from the shared data folder, not from scenePath.
        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        arrowImage.setPosition(201f, 417f);
        SceneUtils.setCenterOrigin(arrowImage);
        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);
        // Prepare touch trails
        overlay = new TouchTrailEffect(stage, camera, world);
    } // show()

}
