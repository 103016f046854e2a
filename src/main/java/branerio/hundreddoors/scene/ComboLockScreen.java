/*
 * Runs scene 77, a lock with eight clickable digits that each cycle from 0 to 9.
 * DigitClickListener6 edits a digit and calls checkCombination. Once every digit matches
 * targetDigits, the digits animate out one by one. FirstSlideCallback then tweens the two door
 * images, and ArrowRevealCallbackC calls showArrow. ArrowClickListener17 moves on to scene 78.
 * show builds the camera, stage, textures and actors; render advances the tween world and the
 * stage each frame.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.FontManager;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class ComboLockScreen extends GameScreen {

    /**
     * Drives the asset folder, NumberPanel setup, the intro and transition, and the next scene
     * number. scenePath is built from it once, at field initialization, so changing it later
     * leaves scenePath unchanged.
     */
    int sceneNumber = 77;
    String scenePath = "data/scene" + sceneNumber + "a/";

    /**
     * Created in show and released in dispose.
     */
    TouchTrailEffect motionSensor;

    Texture backgroundTexture;
    Image background;

    Texture arrowTexture;
    Image arrowImage;

    Texture doorTexture;
    /**
     * Holds two regions, the left and right halves of porta.jpg. They feed the door images and are
     * also passed to the level intro and transition.
     */
    TextureRegion[] doorFrames;
    Image[] doorImages = new Image[2];

    /**
     * digitLabels and digits are parallel by index: digits[i] is the value shown by
     * digitLabels[i].
     */
    Label[] digitLabels = new Label[8];
    int[] digits = new int[8];
    // Combination that opens the door
    int[] targetDigits = {7, 8, 5, 5, 6, 5, 5, 8};
    /**
     * Two columns (x 172 and 289) of four rows each. Index i pairs labelX[i] with labelY[i], so
     * index 4 is at (289, 603).
     */
    int[] labelX = {172, 172, 172, 172, 289, 289, 289, 289};
    int[] labelY = {603, 518, 437, 354, 603, 518, 437, 354};

    SpriteBatch batch;
    OrthographicCamera camera;

    public ComboLockScreen() {
        super();
        init();
    }

    /**
     * Stops at the first mismatched position and then does nothing. The animation and sound run
     * only when all eight digits equal targetDigits in order.
     */
    final void checkCombination() {
        boolean allCorrect = true;
        for (int i = 0; i < digits.length; i++) {
            if (digits[i] != targetDigits[i]) {
                allCorrect = false;
                break;
            }
        }

        if (allCorrect) {
            SoundManager.getInstance().playBell();

            // The sequence holds 16 tweens of 2 s each, two per label, so the whole animation
            // lasts 32 s.
            Timeline timeline = Timeline.getInstance().beginSequence();
            for (int i = 0; i < digitLabels.length; i++) {
                Label label = digitLabels[i];
                timeline.add(TweenFactory.to(label, 3, 2.0f)
                    .setTarget(15.0f, 15.0f)
                    .setEasing(Linear.inOut));
                timeline.add(TweenFactory.to(label, 5, 2.0f)
                    .setTargetValue(0.0f)
                    .setEasing(Linear.inOut));
                // Disabling touch right away stops clicks during the animation from changing
                // digits or running checkCombination again.
                label.setTouchable(Touchable.disabled);
            }

            // FirstSlideCallback continues the chain by opening the doors; it needs this screen to
            // reach doorImages and world.
            timeline.end().setCallback(new FirstSlideCallback(this)).start(world);
        }
    }

    /**
     * Called only through ArrowRevealCallbackC. It adds the arrow to the stage, which show does
     * not do, then fades it in from zero alpha over 2 s.
     */
    final void showArrow() {
        stage.addActor(arrowImage);
        arrowImage.setColor(1, 1, 1, 0);

        Timeline.getInstance()
            .beginParallel()
            .add(TweenFactory.to(arrowImage, 5, 2.0f)
                .setTargetValue(1.0f)
                .setEasing(Linear.inOut))
            .end()
            .setCallback(new EmptyCallback3(this))
            .start(world);

        // The listener is attached before the fade ends, so the arrow already responds to clicks
        // while still fading in.
        arrowImage.addListener(new ArrowClickListener17(this));

        // Pulse the arrow forever
        Timeline.getInstance()
            .beginSequence()
            .add(TweenFactory.to(arrowImage, 3, 0.7f)
                .setTarget(0.9f, 0.9f)
                .setEasing(Linear.inOut))
            .add(TweenFactory.to(arrowImage, 3, 0.7f)
                .setTarget(1.0f, 1.0f)
                .setEasing(Linear.inOut))
            .end()
            .repeat(-1, 0.0f)
            .start(world);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void dispose() {
        // Requires show to have run, because motionSensor and batch are created there.
        super.dispose();
        SceneUtils.dispose(doorTexture);
        motionSensor.dispose();
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        batch.dispose();
        // Nulling batch stops the null check in show from disposing this batch a second time.
        batch = null;
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    /**
     * Each frame: clear to black, advance the tween world, update the camera, act the stage, then
     * draw.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (world != null) {
            world.update(delta);
        }

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // The stage sees at most 1/30 s per frame; after a 0.2 s stall, actors advance only 0.033
        // s. world.update still receives the uncapped delta.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        batch.begin();
        stage.draw();
        batch.end();


        // The back key asks the scene manager for scene -1.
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

    /**
     * show rebuilds the camera, stage, batch and all actors on each call, so per-visit state lives
     * here rather than in the constructor.
     */
    @Override
    public void show() {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);

        // All positions below use this 480 by 800 virtual space with y pointing up, whatever the
        // real screen size.
        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);
        if (batch != null) {
            batch.dispose();
        }
        batch = new SpriteBatch();

        NumberPanel.getInstance().setup(stage, this, sceneNumber);

        backgroundTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
        background = new Image(backgroundTexture);
        // Aligns the background's top with the top of the view; a 1000-unit-tall image ends up at
        // y = -200.
        background.setPosition(0, 800 - background.getHeight());
        stage.addActor(background);

        doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
        // Integer halving gives two equal columns; with an odd width such as 201, each region is
        // 100 wide and the last pixel column is unused.
        doorFrames = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
            if (i == 0) {
                doorImages[i].setPosition(110, 313);
                doorImages[i].setOrigin(0, 0);
            } else {
                // The right half sits flush against the left half's right edge, at the same y.
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
                // Transform origins sit at the outer bottom corners: bottom-left for the left
                // door, bottom-right for the right door.
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
            }
            stage.addActor(doorImages[i]);
        }


        for (int i = 0; i < digitLabels.length; i++) {
            // Digits reset to 0 on every show, so re-entering the scene starts from 00000000.
            digits[i] = 0;
            digitLabels[i] = new Label("" + digits[i], new Label.LabelStyle(FontManager.getInstance().getFont(), Color.BLACK));
            // Each label is placed 9 left and 14 below its labelX/labelY point, so the first label
            // lands at (163, 589).
            digitLabels[i].setPosition(labelX[i] - 9, labelY[i] - 14);
            // Each listener keeps its own index, so a click changes only that label's digit.
            digitLabels[i].addListener(new DigitClickListener6(this, i));
            stage.addActor(digitLabels[i]);
            SceneUtils.setCenterOrigin(digitLabels[i]);
        }

        // The arrow is loaded and positioned here but stays off the stage until showArrow.
        arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        arrowImage = new Image(arrowTexture);
        arrowImage.setPosition(143, 339);
        SceneUtils.setCenterOrigin(arrowImage);

        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
        motionSensor = new TouchTrailEffect(stage, camera, world);
    }
}
