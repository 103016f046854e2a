/*
 * Level 46 puzzle screen. show builds the scene from files under data/scene46a/: the background, a
 * door split into two halves, six draggable boxes cut from one strip, and a lid image drawn over
 * the boxes; it then plays the level intro. BoxDragListener runs the gameplay on the fields shared
 * here: slot coordinates, target, placedSlots, placedCount and solution. render advances the world
 * and the stage each frame and returns to scene -1 on Back. animateArrow fades in and pulses the
 * arrow and attaches its click listener.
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

public class BoxSolutionScreen extends GameScreen {

    SpriteBatch batch;
    OrthographicCamera camera;
    Image background;
    Texture bgTexture;

    Texture boxTexture;
    TextureRegion[] boxRegions;

    String assetDir;

    Texture arrowTexture;
    Image arrowImage;

    Texture portaTexture;
    TextureRegion[] portaRegions;

    TouchTrailEffect hintHelper;
    int level;
    /**
     * Number of boxes dropped on the target in the current round; also the next write position in
     * placedSlots.
     */
    int placedCount;

    /**
     * Tolerance passed to SceneUtils.isWithin for both coordinates of a drop.
     */
    int dropX;

    Image[] portaImages;
    Image lidImage;
    Texture lidTexture;

    /**
     * Starting position of each box; boxes are also tweened back here after a miss or a wrong
     * order.
     */
    int[] slotX;
    int[] slotY;
    int targetX;
    int targetY;

    Image[] boxes;
    /**
     * Box indices in drop order; show fills it with -1.
     */
    int[] placedSlots;
    /**
     * Required drop order; with 0 to 5, the boxes must be dropped in ascending index.
     */
    int[] solution;

    public BoxSolutionScreen() {
        level = 46;
        assetDir = "data/scene" + level + "a/";

        placedCount = 0;
        dropX = 100;

        portaImages = new Image[2];

        slotX = new int[] { 368, 440, -2, 70, 34, 404 };
        slotY = new int[] { 553, 553, 553, 553, 553, 553 };
        targetX = 357;
        targetY = 210;
        boxes = new Image[6];
        placedSlots = new int[6];
        solution = new int[] {0, 1, 2, 3, 4, 5};

        this.init();
    }

    @Override
    public void init() {
        super.init();
        placedCount = 0;
    }

    @Override
    public void dispose() {
        super.dispose();
        SceneUtils.dispose(portaTexture);
        hintHelper.dispose();
        SceneUtils.dispose(bgTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(boxTexture);
        SceneUtils.dispose(lidTexture);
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
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (world != null) {
            world.update(delta);
        }
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // The stage advances by at most 1/30 s per frame, so a 0.1 s frame moves actors only about
        // 0.033 s; world.update above gets the unclamped delta.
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
        // Disposes a batch left from an earlier show before replacing it, so repeated shows do not
        // leak SpriteBatch resources.
        if (batch != null) {
            batch.dispose();
        }
        batch = new SpriteBatch();
        NumberPanel.getInstance().setup(stage, this, level);

        bgTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
        background = new Image(bgTexture);
        background.setPosition(0, 800 - background.getHeight());
        stage.addActor(background);

        portaTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
        // Cuts the door texture into two equal halves side by side; row 0 holds both.
        TextureRegion[][] tmpDoors = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight());
        portaRegions = tmpDoors[0];

        for(int i = 0; i < portaImages.length; i++) {
            portaImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));
            if (i == 0) {
                portaImages[i].setPosition(119, 327);
                portaImages[i].setOrigin(0, 0);
            }
            else {
                // The right half sits flush against the left half, with its origin at its own
                // bottom-right corner, while the left half keeps bottom-left. Any scaling or
                // rotation of each half is therefore anchored at its outer edge.
                portaImages[i].setPosition(portaImages[i - 1].getX() + portaImages[i - 1].getWidth(), portaImages[i - 1].getY());
                portaImages[i].setOrigin(portaImages[1].getWidth(), 0);
            }

            stage.addActor(portaImages[i]);
        }

        lidTexture = new Texture(Gdx.files.internal(assetDir + "box.png"));
        lidImage = new Image(lidTexture);
        lidImage.setPosition(277, 184);

        boxTexture = new Texture(Gdx.files.internal(assetDir + "faldoni.png"));
        // The box strip is cut into six equal columns, one region per box index.
        TextureRegion[][] tmpBoxes = TextureRegion.split(boxTexture, boxTexture.getWidth() / 6, boxTexture.getHeight());
        boxRegions = tmpBoxes[0];

        for (int i = 0; i < boxes.length; i++) {
            // Clears the previous record; init resets placedCount separately.
            placedSlots[i] = -1;
            boxes[i] = new DraggableBoxImage(this, new TextureRegionDrawable(boxRegions[i]), i);
            boxes[i].setPosition(slotX[i], slotY[i]);
            stage.addActor(boxes[i]);
        }

        // Added after the boxes, so the lid draws on top of them.
        stage.addActor(lidImage);

        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        arrowImage.setPosition(201, 417);
        // The arrow is prepared here, but only animateArrow adds it to the stage.
        SceneUtils.setCenterOrigin(arrowImage);

        SceneUtils.showLevelIntro(this.stage, this.world, this.level, portaRegions);

        hintHelper = new TouchTrailEffect(stage, camera, world);
    }

    final void animateArrow() {
        stage.addActor(arrowImage);
        // Starts fully transparent, so the 2-second alpha tween fades it in.
        arrowImage.setColor(1, 1, 1, 0);
        ActionSequence.create().beginSequence()
                .push(TweenFactory.create(arrowImage, 5, 2).setAlpha(1).setEase(Linear.inOut))
                .end().onComplete(new NoopCallbackB(this)).start(world);
        // The listener is attached at once, so the arrow responds while it is still fading in.
        arrowImage.addListener(new NextLevelClickListener3(this));
        ActionSequence.create().beginSequence()
                .push(TweenFactory.create(arrowImage, 3, 0.7f).setTarget(0.9f, 0.9f).setEase(Linear.inOut))
                .push(TweenFactory.create(arrowImage, 3, 0.7f).setTarget(1f, 1f).setEase(Linear.inOut))
                .end().pause(-1, 0)
        .start(world);
    }
}
