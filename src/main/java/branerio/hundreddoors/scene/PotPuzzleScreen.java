/*
 * Sets up and runs a pot-cycling puzzle. show builds the 480x800 stretched stage with a
 * background, a two-half door, five pot images and an exit arrow kept off the stage, and gives
 * each pot a PotCycleListener. Those listeners change states and, once every pot matches
 * solutions, animate the door and pots. The sequence ends in showExitButton, which fades in and
 * pulses the arrow with a PotLevelExitListener attached. render advances the tween world and stage
 * each frame and leaves the scene on the back key.
 */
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
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;

public class PotPuzzleScreen extends GameScreen {

    SpriteBatch batch;
    Texture potTexture;
    TextureRegion[] potR;
    OrthographicCamera camera;
    Image arrowImage;
    Texture arrowTexture;
    Texture portaTexture;
    TextureRegion[] portaR;
    Image background;
    Texture backgroundTexture;

    /**
     * Pot images, indexed like states, posX1/posY1 and solutions; PotCycleListener swaps their
     * drawables.
     */
    Image[] bidoni = new Image[5];
    Image[] portaImages = new Image[2];
    TouchTrailEffect controller;

    /**
     * Selects the data/scene82a/ asset folder and the NumberPanel number; the exit listener moves
     * on to scene 83.
     */
    int sceneN = 82;
    String assetMarker = "data/scene" + sceneN + "a/";

    /**
     * Frame index from 0 to 4 shown by each pot; show resets every entry to 0.
     */
    int[] states = new int[5];

    float[] posX1 = {8, 101, 196, 288, 385};
    float[] posY1 = {202, 186, 179, 204, 190};

    /**
     * Pot i must show frame i. Since all pots start at 0, pot 0 already matches and the others
     * need 1, 2, 3 and 4 clicks, ten in all for a minimal solve.
     */
    int[] solutions = {0, 1, 2, 3, 4};

    public PotPuzzleScreen() {
        super();
        init();


    }

    /**
     * Called from ShowExitCallback2 after the solve sequence. Adds the arrow at alpha 0, fades it
     * in over 2 s and attaches the exit listener. It then starts an endless pulse between 0.9 and
     * 1.0, 0.7 s each way, about the centred origin.
     */
    final void showExitButton() {
        stage.addActor(arrowImage);
        arrowImage.setColor(1, 1, 1, 0);

        ActionSequence s = ActionSequence.create().beginParallel().push(TweenFactory.create(arrowImage, 5, 2f).targetAlpha(1).ease(Linear.inOut)).end().onComplete(new NoOpCallback11(this));

        s.start(world);
        arrowImage.addListener(new PotLevelExitListener(this));



        // pulsazione continua della freccia
        ActionSequence seq = ActionSequence.create().beginSequence().push(TweenFactory.create(arrowImage, 3, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut)).push(TweenFactory.create(arrowImage, 3, 0.7f).target(1.0f, 1.0f).ease(Linear.inOut)).end().repeat(-1, 0);
        seq.start(world);
    }

    @Override
    public void init() {

        super.init();
    }

    @Override
    public void dispose() {
        super.dispose();
        SceneUtils.dispose(portaTexture);
        controller.dispose();
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(potTexture);
        // batch is set to null after disposal, so a later dispose or show does not dispose it a
        // second time.
        if (batch != null) {
            batch.dispose();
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

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (world != null) {
            world.update(delta);
        }

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // The stage step is capped at 1/30 s, so a 0.1 s hitch advances actors by only about 0.033
        // s.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));


        batch.begin();
        stage.draw();
        batch.end();


        if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
            // The back key asks SceneManager for scene -1 instead of a numbered level.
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

        Gdx.input.setInputProcessor(stage);//input


        //init sprite batch
        if (batch != null) {
            // A repeated show disposes the previous batch before making a new one.
            batch.dispose();
        }
        batch = new SpriteBatch();
        //init numberPanel
        NumberPanel.getInstance().setup(stage, this, sceneN);


        //setup textures

        //background
        String bgFile = assetMarker + "bg.jpg";

        backgroundTexture = new Texture(Gdx.files.internal(bgFile));

        background = new Image(backgroundTexture);
        // Aligns the background's top edge with the top of the 800-unit viewport.
        background.setPosition(0, 800 - background.getHeight());

        stage.addActor(background);

        //portoncino
        portaTexture = new Texture(Gdx.files.internal(assetMarker + "porta.jpg"));
        // Splits porta.jpg into two side-by-side halves; row 0 of the split holds the left and
        // right regions.
        portaR = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];
        for (int i = 0; i < portaImages.length; i++) {

            portaImages[i] = new Image(new TextureRegionDrawable(portaR[i]));

            if (i == 0) {
                portaImages[i].setPosition(114, 316);
                portaImages[i].setOrigin(0, 0);
            } else {
                portaImages[i].setPosition(portaImages[i - 1].getX() + portaImages[i - 1].getWidth(), portaImages[i - 1].getY());
                // The right half's origin sits on its own right edge, mirroring the left half's
                // bottom-left origin, so the door tweens anchor at the outer edges.
                portaImages[i].setOrigin(portaImages[1].getWidth(), 0);

            }

            stage.addActor(portaImages[i]);
        }

        //bidoni
        potTexture = new Texture(Gdx.files.internal(assetMarker + "bidoni.png"));
        // bidoni.png holds five equal-width frames in one row; frame k is what a pot shows in
        // state k.
        potR = TextureRegion.split(potTexture, potTexture.getWidth() / 5, potTexture.getHeight())[0];
        for (int i = 0; i < bidoni.length; i++) {

            bidoni[i] = new Image(new TextureRegionDrawable(potR[0]));
            SceneUtils.setCenterOrigin(bidoni[i]);

            bidoni[i].setPosition(posX1[i], posY1[i]);
            states[i] = 0;

            stage.addActor(bidoni[i]);

            // Each listener gets its pot's index, so a click changes only that pot's state.
            bidoni[i].addListener(new PotCycleListener(this, i));
        }


        //arrow
        arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        arrowImage = new Image(arrowTexture);
        // The arrow is created here but is added to the stage only by showExitButton.
        arrowImage.setPosition(143, 339);


        //setup ui
        SceneUtils.setCenterOrigin(arrowImage);

        SceneUtils.showLevelIntro(stage, world, sceneN, portaR);

        controller = new TouchTrailEffect(stage, camera, world);
    }
}
