/*
 * Sets up level 97. show() builds the stage with two doors, a numbers image that starts invisible,
 * a button carrying DoorClickListener9, and two lamps that each carry SequenceClickListener2 with
 * their index. Rendering, disposal and the arrow routine follow the same pattern as Level96Screen;
 * showArrow reveals and animates the exit arrow and attaches ContinueClickListener. The lamp
 * index, solution pattern and images are package-private, so those listeners in the package can
 * reach them.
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

public class Level97Screen extends GameScreen {

    int levelNumber = 97;

    String assetDirectory = "data/scene" + levelNumber + "a/";

    SpriteBatch batch;

    Texture doorsTexture, lampTexture, buttonTexture;
    Texture backgroundTexture, arrowTexture, numbersTexture;
    Image background;
    Image arrow, numbersImage, buttonImage;
    Image[] doorImages = new Image[2];
    Image[] lamps = new Image[2];

    TextureRegion[] doorFrames;
    TouchTrailEffect effects;

    OrthographicCamera camera;

    /**
     * Starts at 0, and init() sets it back to 0 after the base init.
     */
    int lampIndex = 0;
    /**
     * Thirteen entries, each 0 or 1, the same range as the lamp indices passed to
     * SequenceClickListener2.
     */
    final int[] solution = new int[] { 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, 1, 1, 0 };

    /**
     * Lamp 0 sits top left and lamp 1 top right, both at y 695.
     */
    float[] lampX = new float[] { 38, 387 };
    float[] lampY = new float[] { 695, 695 };

    {
        // Runs init() during construction, after the field initializers above.
        init();
    }

    /**
     * Same sequence as level 96: add the arrow, start it transparent with a 2 s tween, attach the
     * click listener at once, then loop between 0.9 and 1 forever.
     */
    final void showArrow() {
        stage.addActor(arrow);

        arrow.setColor(1, 1, 1, 0);
        ActionSequence.create().begin().add(TweenFactory.tween(arrow, 5, 2f).to(1).ease(Linear.inOut)).end().setCallback(new PassiveTweenCallback(this)).start(world);

        arrow.addListener(new ContinueClickListener(this));

        ActionSequence.create().begin().add(TweenFactory.tween(arrow, 3, .7f).to(.9f, .9f).ease(Linear.inOut))
                .add(TweenFactory.tween(arrow, 3, .7f).to(1, 1).ease(Linear.inOut)).end().repeat(-1, 0).start(world);
    }

    @Override
    public void init() {
        // The base init runs first and lampIndex is cleared afterwards, the reverse of the order
        // in Level96Screen.
        super.init();

        lampIndex = 0;
    }

    @Override
    public void dispose() {
        // Frees everything show() created, including the lamp, button and numbers textures, after
        // the base class's own cleanup.
        super.dispose();
        SceneUtils.dispose(doorsTexture);
        effects.dispose();
        batch.dispose();
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(numbersTexture);
        SceneUtils.dispose(buttonTexture);
        SceneUtils.dispose(lampTexture);

    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        // Stage time is clamped to 1/30 s per frame while the tween world takes the raw delta;
        // Back leaves through showScene with -1.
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
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);

        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);

        // A repeated show() replaces the batch only after disposing the old one.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();

        NumberPanel.getInstance().setup(stage, this, levelNumber);

        backgroundTexture = new Texture(Gdx.files.internal(assetDirectory + "bg.jpg"));
        background = new Image(backgroundTexture);
        background.setPosition(0, 800 - background.getHeight());
        stage.addActor(background);

        doorsTexture = new Texture(Gdx.files.internal(assetDirectory + "porta.jpg"));
        // Two equal halves of porta.jpg, one per door.
        doorFrames = TextureRegion.split(doorsTexture, doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];

        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));

            // The left door's origin is its left edge and the right door's is its right edge, so
            // each turns about its outer side.
            if (i == 0) {
                doorImages[i].setPosition(102, 310);
                doorImages[i].setOrigin(0, 0);
            } else {
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
            }

            stage.addActor(doorImages[i]);
        }

        numbersTexture = new Texture(Gdx.files.internal(assetDirectory + "numeri.png"));
        numbersImage = new Image(numbersTexture);
        numbersImage.setPosition(158, 722);
        SceneUtils.setCenterOrigin(numbersImage);
        stage.addActor(numbersImage);
        // The numbers image is on the stage but starts at alpha 0, so it is invisible until
        // something changes its alpha.
        SceneUtils.setAlpha(numbersImage, 0);

        buttonTexture = new Texture(Gdx.files.internal(assetDirectory + "pulsante.png"));
        buttonImage = new Image(buttonTexture);
        buttonImage.setPosition(422, 477);
        SceneUtils.setCenterOrigin(buttonImage);
        stage.addActor(buttonImage);
        buttonImage.addListener(new DoorClickListener9(this));

        lampTexture = new Texture(Gdx.files.internal(assetDirectory + "lamp.png"));

        // Both lamps draw from the same texture; each listener receives its lamp index, 0 or 1.
        for (int i = 0; i < lamps.length; i++) {
            lamps[i] = new Image(lampTexture);
            lamps[i].setPosition(lampX[i], lampY[i]);
            SceneUtils.setCenterOrigin(lamps[i]);
            stage.addActor(lamps[i]);
            lamps[i].addListener(new SequenceClickListener2(this, i));
        }

        arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        arrow = new Image(arrowTexture);
        // Built here but only added to the stage by showArrow.
        arrow.setPosition(143, 339);
        SceneUtils.setCenterOrigin(arrow);

        SceneUtils.showLevelIntro(stage, world, levelNumber, doorFrames);

        effects = new TouchTrailEffect(stage, camera, world);
    }
}
