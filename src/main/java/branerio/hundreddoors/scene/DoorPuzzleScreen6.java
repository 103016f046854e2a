/*
 * Runs a drag-and-drop key puzzle. show builds a 480x800 stretched stage with a background, a door
 * split into two halves and four key images resting at their home spots. dropDoor snaps a given
 * key into a free slot near where it lies, or sends it home. Each drop is followed by checkSolved:
 * if every key sits in its solution slot, the keys are disabled, the door halves tween and control
 * passes to RevealArrowCallback3. showArrow fades in and pulses the exit arrow and gives it a
 * LevelAdvanceListener. render steps the tween world and the stage each frame.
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Scena interattiva
 */
public class DoorPuzzleScreen6 extends GameScreen {

    SpriteBatch batch;
    OrthographicCamera camera;

    //arrow
    Image arrowImage;
    Texture arrowTexture;

    //portoncino
    Texture portaTexture;
    TextureRegion[] portaR;

    Image background;
    Texture backgroundTexture;

    //immagini serrature
    Image[] doorImages = new Image[4];
    Texture[] doorsTextures = new Texture[4];

    Image[] portaImages = new Image[2];

    TouchTrailEffect controller;

    int sceneN = 12;
    String assetMarker = "data/scene" + sceneN + "a/";

    /**
     * Half-width of the snap window: a key snaps only when its x and its y each lie strictly
     * within 20 units of a slot's position.
     */
    int size = 20;
    /**
     * Slot index each key sits in, or -1 while the key is off the board; show sets every entry to
     * -1.
     */
    int[] doorPositions = new int[4];

    //table positions
    float[] posX1 = {5, 395, 5, 395};
    //x chiavi
    float[] posX2 = {150, 262, 325, 97};

    /**
     * Slot i is at (posX1[i], posY1[i]) and key i's home is at (posX2[i], posY2[i]). Any two slots
     * differ by at least 272 units on one axis, so the 40-unit window can match at most one slot.
     */
    float[] posY1 = {622, 622, 350, 350};
    //y chiavi
    float[] posY2 = {286, 285, 188, 192};

    /**
     * Key i is solved in slot solutions[i], so key 0 belongs in slot 2 at (5, 350) and key 1 in
     * slot 0 at (5, 622).
     */
    int[] solutions = {2, 0, 1, 3};

    public DoorPuzzleScreen6() {
        super();
        init();
    }

    /**
     * Resolves a drop of key doorIndex at its current position. Example: key 1 left at (380, 630)
     * falls in slot 1's window, since 375 < 380 < 415 and 602 < 630 < 642. If no other key holds
     * slot 1, the latch sound plays, slot 1 is recorded and the key snaps to (395, 622). Every
     * drop ends with checkSolved.
     */
    final void dropDoor(int doorIndex) {
        boolean miss = true;
        for (int i = 0; i < doorImages.length; i++) {
            if (doorImages[doorIndex].getX() > posX1[i] - size && doorImages[doorIndex].getX() < posX1[i] + size) {
                if (doorImages[doorIndex].getY() > posY1[i] - size && doorImages[doorIndex].getY() < posY1[i] + size) {

                    // A slot counts as taken if another key's entry of doorPositions holds it.
                    boolean occupata = false;
                    for (int j = 0; j < doorPositions.length; j++) {
                        if (j != doorIndex && doorPositions[j] == i) {
                            occupata = true;
                        }
                    }
                    if (!occupata) {
                        SoundManager.getInstance().playLatch();

                        // The new slot replaces the key's previous one, so moving a key between
                        // slots frees the old slot without extra bookkeeping.
                        doorPositions[doorIndex] = i;
                        doorImages[doorIndex].setPosition(posX1[i], posY1[i]);

                        miss = false;
                    }
                }
            }
        }
        // A miss covers both a drop near no slot and a drop onto a slot that another key holds.
        if (miss) {
            //errore
            SoundManager.getInstance().playError();
            //torna alla posizione iniziale
            ActionSequence.create().beginParallel().push(TweenFactory.create(doorImages[doorIndex], 1, 1.0f).target(posX2[doorIndex], posY2[doorIndex]).ease(Linear.inOut)).end().start(world);
            // Marking the key off the board frees whatever slot it held, for both the occupancy
            // test and checkSolved.
            doorPositions[doorIndex] = -1;
        }

        checkSolved();

    }

    /**
     * Solved only when every key's recorded slot equals its entry in solutions; a key at -1 can
     * never match, because solutions holds only slots 0 to 3.
     */
    private void checkSolved() {
        boolean solved = true;

        for (int i = 0; i < solutions.length; i++) {

            if (solutions[i] != doorPositions[i]) {
                solved = false;
            }
        }

        if (solved) {
            //solved

            //blocca interazione
            for (Image actor : doorImages) {
                actor.setTouchable(Touchable.disabled);
            }

            SoundManager.getInstance().playDoorOpen();

            // The two door halves tween in turn, 1.2 s each, to (0, 1) with type 3, the same type
            // the arrow pulse uses. The origins set in show anchor the left half at its left edge
            // and the right half at its right edge.
            ActionSequence seq = ActionSequence.create().beginSequence().push(TweenFactory.create(portaImages[0], 3, 1.2f).target(0, 1).ease(Linear.inOut)).push(TweenFactory.create(portaImages[1], 3, 1.2f).target(0, 1).ease(Linear.inOut));

            // RevealArrowCallback3 runs only after both halves have finished.
            seq.end().onComplete(new RevealArrowCallback3(this)).start(world);
        }
    }

    /**
     * Adds the arrow fully transparent and fades it in over 2 s, then attaches the level-advance
     * listener. It then starts an endless pulse between 0.9 and 1.0, 0.7 s each way, about the
     * origin centred in show.
     */
    final void showArrow() {
        stage.addActor(arrowImage);
        arrowImage.setColor(1, 1, 1, 0);

        ActionSequence s = ActionSequence.create().beginParallel().push(TweenFactory.create(arrowImage, 5, 2f).targetAlpha(1).ease(Linear.inOut)).end().onComplete(new MenuCallback(this));

        s.start(world);
        arrowImage.addListener(new LevelAdvanceListener(this));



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
        for (Texture t : doorsTextures) {
            SceneUtils.dispose(t);
        }
        batch.dispose();
        SceneUtils.dispose(stage);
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
        // Capping the step at 1/30 s means a 0.1 s frame stall moves stage actors by only about
        // 0.033 s.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));


        batch.begin();
        stage.draw();
        batch.end();


        if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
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
        if (batch != null) batch.dispose();
        // show can run more than once, so any earlier batch is disposed before the new one is
        // made.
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
        portaR = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];
        for (int i = 0; i < portaImages.length; i++) {

            portaImages[i] = new Image(new TextureRegionDrawable(portaR[i]));

            if (i == 0) {
                portaImages[i].setPosition(119, 327);
                portaImages[i].setOrigin(0, 0);
            } else {
                portaImages[i].setPosition(portaImages[i - 1].getX() + portaImages[i - 1].getWidth(), portaImages[i - 1].getY());
                // The right half sits flush against the left one, with its origin on its own right
                // edge.
                portaImages[i].setOrigin(portaImages[1].getWidth(), 0);

            }

            stage.addActor(portaImages[i]);
        }

        //chiavi

        for (int i = 0; i < doorImages.length; i++) {
            doorsTextures[i] = new Texture(Gdx.files.internal(assetMarker + i + ".png"));

            doorImages[i] = new IndexedImage(this, doorsTextures[i], i);


            doorImages[i].setPosition(posX2[i], posY2[i]);

            doorPositions[i] = -1;

            stage.addActor(doorImages[i]);

        }

        //arrow
        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        // The arrow stays off the stage until showArrow adds it.
        arrowImage.setPosition(201, 417);


        //setup ui
        SceneUtils.setCenterOrigin(arrowImage);

        SceneUtils.showLevelIntro(stage, world, sceneN, portaR);

        controller = new TouchTrailEffect(stage, camera, world);
    }
}
