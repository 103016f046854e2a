/*
 * Runs a matching puzzle with eight small items in two columns and a Timer that runs ShuffleTask
 * every 3 s. Clicks mark items pressed and call checkPuzzleSolved, which compares the pressed set
 * with the items whose targetSlots entry equals step. Each match lights one of eight lamps; the
 * eighth cancels the timer, opens the two door halves and, through ArrowRevealCallbackTwo, reveals
 * the arrow. pressed, targetSlots, step and progress are package-private fields that
 * SmallItemClickListener writes and the screen reads. show builds all actors and the timer, so it
 * has to run before render or dispose.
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
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class DoorLevelTwoScreen extends GameScreen
{
    Image arrowImage;
    Texture arrowTexture;
    Image bgImage;
    Texture bgTexture;
    SpriteBatch batch;
    OrthographicCamera camera;

    /**
     * The target value checkPuzzleSolved looks for in targetSlots; init sets it back to 0.
     */
    int step = 0;

    /**
     * Runs ShuffleTask; cancelled by init, BACK, dispose and the eighth match.
     */
    Timer sceneTimer;
    TouchTrailEffect trailEffect;

    Image[] smallImages = new Image[8];
    /**
     * Index-aligned with smallImages: targetSlots gives each item's step, and pressed records
     * clicks from SmallItemClickListener.
     */
    int[] targetSlots = new int[8];
    boolean[] pressed = new boolean[8];
    /**
     * Items 0-3 form a left column at x 16 and items 4-7 a right column at x 375, both going down
     * in 78-unit steps from y 579 to 345.
     */
    float[] smallXs = new float[] {
            16, 16, 16, 16,
            375, 375, 375, 375
    };
    float[] smallYs = new float[] {
            579, 501, 423, 345,
            579, 501, 423, 345
    };
    /**
     * Matches so far, 0 to 8; before it is incremented it indexes the lamp to light.
     */
    int progress = 0;

    boolean solved = false;
    Texture foodTexture;
    TextureRegion[] foodRegions;
    Image foodSlotImage;

    Texture smallTexture;
    TextureRegion[] smallRegions;

    Texture lightTexture;
    Image lightImages[] = new Image[8];
    int sceneId = 44;
    String sceneDir = "data/scene" + sceneId + "a/";
    Image[] doorImages = new Image[2];

    Texture doorTexture;
    TextureRegion[] doorRegions;

    public DoorLevelTwoScreen()
    {
        init();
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
        SceneUtils.dispose(foodTexture);
        SceneUtils.dispose(smallTexture);
        SceneUtils.dispose(lightTexture);
        SceneUtils.cancelTimer(sceneTimer);
        if (batch != null)
        {
            batch.dispose();
            // Nulled so a later show does not dispose this batch a second time.
            batch = null;
        }
    }

    @Override
    public void hide()
    {
    }

    @Override
    public void init()
    {
        super.init();
        // Stops a timer left from an earlier show before the counters are reset.
        SceneUtils.cancelTimer(sceneTimer);
        progress = 0;
        solved = false;
        step = 0;
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (world != null)
            world.update(delta);
        camera.update();

        batch.setProjectionMatrix(camera.combined);

        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        batch.begin();
        stage.draw();
        batch.end();

        if (Gdx.input.isKeyJustPressed(Keys.BACK))
        {
            // Cancelled before leaving so ShuffleTask stops firing for this scene.
            SceneUtils.cancelTimer(sceneTimer);
            SceneManager.getInstance().showScene(this, -1);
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

        if (batch != null)
            batch.dispose();
        batch = new SpriteBatch();
        NumberPanel.getInstance().setup(stage, this, sceneId);

        bgTexture = new Texture(Gdx.files.internal(sceneDir + "bg.jpg"));
        bgImage = new Image(bgTexture);
        bgImage.setPosition(0, 800 - bgImage.getHeight());
        stage.addActor(bgImage);

        doorTexture = new Texture(Gdx.files.internal(sceneDir + "porta.jpg"));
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
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
                        doorImages[i - 1].getY());
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
            }

            stage.addActor(doorImages[i]);
        }

        foodTexture = new Texture(Gdx.files.internal(sceneDir + "alimenti.png"));
        // Strip of eight equal-width frames; the slot image starts on frame 0, and the small items
        // below are cut the same way.
        regions = TextureRegion.split(foodTexture, foodTexture.getWidth() / 8, foodTexture.getHeight());
        foodRegions = regions[0];
        foodSlotImage = new Image(new TextureRegionDrawable(foodRegions[0]));
        foodSlotImage.setPosition(130, 410);
        SceneUtils.setCenterOrigin(foodSlotImage);
        stage.addActor(foodSlotImage);

        smallTexture = new Texture(Gdx.files.internal(sceneDir + "piccoli.png"));
        regions = TextureRegion.split(smallTexture, smallTexture.getWidth() / 8, smallTexture.getHeight());
        smallRegions = regions[0];
        for (int i = 0; i < smallImages.length; i++)
        {
            smallImages[i] = new Image(new TextureRegionDrawable(smallRegions[0]));
            smallImages[i].setPosition(smallXs[i], smallYs[i]);
            SceneUtils.setCenterOrigin(smallImages[i]);
            stage.addActor(smallImages[i]);
            smallImages[i].addListener(new SmallItemClickListener(this, i));
        }

        sceneTimer = new Timer();
        // First run at once (delay 0), then every 3 s, for up to 99999 repeats.
        sceneTimer.scheduleTask(new ShuffleTask(this), 0, 3, 99999);

        lightTexture = new Texture(Gdx.files.internal(sceneDir + "luce.png"));
        for (int i = 0; i < lightImages.length; i++)
        {
            lightImages[i] = new Image(lightTexture);
            // Lamps sit in a row at y 736 with x = 54 + 50i, so lamp 0 is at 54 and lamp 7 at 404;
            // each stays hidden until lit.
            lightImages[i].setPosition((i * 50) + 54, 736);
            SceneUtils.setCenterOrigin(lightImages[i]);
            stage.addActor(lightImages[i]);
            lightImages[i].setVisible(false);
        }

        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        arrowImage.setPosition(201, 417);
        SceneUtils.setCenterOrigin(arrowImage);
        SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
        trailEffect = new TouchTrailEffect(stage, camera, world);
    }

    /**
     * Called on every item click; succeeds only when the pressed set matches the current step
     * exactly.
     */
    final void checkPuzzleSolved()
    {
        boolean allTrue = true;
        for (int i = 0; i < targetSlots.length; i++)
        {
            // An item fails the check if it is pressed but belongs to another step, or belongs to
            // this step but is unpressed. With step 1 and targets {1, 0, 1, 0, 0, 0, 0, 0}, only
            // pressing exactly items 0 and 2 passes.
            if (pressed[i] && targetSlots[i] != step)
                allTrue = false;
            if (!pressed[i] && targetSlots[i] == step)
                allTrue = false;
        }
        if (allTrue)
        {
            solved = true;
            for (int i = 0; i < smallImages.length; i++)
            {
                smallImages[i].setVisible(false);
                smallImages[i].setTouchable(Touchable.disabled);
            }
            SoundManager.getInstance().playBeep();
            // The first match lights lamp 0, the eighth lamp 7.
            lightImages[progress].setVisible(true);
            progress++;
            // After the eighth match the food slot is hidden, the timer stops, and the two 1.2 s
            // door tweens run in turn before ArrowRevealCallbackTwo calls revealArrow.
            if (progress == 8)
            {
                foodSlotImage.setVisible(false);
                SceneUtils.cancelTimer(sceneTimer);
                SoundManager.getInstance().playDoorOpen();

                ActionSequence.create()
                        .beginSequence()
                        .push(TweenFactory.create(doorImages[0], 3, 1.2f)
                                .setValues(0, 1f).setEasing(Linear.inOut))
                        .push(TweenFactory.create(doorImages[1], 3, 1.2f)
                                .setValues(0, 1f).setEasing(Linear.inOut)).end()
                        .setCallback(new ArrowRevealCallbackTwo(this))
                        .start(world);
            }
        }
    }

    /**
     * Adds the arrow at alpha 0 and starts a 2-second type-5 tween toward 1 with a do-nothing
     * callback, alongside a repeating pulse of two 0.7 s steps to 0.9 and back to 1.
     * NextLevelListener3 is attached at once, so the arrow takes clicks during the first tween.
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
                .setCallback(new EmptyCallbackTwo(this)).start(world);
        arrowImage.addListener(new NextLevelListener3(this));


        ActionSequence.create()
                .beginSequence()
                .push(TweenFactory.create(arrowImage, 3, 0.7f)
                        .setValues(0.9f, 0.9f).setEasing(Linear.inOut))
                .push(TweenFactory.create(arrowImage, 3, 0.7f)
                        .setValues(1, 1).setEasing(Linear.inOut))
                        .end().repeat(-1, 0).start(world);
    }
}
