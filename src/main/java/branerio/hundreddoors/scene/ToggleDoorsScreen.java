/*
 * Runs a switch puzzle: six toggles must be set to the pattern in correctState to open a two-part
 * door. show builds the stage and sets every toggle to off, and ToggleListener flips one toggle
 * and calls checkSolution after each tap. On a match, checkSolution tweens each toggle in turn and
 * locks them. It then chains through OpenDoorsCallback and ArrowShowCallback2 to showArrow, whose
 * ArrowClickListener5 moves to the next scene.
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
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class ToggleDoorsScreen extends GameScreen {
    Image background;
    Texture bgTexture;
    SpriteBatch batch;
    OrthographicCamera camera;
    Image arrow;
    Texture arrowTexture;

    Texture toggleTexture;
    TextureRegion[] toggleFrames;
    Texture doorTexture;
    TextureRegion[] doorFrames;
    TouchTrailEffect overlay;
    /**
     * 3 * 12 = 36. assetDir is initialized after this field, so it becomes data/scene36a/, and the
     * exit arrow requests scene 37.
     */
    int sceneNumber = 3 * 12;
    String assetDir = "data/scene" + sceneNumber + "a/";
    Image[] toggles = new Image[6];
    Image[] doors = new Image[2];
    /**
     * Current on/off state of each toggle, indexed like toggles.
     */
    boolean[] toggled = new boolean[6];

    /**
     * Four toggles in the upper row (y 582) and two below its middle pair (y 428), in index order.
     */
    float[] toggleX = {124f, 187f, 258f, 315f, 187f, 258f};
    float[] toggleY = {582f, 582f, 582f, 582f, 428f, 428f};

    // Toggle states that open the doors
    boolean[] correctState = new boolean[6];

    /**
     * Only indices 0, 3, 4 and 5 must be on: the two outer toggles of the upper row and both
     * toggles of the lower row, with 1 and 2 off.
     */
    public ToggleDoorsScreen() {
        correctState[0] = true;
        correctState[3] = true;
        correctState[4] = true;
        correctState[5] = true;
        init();
    }

    /**
     * Stops at the first toggle that differs from correctState; nothing happens unless all six
     * match.
     */
    final void checkSolution() {
        boolean allCorrect = true;
        for (int i = 0; i < toggled.length; i++) {
            if (toggled[i] != correctState[i]) {
                allCorrect = false;
                break;
            }
        }

        if (allCorrect) {
            SoundManager.getInstance().playBell();
            // The six 0.5 s tweens run one after another, so the doors start opening about 3 s
            // after the bell. Each toggle is locked at once, so a tap during that time cannot
            // change the state.
            ActionSequence turnOffSequence = ActionSequence.create().sequence();
            for (int i = 0; i < toggles.length; i++) {
                turnOffSequence.push(TweenFactory.to(toggles[i], 5, 0.5F).delay(0F).ease(Linear.inOut));
                toggles[i].setTouchable(Touchable.disabled);
            }
            turnOffSequence.end().onComplete(new OpenDoorsCallback(this)).start(world);
        }
    }

    /**
     * Adds the arrow at alpha 0 and runs a type 5 tween on it for 2 s after a 1 s delay. It then
     * makes the arrow clickable and starts the 0.7 s pulse to (0.9, 0.9) and back with repeat(-1,
     * 0).
     */
    final void showArrow() {
        stage.addActor(arrow);
        arrow.setColor(1f, 1f, 1f, 0f);
        ActionSequence.create().sequence()
                .push(TweenFactory.to(arrow, 5, 2F).delay(1F).ease(Linear.inOut))
                .end().onComplete(new NoopCallback2(this)).start(world);
        arrow.addListener(new ArrowClickListener5(this));
        ActionSequence.create().sequence()
                .push(TweenFactory.to(arrow, 3, 0.7F).target(0.9F, 0.9F).ease(Linear.inOut))
                .push(TweenFactory.to(arrow, 3, 0.7F).target(1F, 1F).ease(Linear.inOut))
                .end().repeat(-1, 0F).start(world);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void dispose() {
        super.dispose();
        SceneUtils.dispose(doorTexture);
        overlay.dispose();
        SceneUtils.dispose(bgTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(toggleTexture);
        if (batch != null) {
            batch.dispose();
            // Nulling batch means a later show does not dispose it a second time.
            batch = null;
        }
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
        // Stage actions advance by at most about 1/30 s per frame.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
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
        // Rebuilt on each show in a 480x800 virtual space with y pointing up, stretched to fit the
        // real screen.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480f, 800f);
        stage = new Stage(new StretchViewport(480f, 800f, camera));
        Gdx.input.setInputProcessor(stage);
        if (batch != null) {
            batch.dispose();
        }
        batch = new SpriteBatch();
        NumberPanel.getInstance().setup(stage, this, sceneNumber);

        bgTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
        background = new Image(bgTexture);
        background.setPosition(0f, 800f - background.getHeight());
        stage.addActor(background);

        doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
        doorFrames = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];

        for (int i = 0; i < doors.length; i++) {
            doors[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
            if (i == 0) {
                doors[i].setPosition(119f, 327f);
                doors[i].setOrigin(0f, 0f);
            } else {
                doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
                // The right half sits flush against the left one and pivots on its right edge; the
                // left half pivots on its left edge.
                doors[i].setOrigin(doors[1].getWidth(), 0f);
            }
            stage.addActor(doors[i]);
        }

        toggleTexture = new Texture(Gdx.files.internal(assetDir + "offOn.png"));
        // Frame 0 is drawn while a toggle is off and frame 1 while it is on; every toggle starts
        // off on each show.
        toggleFrames = TextureRegion.split(toggleTexture, toggleTexture.getWidth() / 2, toggleTexture.getHeight())[0];

        for (int i = 0; i < toggles.length; i++) {
            toggled[i] = false;
            toggles[i] = new Image(new TextureRegionDrawable(toggleFrames[0]));
            toggles[i].setPosition(toggleX[i], toggleY[i]);
            toggles[i].addListener(new ToggleListener(this, i));
            stage.addActor(toggles[i]);
        }

        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrow = new Image(arrowTexture);
        arrow.setPosition(201f, 417f);
        SceneUtils.setCenterOrigin(arrow);
        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
        overlay = new TouchTrailEffect(stage, camera, world);
    }

}
