/*
 * Runs a puzzle screen for level 88 on a 480 by 800 stretched scene2d viewport. show loads a
 * background, a door texture split into two halves, six stacks of six coloured cell images and two
 * tilt indicator images. Clicking a visible cell in a stack calls cycleCell, which grows that
 * stack by one cell or resets it, and then calls checkAllCounted. When every stack shows its
 * target number of cells, the cells are tweened and disabled, and CellSolvedCallback continues
 * with the door halves. Each render also reads the accelerometer through computeState and shows
 * the lock image, the unlocked image or neither.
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

public class DoorsPuzzleScreen extends GameScreen {
    TouchTrailEffect overlay;
    Image lockImage;
    Texture lockTexture;
    Image background;
    Texture bgTexture;
    SpriteBatch batch;
    OrthographicCamera camera;
    Image unlockedImage;
    Texture unlockedTexture;
    Image arrow;
    Texture arrowTexture;
    Texture doorTexture;
    TextureRegion[] doorRegions;
    int levelNumber = 88;
    /**
     * Field initializers run in order, so this is built from levelNumber 88 as data/scene88a/ and
     * does not follow later changes to levelNumber.
     */
    String assetDir = "data/scene" + levelNumber + "a/";
    /**
     * The first index is the stack (one on-screen column), the second the position within the
     * stack, each step drawn 22 px higher than the one below.
     */
    Image[][] cells = new Image[6][6];
    String[] colorNames = new String[]{"rosso", "blu", "giallo"};
    Texture[] cellTextures = new Texture[3];
    /**
     * Cells each stack must show to solve; checkAllCounted compares these with counts[i] + 1
     * because cell 0 of a stack is always visible.
     */
    int[] targetCounts = new int[]{
            4, 3, 2, 5, 4, 6};
    Image[] handles = new Image[2];
    /**
     * Per stack, how many cells above the base are shown, from 0 to 5.
     */
    int[] counts = new int[6];
    float[] cellX = new float[]{
            -13.0F, 57.0F, 126.0F, 260.0F, 334.0F, 402.0F};
    float[] cellY = new float[]{
            190.0F, 190.0F, 190.0F,
            190.0F, 190.0F, 190.0F};
    /**
     * Which of the three textures in cellTextures each stack uses.
     */
    int[] cellTextureIndex = new int[]{
            0, 1, 2, 2, 1, 0};
    /**
     * Values computeState can return; render compares currentState with them to choose which
     * indicator image to show.
     */
    int stateUpLeft = 0;
    int stateUpRight = 1;
    int stateDownRight = 2;
    int stateDownLeft = 4;
    int stateCenter = 5;
    /**
     * Tolerance passed to SceneUtils.isWithin when matching accelerometer readings against the 0
     * and ±10 reference values.
     */
    float pointerRange = 3.0F;
    int currentState;

    public DoorsPuzzleScreen() {
        currentState = stateCenter;
        init();
    }

    /**
     * Runs after every cell click and checks all six stacks without stopping early. Example:
     * counts[0] = 3 means four cells are shown, which matches targetCounts[0] = 4.
     */
    private void checkAllCounted() {
        boolean allDone = true;

        for (int i = 0; i < this.counts.length; i++) {
            if (this.counts[i] + 1 != this.targetCounts[i]) {
                allDone = false;
            }
        }

        if (allDone) {
            SoundManager.getInstance().playBell();
            // One parallel group inside a sequence holds a two-second type-5 tween toward 0 for
            // all 36 cells; its callback starts the door-half sequence.
            ActionSequence parallel = ActionSequence.create().beginSequence().beginParallel();

            for (int i = 0; i < this.cells.length; i++) {
                for (int j = 0; j < this.cells[i].length; j++) {
                    parallel.push(TweenFactory.to(this.cells[i][j], 5, 2.0F).target(0.0F).ease(Linear.inOut));
                    // Disabling every cell stops later clicks from changing counts or running this
                    // check again after the solve.
                    this.cells[i][j].setTouchable(Touchable.disabled);
                }
            }

            parallel.end().end().setCallback(new CellSolvedCallback(this)).start(this.world);
        }
    }

    /**
     * Adds the arrow with alpha 0, runs a two-second type-5 tween toward 1 and attaches
     * NextLevelClick. A separate sequence alternates 0.7-second type-3 tweens toward (0.9, 0.9)
     * and (1, 1) with repeat(-1, 0).
     */
    final void showArrow() {
        this.stage.addActor(this.arrow);
        this.arrow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        ActionSequence.create().beginSequence().push(TweenFactory.to(this.arrow, 5, 2.0F).target(1.0F).ease(Linear.inOut)).end().setCallback(new NoopCallback4(this)).start(this.world);
        this.arrow.addListener(new NextLevelClick(this));
        ActionSequence.create().beginSequence().push(TweenFactory.to(this.arrow, 3, 0.7F).target(0.9F, 0.9F).ease(Linear.inOut)).push(TweenFactory.to(this.arrow, 3, 0.7F).target(1.0F, 1.0F).ease(Linear.inOut)).end().repeat(-1, 0.0F).start(this.world);
    }

    // Maps the current device tilt to one of the orientation states.
    private int computeState() {
        float ax = SceneUtils.getAccelX();
        float az = SceneUtils.getAccelY();
        // The tests run in order and the first match wins. Example: X near -10 with Y near 0 gives
        // stateUpLeft, X near 10 with Y near 0 gives stateDownRight, and a reading that fits none
        // of the four pairs gives stateCenter.
        return SceneUtils.isWithin(-10.0F, ax, this.pointerRange) && SceneUtils.isWithin(0.0F, az, this.pointerRange) ? this.stateUpLeft
                : (SceneUtils.isWithin(0.0F, ax, this.pointerRange) && SceneUtils.isWithin(10.0F, az, this.pointerRange) ? this.stateUpRight
                : (SceneUtils.isWithin(10.0F, ax, this.pointerRange) && SceneUtils.isWithin(0.0F, az, this.pointerRange) ? this.stateDownRight
                : (SceneUtils.isWithin(0.0F, ax, this.pointerRange) && SceneUtils.isWithin(-10.0F, az, this.pointerRange) ? this.stateDownLeft
                : this.stateCenter)));
    }

    @Override
    public void init() {
        this.currentState = this.stateCenter;
        super.init();
    }

    /**
     * Only the stack index i is used and j is ignored, so clicking any visible cell of a stack has
     * the same effect.
     */
    void cycleCell(final int i, final int j) {
        SoundManager.getInstance().playClick2();
        // Example: counts[i] = 2 becomes 3, and cell [i][3] is shown and made clickable. At 5 all
        // six cells are shown, so the next click hides cells 1 to 5, makes them untouchable and
        // sets the count back to 0, leaving only the base cell.
        if (this.counts[i] == 5) {
            for (int k = 1; k < this.cells[i].length; k++) {
                this.cells[i][k].setVisible(false);
                this.cells[i][k].setTouchable(Touchable.disabled);
            }

            this.counts[i] = 0;
        } else {
            this.counts[i]++;
            this.cells[i][this.counts[i]].setVisible(true);
            this.cells[i][this.counts[i]].setTouchable(Touchable.enabled);
        }

        this.checkAllCounted();
    }

    @Override
    public void dispose() {
        // Frees the textures, the stage, the overlay and the batch. The batch is set to null so a
        // later show or dispose skips the freed instance.
        super.dispose();
        SceneUtils.dispose(this.doorTexture);
        this.overlay.dispose();
        SceneUtils.dispose(this.bgTexture);
        SceneUtils.dispose(this.arrowTexture);
        SceneUtils.dispose(this.stage);
        for (Texture texture : this.cellTextures) {
            SceneUtils.dispose(texture);
        }
        SceneUtils.dispose(this.lockTexture);
        SceneUtils.dispose(this.unlockedTexture);
        if (this.batch != null) {
            this.batch.dispose();
            this.batch = null;
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(final float delta) {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(16384);
        if (this.world != null) {
            this.world.update(delta);
        }

        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        // Stage actors step by the frame delta capped at 1/30 s, so a long frame cannot move them
        // too far in one step; the world tweens above get the uncapped delta.
        this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
        this.batch.begin();
        this.stage.draw();
        this.batch.end();
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            // The Back key leaves through SceneManager with scene number -1.
            SceneManager.getInstance().showScene(this, -1);
        }

        // The state is read after drawing, so a change in tilt shows on the next frame. Only
        // stateUpLeft and stateDownRight show an indicator; every other state hides both images.
        this.currentState = this.computeState();
        if (this.currentState == this.stateUpLeft) {
            this.lockImage.setVisible(true);
            this.unlockedImage.setVisible(false);
        } else if (this.currentState == this.stateDownRight) {
            this.lockImage.setVisible(false);
            this.unlockedImage.setVisible(true);
        } else {
            this.lockImage.setVisible(false);
            this.unlockedImage.setVisible(false);
        }

    }

    @Override
    public void resize(final int width, final int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        // The camera, stage, input processor and batch are rebuilt on every show, and any earlier
        // batch is disposed before it is replaced.
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 480.0F, 800.0F);
        this.stage = new Stage(new StretchViewport(480.0F, 800.0F, this.camera));
        Gdx.input.setInputProcessor(this.stage);
        if (this.batch != null) {
            this.batch.dispose();
        }
        this.batch = new SpriteBatch();
        NumberPanel.getInstance().setup(this.stage, this, this.levelNumber);
        this.bgTexture = new Texture(Gdx.files.internal(this.assetDir + "bg.jpg"));
        this.background = new Image(this.bgTexture);
        this.background.setPosition(0.0F, 800.0F - this.background.getHeight());
        this.stage.addActor(this.background);
        this.doorTexture = new Texture(Gdx.files.internal(this.assetDir + "porta.jpg"));
        // Cutting at half the width over the full height gives one row of two regions, the left
        // and right door halves.
        this.doorRegions = TextureRegion.split(this.doorTexture, this.doorTexture.getWidth() / 2, this.doorTexture.getHeight())[0];

        for (int i = 0; i < this.handles.length; i++) {
            this.handles[i] = new Image(new TextureRegionDrawable(this.doorRegions[i]));
            // Half 0 sits at (112, 317) with its origin at its bottom-left corner. Half 1 is
            // placed against its right edge with its origin at its own bottom-right, so both
            // halves scale or rotate about their outer edges.
            if (i == 0) {
                this.handles[i].setPosition(112.0F, 317.0F);
                this.handles[i].setOrigin(0.0F, 0.0F);
            } else {
                this.handles[i].setPosition(this.handles[i - 1].getX() + this.handles[i - 1].getWidth(), this.handles[i - 1].getY());
                this.handles[i].setOrigin(this.handles[1].getWidth(), 0.0F);
            }

            this.stage.addActor(this.handles[i]);
        }

        int i;
        for (i = 0; i < this.cellTextures.length; i++) {
            this.cellTextures[i] = new Texture(Gdx.files.internal(this.assetDir + this.colorNames[i]) + ".png");
        }

        for (i = 0; i < this.cells.length; ++i) {
            // Counts start at 0, so only cell 0 of each stack begins visible and clickable; the
            // cells above stay hidden and untouchable until cycleCell reveals them.
            this.counts[i] = 0;

            for (int j = 0; j < this.cells[i].length; ++j) {
                this.cells[i][j] = new Image(this.cellTextures[this.cellTextureIndex[i]]);
                // Cell j of stack i sits at (cellX[i], cellY[i] + 22 * j); for example, cell 3 of
                // stack 1 lands at (57, 256).
                this.cells[i][j].setPosition(this.cellX[i], this.cellY[i] + (float) (j * 22));
                if (j != 0) {
                    this.cells[i][j].setVisible(false);
                    this.cells[i][j].setTouchable(Touchable.disabled);
                }

                SceneUtils.setCenterOrigin(this.cells[i][j]);
                this.stage.addActor(this.cells[i][j]);
                // Every cell gets a listener, but a hidden, untouchable cell receives no clicks
                // until it is revealed.
                this.cells[i][j].addListener(new CellClickListener(this, i, j));
            }
        }

        // Both indicator images are added visible; render sets their visibility from the tilt on
        // the first frame.
        this.lockTexture = new Texture(Gdx.files.internal(this.assetDir + "0.png"));
        this.lockImage = new Image(this.lockTexture);
        this.lockImage.setPosition(102.0F, 391.0F);
        SceneUtils.setCenterOrigin(this.lockImage);
        this.stage.addActor(this.lockImage);
        this.unlockedTexture = new Texture(Gdx.files.internal(this.assetDir + "1.png"));
        this.unlockedImage = new Image(this.unlockedTexture);
        this.unlockedImage.setPosition(136.0F, 394.0F);
        SceneUtils.setCenterOrigin(this.unlockedImage);
        this.stage.addActor(this.unlockedImage);
        this.arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        this.arrow = new Image(this.arrowTexture);
        // The arrow is positioned but not added to the stage here; showArrow adds it after the
        // solve.
        this.arrow.setPosition(143.0F, 339.0F);
        SceneUtils.setCenterOrigin(this.arrow);
        SceneUtils.showLevelIntro(this.stage, this.world, this.levelNumber, this.doorRegions);
        this.overlay = new TouchTrailEffect(this.stage, this.camera, this.world);
    }
}
