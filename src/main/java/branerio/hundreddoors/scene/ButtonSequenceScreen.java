/*
 * Level 45 puzzle screen. show loads assets from data/scene45a/, lays out twelve buttons cut from
 * one strip in a three-by-four grid, places a door split into two halves, prepares the arrow and
 * plays the level intro. Each button gets a ButtonClickListener3, which checks taps against
 * sequence through the shared sequenceIndex. Completing the sequence leads through
 * SequenceDoneCallback and ArrowRevealCallbackB to animateArrow, whose arrow listener asks for the
 * next scene. render advances the world and the stage and returns to scene -1 on Back.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class ButtonSequenceScreen extends GameScreen {

    SpriteBatch batch;
    OrthographicCamera camera;
    Image background;
    Texture bgTexture;

    String assetDir;

    Texture buttonTexture;
    TextureRegion[] buttonRegions;

    Image arrowImage;
    Texture arrowTexture;

    Texture portaTexture;
    TextureRegion[] portaRegions;

    TouchTrailEffect hintHelper;
    int level;

    Image[] buttons;
    Image[] portaImages;

    /**
     * Button indices that must be tapped in this order, seven taps in all.
     */
    int[] sequence;
    /**
     * Count of correct taps so far; init and any wrong tap reset it to 0.
     */
    int sequenceIndex;

    float[] buttonX;
    float[] buttonY;

    public ButtonSequenceScreen() {
        level = 45;
        assetDir = "data/scene" + level + "a/";

        buttons = new Image[12];
        portaImages = new Image[2];

        sequence = new int[] {0, 5, 8, 10, 3, 4, 7};
        sequenceIndex = 0;

        // Three columns by four rows, top row first: button i sits in column i % 3 and row i / 3,
        // so button 5 is at (291, 512).
        buttonX = new float[] { 126, 209, 291, 126, 209, 291, 126, 209, 291, 126, 209, 291 };
        buttonY = new float[] { 599, 599, 599, 512, 512, 512, 427, 427, 427, 343, 343, 343 };

        this.init();
    }

    @Override
    public void init() {
        // Clears progress whenever the screen is initialised, including the call from the
        // constructor.
        sequenceIndex = 0;
        super.init();
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        // Set to null because show only creates a batch when none exists, so a fresh one is built
        // after disposal.
        batch = null;
        SceneUtils.dispose(portaTexture);
        hintHelper.dispose();
        SceneUtils.dispose(bgTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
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
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (world != null) {
            world.update(delta);
        }
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // The stage time step is capped at 1/30 s, so a 0.05 s frame advances actors by about
        // 0.033 s; world.update still gets the raw delta.
        float delta_time_seconds = Math.min(Gdx.graphics.getDeltaTime(), 1f / 30f);
        stage.act(delta_time_seconds);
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
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);
        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);
        if (batch == null) batch = new SpriteBatch();
        NumberPanel.getInstance().setup(stage, this, level);

        bgTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
        background = new Image(bgTexture);
        background.setPosition(0, 800 - background.getHeight());
        stage.addActor(background);

        portaTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
        // Halves the door texture into left and right regions; the same regions are passed to the
        // intro and to the transition.
        TextureRegion[][] tmpDoors = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight());
        portaRegions = tmpDoors[0];

        for(int i = 0; i < portaImages.length; i++) {
            portaImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));
            if (i == 0) {
                portaImages[i].setPosition(119, 327);
                portaImages[i].setOrigin(0, 0);
            }
            else {
                portaImages[i].setPosition(portaImages[i - 1].getX() + portaImages[i - 1].getWidth(), portaImages[i - 1].getY());
                // The right half sits flush with the left one, with its origin at its own
                // bottom-right corner, so each half's scaling or rotation anchors at its outer
                // edge.
                portaImages[i].setOrigin(portaImages[1].getWidth(), 0);
            }

            stage.addActor(portaImages[i]);
        }

        buttonTexture = new Texture(Gdx.files.internal(assetDir + "bottone.png"));
        // Cuts the strip into twelve equal columns; buttons[i] uses region i.
        TextureRegion[][] tmpButtons = TextureRegion.split(buttonTexture, buttonTexture.getWidth() / 12, buttonTexture.getHeight());
        buttonRegions = tmpButtons[0];

        for(int i = 0; i < buttons.length; i++) {
            buttons[i] = new Image(new TextureRegionDrawable(buttonRegions[i]));
            buttons[i].setPosition(buttonX[i], buttonY[i]);
            // A centred origin keeps any scaling of a button about its middle.
            SceneUtils.setCenterOrigin(buttons[i]);
            stage.addActor(buttons[i]);
            buttons[i].addListener(new ButtonClickListener3(this, i));
        }

        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        // Prepared here, but animateArrow only puts it on the stage after the puzzle is solved.
        arrowImage.setPosition(201, 417);
        SceneUtils.setCenterOrigin(arrowImage);

        SceneUtils.showLevelIntro(this.stage, this.world, this.level, portaRegions);

        hintHelper = new TouchTrailEffect(stage, camera, world);
    }

    final void animateArrow() {
        stage.addActor(arrowImage);
        // Alpha is set to 0 first, so the 2-second tween fades the arrow in.
        arrowImage.setColor(1, 1, 1, 0);
        ActionSequence.create().beginSequence()
                .push(TweenFactory.create(arrowImage, 5, 2).setAlpha(1).setEase(Linear.inOut))
                .end().onComplete(new NoopCallbackD(this)).start(world);
        // Attached before the fade ends, so the arrow is clickable at once; ArrowClickListener8
        // removes itself on its first click.
        arrowImage.addListener(new ArrowClickListener8(this));
        ActionSequence.create().beginSequence()
                .push(TweenFactory.create(arrowImage, 3, 0.7f).setTarget(0.9f, 0.9f).setEase(Linear.inOut))
                .push(TweenFactory.create(arrowImage, 3, 0.7f).setTarget(1f, 1f).setEase(Linear.inOut))
                .end().pause(-1, 0)
        .start(world);
    }
}
