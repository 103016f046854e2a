/*
 * Runs a hidden-star puzzle: an accelerometer shake or the SPACE key reveals a lever, clicking the
 * lever makes LeverClickListener scatter and animate four stars, and touching all four before that
 * animation ends opens the two door halves and reveals an arrow to the next scene. The int state
 * field steps through this flow and, like the other package-private fields, is read and written
 * directly by LeverClickListener, StellaTouchListener and ResetLeverCallback. show creates every
 * actor, so it has to run before render or dispose. All tweens run on world, which render advances
 * each frame.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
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
import branerio.hundreddoors.core.ParticleActor;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class DoorLevelOneScreen extends GameScreen
{
    Image arrowImage;
    Texture arrowTexture;
    Image bgImage;
    Texture bgTexture;
    SpriteBatch batch;
    OrthographicCamera camera;
    Image[] doorImages = new Image[2];
    Texture doorOverlayTexture;
    Image doorOverlayImage;
    TextureRegion[] doorRegions;
    Texture doorTexture;
    Image leverImage;
    TextureRegion[] leverRegions;
    Texture leverTexture;
    private long lastActionTime = -1;
    /**
     * Starting at -1 lets the first frame pass the 100 ms check with a huge interval, so with the
     * previous readings still 0 the first computed speed is close to zero and cannot trigger.
     */
    private long lastSampleTime = -1;

    private float accelX, accelY, accelZ, lastAccelX, lastAccelY, lastAccelZ;
    public ParticleEffect hitEffect;

    /**
     * Passed to NumberPanel and the intro and transition helpers; the arrow click asks for scene
     * sceneId + 1.
     */
    int sceneId = 43;
    /**
     * Field initialisers run in order, so this is data/scene43a/.
     */
    String sceneDir = "data/scene" + sceneId + "a/";
    /**
     * Set per star by StellaTouchListener, cleared by show and ResetLeverCallback; checkAllFound
     * needs all four true.
     */
    boolean[] stellaFound = new boolean[4];
    Texture stellaTexture;
    Image[] stellaImages = new Image[4];
    /**
     * 0: lever hidden under the overlay, 1: lever shown, 2: stars in play, 3: all stars found and
     * doors opening.
     */
    int state;

    public DoorLevelOneScreen()
    {
        init();
    }

    TouchTrailEffect trailEffect;

    /**
     * Only state 0 advances, so a held SPACE key or repeated shakes change nothing once the lever
     * is out; the overlay is hidden as the lever appears.
     */
    private void activateLever()
    {
        if (state == 0)
        {
            state = 1;
            doorOverlayImage.setVisible(false);
            leverImage.setVisible(true);
        }
    }

    private void detectShake()
    {

        final long now = System.currentTimeMillis();

        // sample the accelerometer at most every 100 ms
        if ((now - lastSampleTime) > 100)
        {

            // Always above 100 inside this branch, so the division below never divides by zero.
            final long diff = now - lastSampleTime;
            lastSampleTime = now;

            accelX = Gdx.input.getAccelerometerX();
            accelY = Gdx.input.getAccelerometerY();
            accelZ = Gdx.input.getAccelerometerZ();

            // Summed change of the three axes per millisecond, scaled by 10000: a sum going from
            // 9.8 to 34.8 over 120 ms gives 25 / 120 * 10000 ≈ 2083, above 2000. Because the axes
            // are summed before subtracting, opposite changes on two axes cancel.
            final float speed = Math.abs(accelX + accelY + accelZ - lastAccelX - lastAccelY - lastAccelZ) / diff * 10000;
            // The 1500 ms cooldown stops one long shake from firing on every sample.
            if (speed > 2000 && (now - lastActionTime) > 1500)
            {
                lastActionTime = now;
                activateLever();
            }

            // Saved whether or not the shake fired, so the next sample compares against this one.
            lastAccelX = accelX;
            lastAccelY = accelY;
            lastAccelZ = accelZ;
        }
    }

    @Override
    public void dispose()
    {
        super.dispose();
        SceneUtils.dispose(doorTexture);
        trailEffect.dispose();
        SceneUtils.dispose(bgTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(leverTexture);
        SceneUtils.dispose(stellaTexture);
        SceneUtils.dispose(doorOverlayTexture);
        if (batch != null)
            batch.dispose();
    }

    @Override
    public void hide()
    {
    }

    @Override
    public void init()
    {
        state = 0;
        super.init();
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void render(float delta)
    {
        detectShake();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (world != null)
            world.update(delta);
        camera.update();

        batch.setProjectionMatrix(camera.combined);

        // Actors step at most 1/30 s per frame, so after a 0.5 s stall they advance only about
        // 0.033 s, while world above has already received the full delta.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        batch.begin();
        stage.draw();
        batch.end();

        if (Gdx.input.isKeyJustPressed(Keys.BACK))
        {
            SceneManager.getInstance().showScene(this, -1);
        }

        // isKeyPressed is true on every frame SPACE is held; activateLever's state check makes the
        // repeats do nothing.
        if (Gdx.input.isKeyPressed(Keys.SPACE))
        {
            activateLever();
        }
    }

    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void show()
    {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);
        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        NumberPanel.getInstance().setup(stage, this, sceneId);

        bgTexture = new Texture(Gdx.files.internal(sceneDir + "bg.jpg"));
        bgImage = new Image(bgTexture);
        // Pins the image's top edge to the top of the 800-unit view; a 1000-unit-tall image would
        // sit at y -200.
        bgImage.setPosition(0, 800 - bgImage.getHeight());
        stage.addActor(bgImage);

        doorTexture = new Texture(Gdx.files.internal(sceneDir + "porta1.jpg"));
        TextureRegion[][] regions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2,
                doorTexture.getHeight());
        doorRegions = regions[0];

        for (int i = 0; i < doorImages.length; i++)
        {
            doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
            if (i == 0)
            {
                doorImages[i].setPosition(119, 327);
                doorImages[i].setOrigin(0, 0);
            }
            else
            {
                // The right half sits flush against the left half's right edge; its origin is its
                // bottom-right corner while the left half's is its bottom-left, so scaling or
                // rotation of each pivots on its outer edge.
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
                        doorImages[i - 1].getY());
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
            }

            stage.addActor(doorImages[i]);
        }

        // 17,440
        // 16,494
        leverTexture = new Texture(Gdx.files.internal(sceneDir + "leva.png"));
        // Two lever frames side by side: frame 0 is the resting lever, frame 1 the one
        // LeverClickListener swaps in when the lever is clicked.
        regions = TextureRegion.split(leverTexture, leverTexture.getWidth() / 2,
                leverTexture.getHeight());
        leverRegions = regions[0];

        leverImage = new Image(new TextureRegionDrawable(leverRegions[0]));
        leverImage.setPosition(17, 440);
        SceneUtils.setCenterOrigin(leverImage);
        stage.addActor(leverImage);
        leverImage.setVisible(false);
        leverImage.addListener(new LeverClickListener(this));

        // The overlay covers the door halves at the same spot and is drawn above them because it
        // is added later; with touch disabled, taps fall through to the actors beneath.
        doorOverlayTexture = new Texture(Gdx.files.internal(sceneDir + "porta.jpg"));
        doorOverlayImage = new Image(doorOverlayTexture);
        SceneUtils.setCenterOrigin(doorOverlayImage);
        doorOverlayImage.setTouchable(Touchable.disabled);

        doorOverlayImage.setPosition(119, 327);
        stage.addActor(doorOverlayImage);

        stellaTexture = new Texture(Gdx.files.internal(sceneDir + "stella.png"));
        // Stars start hidden and untouchable until LeverClickListener enables them; each listener
        // keeps its index into stellaImages and stellaFound.
        for (int i = 0; i < stellaImages.length; i++)
        {
            stellaImages[i] = new Image(stellaTexture);
            SceneUtils.setCenterOrigin(stellaImages[i]);
            stellaImages[i].setTouchable(Touchable.disabled);
            stellaFound[i] = false;
            stellaImages[i].addListener(new StellaTouchListener(this, i));
            stage.addActor(stellaImages[i]);
            stellaImages[i].setVisible(false);
        }

        // Created here but only added to the stage by revealArrow.
        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        arrowImage.setPosition(201, 417);
        SceneUtils.setCenterOrigin(arrowImage);

        hitEffect = new ParticleEffect();
        hitEffect.load(Gdx.files.internal("data/particle/colpo.p"), Gdx.files.internal("data/particle"));

        // Added after the stars so the hit effect draws on top, and untouchable so it never takes
        // a tap meant for a star.
        ParticleActor pa = new ParticleActor();
        pa.setEffect(hitEffect);
        stage.addActor(pa);
        pa.setTouchable(Touchable.disabled);

        SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
        trailEffect = new TouchTrailEffect(stage, camera, world);
    }

    /**
     * Called after each star hit. Setting state 3 also makes ResetLeverCallback skip its reset
     * when the lever's star sequence ends later. The two door tweens run one after the other, 1.2
     * s each, and ArrowRevealCallback calls revealArrow once both finish, about 2.4 s in.
     */
    final void checkAllFound()
    {
        boolean allFound = true;
        for (boolean found : stellaFound)
        {
            if (!found)
            {
                allFound = false;
            }
        }

        if (allFound)
        {
            state = 3;
            SoundManager.getInstance().playDoorOpen();
            ActionSequence.create()
                    .beginSequence()
                    .push(TweenFactory.create(doorImages[0], 3, 1.2f)
                            .setValues(0, 1f).setEasing(Linear.inOut))
                    .push(TweenFactory.create(doorImages[1], 3, 1.2f)
                            .setValues(0, 1f).setEasing(Linear.inOut)).end()
                    .setCallback(new ArrowRevealCallback(this))
                    .start(world);
        }
    }

    /**
     * Adds the arrow at alpha 0 and starts two sequences on world together: a 2-second type-5
     * tween toward 1, and a pulse of two 0.7 s steps to 0.9 and back to 1 passed to repeat(-1, 0).
     * The click listener is attached at once, and libGDX hit testing ignores alpha, so the arrow
     * is clickable before the first tween ends.
     */
    final void revealArrow()
    {
        stage.addActor(arrowImage);
        arrowImage.setColor(1, 1, 1, 0);
        ActionSequence.create()
                .beginParallel()
                .push(TweenFactory.create(arrowImage, 5, 2)
                        .setTargetValue(1)
                        .setEasing(Linear.inOut))
                .end()
                .setCallback(new LevelOneArrowFadeCallback(this)).start(world);
        arrowImage.addListener(new LevelOneArrowClickListener(this));


        ActionSequence.create()
                .beginSequence()
                .push(TweenFactory.create(arrowImage, 3, 0.7f)
                        .setValues(0.9f, 0.9f).setEasing(Linear.inOut))
                .push(TweenFactory.create(arrowImage, 3, 0.7f)
                        .setValues(1, 1).setEasing(Linear.inOut))
                        .end().repeat(-1, 0).start(world);
    }
}
