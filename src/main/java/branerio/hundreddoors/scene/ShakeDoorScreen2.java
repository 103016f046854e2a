/*
 * Runs scene 78. Shaking the device, or holding space, starts dropSack's one-time sequence on the
 * sack, mace and ball. Its callback makes the mace a NumberPanel lever and enables ball flings.
 * When render sees the ball's x reach 422, it opens the doors and fades the ball and button, and
 * BallArrivedCallback reveals the arrow. Render polls the shake detector, the space key and the
 * ball position every frame. The flags sackFalling and ballReachedDoor make the drop and the
 * arrival happen once per init.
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

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class ShakeDoorScreen2 extends GameScreen {
    /**
     * scenePath is built from this value during field initialization, so changing it later would
     * not change the asset folder.
     */
    int sceneNumber = 78;
    String scenePath = "data/scene" + sceneNumber + "a/";

    Texture backgroundTexture;
    Image background;

    Texture arrowTexture;
    Image arrowImage;

    Texture maceTexture;
    Image maceImage;

    Texture buttonTexture;
    Image buttonImage;

    Texture ballTexture;
    Image ballImage;
    /**
     * Set in render when the ball arrives. It blocks further flings in BallFlingListener and stops
     * the door sequence from restarting; init clears it.
     */
    boolean ballReachedDoor = false;

    Texture doorTexture;
    TextureRegion[] doorFrames;
    Image[] doorImages = new Image[2];

    Texture sackTexture;
    Image sackImage;

    TouchTrailEffect motionSensor;
    SpriteBatch batch;
    OrthographicCamera camera;

    /**
     * Guards dropSack, which space calls every frame the key is held. Only init clears it.
     */
    boolean sackFalling = false;

    public ShakeDoorScreen2() {
        super();
        init();
    }

    /**
     * Called through BallArrivedCallback. It adds the arrow to the stage, fades it in from zero
     * alpha over 2 s and starts an endless pulse.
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
            .setCallback(new EmptyCallback5B(this))
            .start(world);

        // Attached before the fade completes, so clicks on the arrow work while it is still fading
        // in.
        arrowImage.addListener(new ArrowExitListener(this));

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

    /**
     * Starting at -1 lets the first sample and the first shake pass their time gaps at once.
     */
    private long lastShakeTime = -1;
    private long lastSampleTime = -1;
    /**
     * The previous sample's readings start at 0. The first sample's huge diffTime keeps its speed
     * near zero, so it cannot count as a shake.
     */
    private float prevAccX, prevAccY, prevAccZ;
    private float accX, accY, accZ;

    // Samples the accelerometer at most every 100 ms and drops the sack on a strong shake
    private void detectShake() {
        long now = System.currentTimeMillis();
        if ((now - lastSampleTime) > 100) {
            // The time since the last sample, in ms; always over 100 here, which keeps the
            // division below safe from zero.
            long diffTime = (now - lastSampleTime);
            lastSampleTime = now;

            accX = Gdx.input.getAccelerometerX();
            accY = Gdx.input.getAccelerometerY();
            accZ = Gdx.input.getAccelerometerZ();

            // The absolute change in the sum of the three axes, per ms, times 10000. A change of
            // 25 over 110 ms gives about 2273, which counts as a shake; over 130 ms it gives about
            // 1923, which does not. Opposite changes on different axes cancel in the sum.
            float speed = Math.abs(accX + accY + accZ - prevAccX - prevAccY - prevAccZ) / diffTime * 10000;

            if (speed > 2000) {
                // Counted shakes must be more than 1500 ms apart; dropSack's own flag then limits
                // the drop to once.
                if ((now - lastShakeTime) > 1500) {
                    lastShakeTime = now;
                    dropSack();
                }
            }

            // The baseline moves on with every sample, shake or not, so each sample is compared
            // only with the one before it.
            prevAccX = accX;
            prevAccY = accY;
            prevAccZ = accZ;
        }
    }

    private void dropSack() {
        if (!sackFalling) {
            sackFalling = true;

            // Four 2 s tweens run in order, 8 s in all. The sack's property 4 goes to -90, then
            // the mace's, then the mace moves toward (89, 197) and the ball toward (202, 233).
            // Only after that does LeverSetupCallback attach the listeners.
            Timeline.getInstance().beginSequence()
                .add(TweenFactory.to(sackImage, 4, 2f)
                    .setTargetValue(-90)
                    .setEasing(Linear.inOut))
                .add(TweenFactory.to(maceImage, 4, 2f)
                    .setTargetValue(-90)
                    .setEasing(Linear.inOut))
                .add(TweenFactory.to(maceImage, 1, 2f)
                    .setTarget(89, 197)
                    .setEasing(Linear.inOut))
                .add(TweenFactory.to(ballImage, 1, 2f)
                    .setTarget(202, 233)
                    .setEasing(Linear.inOut))
                .end()
                .setCallback(new LeverSetupCallback(this))
                .start(world);
        }
    }

    @Override
    public void init() {
        // Resets both one-shot flags so a new round can drop the sack and detect the ball arriving
        // again. The constructor calls this too.
        ballReachedDoor = false;
        sackFalling = false;
        super.init();
    }

    @Override
    public void dispose() {
        // Requires show to have run first, since motionSensor, batch and every texture are created
        // there.
        super.dispose();
        SceneUtils.dispose(doorTexture);
        motionSensor.dispose();
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(maceTexture);
        SceneUtils.dispose(ballTexture);
        SceneUtils.dispose(buttonTexture);
        SceneUtils.dispose(sackTexture);
        batch.dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    /**
     * Shake detection runs before the usual frame work of clearing, advancing tweens, updating the
     * camera and drawing the stage. Key and ball checks come after it.
     */
    @Override
    public void render(float delta) {
        detectShake();

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (world != null) {
            world.update(delta);
        }
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // Actor time per frame is capped at 1/30 s; world.update above still receives the full
        // delta.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        batch.begin();
        stage.draw();
        batch.end();


        // The back key asks the scene manager for scene -1.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            SceneManager.getInstance().showScene(this, -1);
        }

        // The space key drops the sack as well
        if (Gdx.input.isKeyPressed(Input.Keys.SPACE)) {
            // isKeyPressed stays true every frame the key is held; the sackFalling flag makes the
            // repeated calls harmless.
            dropSack();
        }

        // Fires on the first frame the ball's x is at least 422; the flag stops it from firing
        // again.
        if (ballImage.getX() >= 422 && !ballReachedDoor) {
            ballReachedDoor = true;
            SoundManager.getInstance().playDoorOpen();

            // Four 1.2 s tweens in order, 4.8 s in all: left door, right door, then property 5 of
            // the ball and of the button to 0. BallArrivedCallback follows.
            Timeline.getInstance().beginSequence()
                .add(TweenFactory.to(doorImages[0], 3, 1.2f)
                    .setTarget(0, 1)
                    .setEasing(Linear.inOut))
                .add(TweenFactory.to(doorImages[1], 3, 1.2f)
                    .setTarget(0, 1)
                    .setEasing(Linear.inOut))
                .add(TweenFactory.to(ballImage, 5, 1.2f)
                    .setTargetValue(0)
                    .setEasing(Linear.inOut))
                .add(TweenFactory.to(buttonImage, 5, 1.2f)
                    .setTargetValue(0)
                    .setEasing(Linear.inOut))
                .end()
                .setCallback(new BallArrivedCallback(this))
                .start(world);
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
        // Rebuilds the camera, stage, batch and every actor on each call. Any batch left from an
        // earlier show is disposed first.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);
        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();

        NumberPanel.getInstance().setup(stage, this, sceneNumber);

        backgroundTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
        background = new Image(backgroundTexture);
        // Aligns the background's top edge with the top of the 800-unit view.
        background.setPosition(0, 800 - background.getHeight());
        stage.addActor(background);

        doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
        // Two equal-width columns from the door texture give the left and right door regions.
        doorFrames = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
            if (i == 0) {
                doorImages[i].setPosition(114, 316);
                doorImages[i].setOrigin(0, 0);
            } else {
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
                // Origins sit at the outer bottom corners: bottom-left for the left door,
                // bottom-right for the right.
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
            }
            stage.addActor(doorImages[i]);
        }

        maceTexture = new Texture(Gdx.files.internal(scenePath + "mazza.png"));
        maceImage = new Image(maceTexture);
        // These are the starting spots; dropSack later sends the mace toward (89, 197) and the
        // ball toward (202, 233).
        maceImage.setPosition(16, 332);
        SceneUtils.setCenterOrigin(maceImage);
        stage.addActor(maceImage);

        buttonTexture = new Texture(Gdx.files.internal(scenePath + "pulsante.png"));
        buttonImage = new Image(buttonTexture);
        buttonImage.setPosition(416, 228);
        SceneUtils.setCenterOrigin(buttonImage);
        stage.addActor(buttonImage);

        ballTexture = new Texture(Gdx.files.internal(scenePath + "palla.png"));
        ballImage = new Image(ballTexture);
        ballImage.setPosition(38, 445);
        SceneUtils.setCenterOrigin(ballImage);
        stage.addActor(ballImage);

        sackTexture = new Texture(Gdx.files.internal(scenePath + "sacca.png"));
        sackImage = new Image(sackTexture);
        sackImage.setPosition(1, 273);
        SceneUtils.setCenterOrigin(sackImage);
        stage.addActor(sackImage);

        // The arrow is prepared here but stays off the stage until showArrow.
        arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        arrowImage = new Image(arrowTexture);
        arrowImage.setPosition(143, 339);
        SceneUtils.setCenterOrigin(arrowImage);

        // The intro uses the door regions split above, so it must come after that split.
        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
        motionSensor = new TouchTrailEffect(stage, camera, world);
    }

}
