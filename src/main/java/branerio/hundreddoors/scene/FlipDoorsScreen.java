/*
 * Runs a memory puzzle: nine face-down buttons in a 3x3 grid are revealed one at a time in a
 * shuffled order, and then the player must tap them in that same order to open a two-part door.
 * startSequence shuffles order and schedules FlipTask2, which advances revealed and finally
 * re-enables the buttons. FlipListener judges taps against order and step. It restarts the round
 * on a mistake, or opens the doors and calls showArrow after nine correct taps.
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
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class FlipDoorsScreen extends GameScreen {
    /**
     * Replaced by each startSequence and cancelled in init, in dispose and on the back key.
     */
    Timer timer;
    Image background;
    Texture bgTexture;
    SpriteBatch batch;
    OrthographicCamera camera;
    Texture flipTexture;
    TextureRegion[] flipFrames;
    Image arrow;
    Texture arrowTexture;

    Texture numberTexture;
    TextureRegion[] numberFrames;
    Texture doorTexture;
    TextureRegion[] doorFrames;
    TouchTrailEffect overlay;
    /**
     * 3 * 12 + 1 = 37. assetDir is initialized after this field, so it becomes data/scene37a/, and
     * the exit arrow requests scene 38.
     */
    int sceneNumber = 3 * 12 + 1;
    String assetDir = "data/scene" + sceneNumber + "a/";
    Image[] flipButtons = new Image[9];
    Image[] numberImages = new Image[9];
    Image[] doorImages2 = new Image[2];

    // Button index shown at each step of the sequence
    int[] order = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Top-left corners listed row by row: index i is in row i / 3 and column i % 3. Index 0 is at
     * the top left because the camera's y axis points up.
     */
    float[] buttonX = {119f, 201f, 282f, 119f, 201f, 282f, 119f, 201f, 282f};
    float[] buttonY = {545f, 545f, 545f, 437f, 437f, 437f, 331f, 331f, 331f};
    float numberOffsetX = 13F;
    float numberOffsetY = 27F;
    /**
     * Count of numbers FlipTask2 has shown this round; FlipListener ignores taps until it reaches
     * 9.
     */
    int revealed = 0;
    /**
     * Position in order of the next button the player must tap.
     */
    int step = 0;
    final float interval = 0.5F;

    public FlipDoorsScreen() {
        init();
    }

    /**
     * Resets the grid and reshuffles order, then schedules the task with no delay, a 0.5 s
     * interval and a repeat count of 9. libGDX therefore runs it 10 times over 4.5 s: nine
     * reveals, then one run that turns the buttons back and enables them. step is not reset here;
     * callers do that.
     */
    final void startSequence() {
        revealed = 0;
        for (int i = 0; i < flipButtons.length; i++) {
            flipButtons[i].setDrawable(new TextureRegionDrawable(flipFrames[0]));
            numberImages[i].setVisible(false);
        }
        SceneUtils.shuffle(order);
        timer = new Timer();
        timer.scheduleTask(new FlipTask2(this), 0F, interval, 9);
    }

    /**
     * Adds the arrow at alpha 0 and runs a type 5 tween on it for 2 s after a 1 s delay. It then
     * attaches the click listener and starts a pair of 0.7 s tweens to (0.9, 0.9) and back to (1,
     * 1) with repeat(-1, 0).
     */
    final void showArrow() {
        stage.addActor(arrow);
        arrow.setColor(1f, 1f, 1f, 0f);
        ActionSequence.create().sequence()
                .push(TweenFactory.to(arrow, 5, 2F).delay(1F).ease(Linear.inOut))
                .end().onComplete(new IdleCallback2(this)).start(world);
        arrow.addListener(new FlipArrowClickListener(this));
        ActionSequence.create().sequence()
                .push(TweenFactory.to(arrow, 3, 0.7F).target(0.9F, 0.9F).ease(Linear.inOut))
                .push(TweenFactory.to(arrow, 3, 0.7F).target(1F, 1F).ease(Linear.inOut))
                .end().repeat(-1, 0F).start(world);
    }

    @Override
    public void init() {
        super.init();
        revealed = 0;
        step = 0;
        SceneUtils.cancelTimer(timer);
    }

    @Override
    public void dispose() {
        super.dispose();
        SceneUtils.dispose(doorTexture);
        overlay.dispose();
        batch.dispose();
        SceneUtils.dispose(bgTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(flipTexture);
        SceneUtils.dispose(numberTexture);
        SceneUtils.cancelTimer(timer);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(16384);
        if (world != null) {
            world.update(delta);
        }

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // 0.033333335 is about 1/30, so one long frame cannot push stage actions further than 1/30
        // s.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
        batch.begin();
        stage.draw();
        batch.end();
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            SceneUtils.cancelTimer(timer);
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
        // All positions below are in a 480x800 virtual space with y pointing up, stretched to fit
        // the real screen.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480f, 800f);
        stage = new Stage(new StretchViewport(480f, 800f, camera));
        Gdx.input.setInputProcessor(stage);
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        NumberPanel.getInstance().setup(stage, this, sceneNumber);

        bgTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
        background = new Image(bgTexture);
        background.setPosition(0f, 800f - background.getHeight());
        stage.addActor(background);

        doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
        doorFrames = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];

        for (int i = 0; i < doorImages2.length; i++) {
            doorImages2[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
            if (i == 0) {
                doorImages2[i].setPosition(119f, 327f);
                // Each half pivots on its outer edge, with the right half sitting flush against
                // the left one, so the door tween works about each half's outer side.
                doorImages2[i].setOrigin(0f, 0f);
            } else {
                doorImages2[i].setPosition(doorImages2[i - 1].getX() + doorImages2[i - 1].getWidth(), doorImages2[i - 1].getY());
                doorImages2[i].setOrigin(doorImages2[1].getWidth(), 0f);
            }
            stage.addActor(doorImages2[i]);
        }

        flipTexture = new Texture(Gdx.files.internal(assetDir + "flip.png"));
        flipFrames = TextureRegion.split(flipTexture, flipTexture.getWidth() / 2, flipTexture.getHeight())[0];

        for (int i = 0; i < flipButtons.length; i++) {
            int index = i;
            flipButtons[i] = new Image(new TextureRegionDrawable(flipFrames[0]));
            flipButtons[i].setPosition(buttonX[i], buttonY[i]);
            SceneUtils.setCenterOrigin(flipButtons[i]);
            stage.addActor(flipButtons[i]);
            flipButtons[i].addListener(new FlipListener(this, index));
        }

        numberTexture = new Texture(Gdx.files.internal(assetDir + "number.png"));
        // Nine frames; FlipTask2 gives frame k to the button revealed at step k.
        numberFrames = TextureRegion.split(numberTexture, numberTexture.getWidth() / 9, numberTexture.getHeight())[0];
        for (int i = 0; i < numberImages.length; i++) {
            numberImages[i] = new Image(new TextureRegionDrawable(numberFrames[i]));
            numberImages[i].setPosition(buttonX[i] + numberOffsetX, buttonY[i] + numberOffsetY);
            SceneUtils.setCenterOrigin(numberImages[i]);
            stage.addActor(numberImages[i]);
            // Taps on a shown number fall through to the button beneath it.
            numberImages[i].setTouchable(Touchable.disabled);
            numberImages[i].setVisible(false);
        }

        startSequence();
        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrow = new Image(arrowTexture);
        arrow.setPosition(201f, 417f);
        SceneUtils.setCenterOrigin(arrow);
        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
        overlay = new TouchTrailEffect(stage, camera, world);
    }

}
