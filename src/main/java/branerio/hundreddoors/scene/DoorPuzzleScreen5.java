/*
 * Screen for level 79: a three-by-three grid of hidden blocks that the player toggles, a button
 * that submits the grid, and a two-part door. show builds the stage and wires the listeners;
 * BlockToggleListener edits toggled, and ButtonPressListener animates the button and then calls
 * checkAttempt, which compares toggled with the current solution row. When every row has matched,
 * the blocks are tweened away, DoorOpenCallback3 opens the doors and DoorsOpenedCallback4 calls
 * animateArrow, whose arrow listener moves on to the next level. render advances the tween world
 * and draws the stage every frame.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class DoorPuzzleScreen5 extends GameScreen {

    Texture backgroundTexture;
    Image backgroundImage;
    Image[] doorImages;
    Texture arrowTexture, blockTexture, buttonTexture;
    Texture doorTexture;
    TextureRegion doorFrames[];
    SpriteBatch batch;
    OrthographicCamera camera;
    Image arrowImage, buttonImage;
    TouchTrailEffect overlay;

    int level = 79;
    /**
     * Evaluated once during field initialisation from level, so it reads data/scene79a/; changing
     * level later does not change it.
     */
    String basePath = "data/scene" + level + "a/";
    /**
     * One flag per grid cell, indexed row * 3 + col; true means the block is shown.
     */
    boolean[] toggled;
    Image[] blockImages;
    /**
     * One row per grid the player must submit in order, with attempt indexing the row being
     * checked; there is a single row here, so one correct submission opens the door.
     */
    boolean[][] solutions;
    boolean active;
    /**
     * Position of the top-left block; rows step downward from blockStartY.
     */
    float blockStartX, blockStartY;
    /**
     * Number of rows matched so far, reset to 0 on any mismatch; it also sets the button's height.
     */
    int attempt;

    public DoorPuzzleScreen5() {
        doorImages = new Image[2];
        toggled = new boolean[9];
        blockImages = new Image[9];
        solutions = new boolean[][] {
                { true, true, true, false, false, true, false, false, true }        // solution (indices 0,1,2,5,8)
        };
        active = true;
        blockStartX = 116;
        blockStartY = 551;
        attempt = 0;
        
        init();
    }

    /**
     * Called from DoorsOpenedCallback4 after the doors open. The arrow joins the stage only here;
     * it starts transparent, runs a one-shot tween toward 1 with an empty callback, and then gets
     * a repeating two-step tween.
     */
    final void animateArrow() {
        stage.addActor(arrowImage);
        arrowImage.setColor(1, 1, 1, 0);
        (ActionSequence.obtain().sequence()
            .add(TweenFactory.create(arrowImage, 5, 2).setTarget(1).setEase(Linear.inOut)).end()
            .setCallback(new IdleCallback4(this))).start(world);

        // The next-level listener is attached only now, so the arrow cannot be used before the
        // puzzle is solved.
        arrowImage.addListener(new ArrowNextListener2(this));
        (ActionSequence.obtain().sequence()
            .add(TweenFactory.create(arrowImage, 3, 0.7f).setValues(0.9f, 0.9f).setEase(Linear.inOut))
            .add(TweenFactory.create(arrowImage, 3, 0.7f).setValues(1, 1).setEase(Linear.inOut))
            .end().setRepeat(-1, 0)).start(world);
    }

    @Override
    public void init() {
        attempt = 0;
        super.init();
    }

    /**
     * Compares all nine toggled flags with solutions[attempt]: a full match advances attempt and
     * any difference sends it back to 0. attempt must be below solutions.length here;
     * ButtonPressListener checks this before starting its tween.
     */
    public void checkAttempt() {
        boolean matching = true;
        // Does not stop at the first mismatch; the result is the same either way.
        for (int i = 0; i < toggled.length; i++) {
            if (toggled[i] != solutions[attempt][i]) {
                matching = false;
            }
        }

        // The button tween below uses the same attempt * 50 + 300 formula as showButtons: after
        // one match attempt is 1 and the target is 350, after a mismatch it is 300.
        if (matching) {
            attempt++;
        } else {
            // A mismatch discards all progress, so the rows must be entered one after another
            // without an error.
            attempt = 0;
        }

        (ActionSequence.obtain().sequence()
            .add(TweenFactory.create(buttonImage, 1, 1.5f).setValues(0, attempt * 50 + 300).setEase(Linear.inOut)).end()
            .setCallback(new NoOpCallback10(this))).start(world);

        // Reached only after the last row matches.
        if (attempt == solutions.length) {
            SoundManager.getInstance().playBell();

            // Open
            ActionSequence sequence = ActionSequence.obtain().parallel();
            // Each block gets two tweens in the same parallel group and stops taking touches, so
            // the grid cannot change while it clears; DoorOpenCallback3 runs once the whole group
            // ends.
            for (int i = 0; i < blockImages.length; i++) {
                sequence.add(TweenFactory.create(blockImages[i], 3, 2).setValues(15, 15).setEase(Linear.inOut));
                sequence.add(TweenFactory.create(blockImages[i], 5, 2).setTarget(0).setEase(Linear.inOut));
                blockImages[i].setTouchable(Touchable.disabled);
            }
            (sequence.end().setCallback(new DoorOpenCallback3(this))).start(world);
        }
    }

    @Override
    public void dispose() {
        // Releases the textures, overlay, batch and stage created in show; overlay and batch are
        // called without a null check, so show must have run first.
        super.dispose();
        SceneUtils.dispose(doorTexture);
        overlay.dispose();
        batch.dispose();
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(blockTexture);
        SceneUtils.dispose(buttonTexture);
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        // Clears to black, advances the tween world with the frame delta, updates the camera, then
        // acts and draws the stage.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (world != null) {
            world.update(delta);
        }

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        
        // The stage step is capped at 1/30 s: a 0.1 s frame advances actors by only about 0.033 s,
        // while world.update above gets the uncapped delta.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        batch.begin();
        stage.draw();
        batch.end();

        // The Back key asks the scene manager for scene -1.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            SceneManager.getInstance().showScene(this, -1);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        // Builds a new camera, stage and batch on every show; the 480x800 virtual area is
        // stretched to the window, so all positions below are in that space.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);
        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);
        // Disposes a batch left by an earlier show before replacing it.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();

        NumberPanel.getInstance().setup(stage, this, level);

        // Add order is draw order: background, then doors, button and blocks; the arrow is not
        // added here.
        showBackground();
        showDoors();
        showButtons();
        showBlocksGrid();
        showArrow();
        // Needs doorFrames from showDoors, so it has to run after it.
        SceneUtils.showLevelIntro(stage, world, level, doorFrames);
        overlay = new TouchTrailEffect(stage, camera, world);
    }

    private void showBackground() {
        backgroundTexture = new Texture(Gdx.files.internal(basePath + "bg.jpg"));
        backgroundImage = new Image(backgroundTexture);
        // Aligns the image's top edge with the top of the 800-unit view; a 900-high image sits at
        // y = -100.
        backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
        stage.addActor(backgroundImage);
    }

    private void showDoors() {
        doorTexture = new Texture(Gdx.files.internal(basePath + "porta.jpg"));
        // Splits the texture into two equal halves side by side; row 0 holds the left and right
        // halves.
        doorFrames = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];

        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
            if (i == 0) {
                doorImages[i].setPosition(114, 316);
                doorImages[i].setOrigin(0, 0);
            } else {
                // The right half sits just after the left one. Its origin is at its own right
                // edge, while the left half's is at its bottom-left corner, so each half's origin
                // lies on its outer edge.
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
            }
            stage.addActor(doorImages[i]);
        }
    }

    private void showButtons() {
        buttonTexture = new Texture(Gdx.files.internal(basePath + "pulsanteGiu.png"));
        buttonImage = new Image(buttonTexture);
        // Same formula as the tween in checkAttempt; attempt is 0 after init, giving y = 300.
        buttonImage.setPosition(0, attempt * 50 + 300);
        stage.addActor(buttonImage);
        buttonImage.addListener(new ButtonPressListener(this));
    }

    private void showBlocksGrid() {
        blockTexture = new Texture(Gdx.files.internal(basePath + "blocco.jpg"));
        for (int i = 0; i < blockImages.length; i++) {
            // Every show starts with all cells cleared and their images invisible, so the images
            // match toggled.
            toggled[i] = false;
            int col = i % 3;
            int row = i / 3;
            blockImages[i] = new Image(blockTexture);
            SceneUtils.setAlpha(blockImages[i], 0);
            // Example: i = 5 gives col 2 and row 1, so x = 2 * 84 + 116 = 284 and y = 551 - 116 =
            // 435.
            blockImages[i].setPosition(col * 84 + blockStartX, blockStartY - row * 116);
            stage.addActor(blockImages[i]);
            SceneUtils.setCenterOrigin(blockImages[i]);
            // Each listener holds its own index, so it toggles only its own cell.
            blockImages[i].addListener(new BlockToggleListener(this, i));
        }
    }

    private void showArrow() {
        arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        arrowImage = new Image(arrowTexture);
        // Not added to the stage; animateArrow does that once the doors are open.
        arrowImage.setPosition(143, 339);
        SceneUtils.setCenterOrigin(arrowImage);
    }

}
