/*
 * Runs level 96, a sign puzzle. show() builds the stage with two doors, a seven-frame hand and six
 * signs. HandClickListener2 cycles the hand, and SignClickListener2 turns a sign only when the
 * hand frame fits it, then calls checkSolution. Once every sign state equals its solution entry,
 * the signs animate, OpenDoorsCallback3 opens the doors, FadeOutCallback calls showArrow, and
 * ArrowClickListener22 moves on to the next level. Those listeners and callbacks read and write
 * this screen's package-private fields directly, so the fields are their shared state.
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

public class Level96Screen extends GameScreen {

    /**
     * Feeds the asset folder name, the intro and transition, and the next-level number levelNumber
     * + 1.
     */
    int levelNumber = 96;

    String assetDirectory = "data/scene" + levelNumber + "a/";

    SpriteBatch batch;

    Texture doorsTexture;
    TextureRegion[] doorFrames;
    Texture signsTexture;
    TextureRegion[] signFrames;
    Texture backgroundTexture, arrowTexture, handTexture;
    Image background;
    Image arrow, hand;
    Image[] doorImages = new Image[2];

    TouchTrailEffect effects;

    OrthographicCamera camera;

    /**
     * Seven frames cut from mano.png; handFrameIndex is the frame shown, always 0 to 6.
     */
    TextureRegion[] handFrames;
    int handFrameIndex = 0;
    Image[] signImages = new Image[6];
    /**
     * signStates[i] is the frame, 0 to 5, shown by sign i; show() resets every entry to 0.
     */
    int[] signStates = new int[6 ];
    /**
     * Signs sit in two columns (x 28 and 403) and three rows, so signs 0 and 1 are the top row and
     * 4 and 5 the bottom.
     */
    final float[] signX = new float[] { 28, 403, 28, 403, 28, 403 };
    final float[] signY = new float[] { 590, 590, 477, 477, 360, 360 };

    /**
     * solution[i] is the state sign i must reach, and answer[i] is the hand frame minus one that
     * unlocks sign i. Example: answer[0] is 5, so sign 0 turns only while the hand shows frame 6,
     * and solution[0] is 1, so one click there finishes that sign.
     */
    final int[] solution, answer;

    {
        // The instance initializer runs after the field initializers above it, so init() runs with
        // solution and answer already set.
        solution = new int[] { 1, 4, 0, 2, 5, 3 };
        answer = new int[] { 5, 2, 4, 3, 1, 0 };

        init();
    }

    /**
     * Compares every sign with its target without stopping early, and any mismatch returns with
     * nothing changed. On a full match it builds one parallel group of two tweens per sign. It
     * turns off touch on each sign so no state can change during the animation, and hands off to
     * OpenDoorsCallback3 when the group ends.
     */
    final void checkSolution() {
        boolean solved = true;

        for (int i = 0; i < solution.length; i++) {
            if (solution[i] != signStates[i]) {
                solved = false;
            }
        }

        if (!solved) {
            return;
        }

        SoundManager.getInstance().playBell();

        ActionSequence action = ActionSequence.create().begin().beginParallel();

        // every sign matches: fade them all out and lock them
        for (int i = 0; i < signImages.length; i++) {
            action
                    .add(TweenFactory.tween(signImages[i], 3, 2f).to(15, 15).ease(Linear.inOut))
                    .add(TweenFactory.tween(signImages[i], 5, 2f).to(0).ease(Linear.inOut));

            signImages[i].setTouchable(Touchable.disabled);
        }

        action.end().setCallback(new OpenDoorsCallback3(this)).start(world);
    }

    /**
     * Adds the arrow, which show() built but kept off the stage. It starts fully transparent and
     * runs a 2 s tween. The click listener is attached at once, so the arrow responds before that
     * tween ends. A second sequence alternates between 0.9 and 1 in 0.7 s steps, and repeat(-1, 0)
     * keeps it looping.
     */
    final void showArrow() {
        stage.addActor(arrow);

        arrow.setColor(1, 1, 1, 0);
        ActionSequence.create().begin()
                .add(TweenFactory.tween(arrow, 5, 2f).to(1).ease(Linear.inOut)).end().setCallback(new EmptyCallback8(this)).start(world);

        arrow.addListener(new ArrowClickListener22(this));

        ActionSequence.create().begin().add(TweenFactory.tween(arrow, 3, .7f).to(.9f, .9f).ease(Linear.inOut))
                .add(TweenFactory.tween(arrow, 3, .7f).to(1, 1).ease(Linear.inOut)).end().repeat(-1, 0).start(world);
    }

    @Override
    public void init() {
        // Resetting the hand to frame 0 before the base init locks every sign at the start: frame
        // 0 minus one is -1, which matches no answer entry.
        handFrameIndex = 0;
        super.init();
    }

    @Override
    public void dispose() {
        super.dispose();
        SceneUtils.dispose(doorsTexture);
        effects.dispose();
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(handTexture);
        SceneUtils.dispose(signsTexture);
        batch.dispose();

    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        // The tween world advances with the raw delta, but stage time is clamped to 1/30 s, so a
        // 0.1 s stall moves actors only about 0.033 s. The Back key returns through showScene with
        // -1.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (world != null) {
            world.update(delta);
        }

        camera.update();

        batch.setProjectionMatrix(camera.combined);
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

        batch.begin();
        stage.draw();
        batch.end();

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
        // Uses a fixed 480 by 800 world in a stretch viewport, and the stage receives all input.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);

        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);

        // show() can run again on the same screen, so an earlier batch is disposed before it is
        // replaced.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();

        NumberPanel.getInstance().setup(stage, this, levelNumber);

        backgroundTexture = new Texture(Gdx.files.internal(assetDirectory + "bg.jpg"));
        background = new Image(backgroundTexture);
        // Aligns the background's top edge with the top of the 800-unit world.
        background.setPosition(0, 800 - background.getHeight());
        stage.addActor(background);

        doorsTexture = new Texture(Gdx.files.internal(assetDirectory + "porta.jpg"));
        // Splits porta.jpg into two equal halves from its first row, one frame per door.
        doorFrames = TextureRegion.split(doorsTexture, doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];

        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));

            // Door 0 has its origin at its left edge. Door 1 is placed directly to its right with
            // its origin at its right edge, so a transform about the origin turns each door on its
            // outer side.
            if (i == 0) {
                doorImages[i].setPosition(115, 317);
                doorImages[i].setOrigin(0, 0);
            } else {
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
            }

            stage.addActor(doorImages[i]);
        }

        handTexture = new Texture(Gdx.files.internal(assetDirectory + "mano.png"));
        // Seven equal frames, matching the % 7 cycle in HandClickListener2.
        handFrames = TextureRegion.split(handTexture, handTexture.getWidth() / 7, handTexture.getHeight())[0];
        hand = new Image(new TextureRegionDrawable(handFrames[0]));
        hand.setPosition(206, 213);

        stage.addActor(hand);
        hand.addListener(new HandClickListener2(this));

        signsTexture = new Texture(Gdx.files.internal(assetDirectory + "segni.png"));
        // Six sign frames; every sign starts on frame 0 with state 0, and its listener carries its
        // index.
        signFrames = TextureRegion.split(signsTexture, signsTexture.getWidth() / 6, signsTexture.getHeight())[0];

        for (int i = 0; i < signImages.length; i++) {
            signStates[i] = 0;
            signImages[i] = new Image(new TextureRegionDrawable(signFrames[0]));
            signImages[i].setPosition(signX[i], signY[i]);
            SceneUtils.setCenterOrigin(signImages[i]);
            stage.addActor(signImages[i]);
            signImages[i].addListener(new SignClickListener2(this, i));
        }

        arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        arrow = new Image(arrowTexture);
        // The arrow stays off the stage until showArrow adds it.
        arrow.setPosition(146, 361);
        SceneUtils.setCenterOrigin(arrow);

        SceneUtils.showLevelIntro(stage, world, levelNumber, doorFrames);

        // The effects object shares the tween world and is created last, after the intro has
        // started.
        effects = new TouchTrailEffect(stage, camera, world);
    }
}
