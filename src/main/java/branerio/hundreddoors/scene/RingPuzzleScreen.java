/*
 * Runs a puzzle with six ring images in seven slots, followed by a door sequence once it is
 * solved. currentState maps each slot to the ring in it or -1; show puts ring i in slot i, leaves
 * slot 6 empty, and attaches a RingTileClickListener that picks the empty neighbour a clicked ring
 * may enter. moveTile animates the ring, updates currentState and calls checkSolved, which
 * compares slots 0 to 5 with the solution array. On success the rings and the polygon are tweened
 * and PortaOpenAnimation takes over, and showArrow adds an arrow handled by
 * PulseButtonClickListener2.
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

/**
 * RingPuzzleScreen — sliding-ring puzzle (6 rings on 7 slots).
 * <p>
 * Six slots hold a ring; one slot is always empty. Clicking a ring moves it
 * to an adjacent empty slot.
 * <p>
 * Slot positions (index into currentState[]):
 *   0 → (209, 654)
 *   1 → (361, 570)
 *   2 → (362, 393)
 *   3 → (209, 305)
 *   4 → (56,  390)
 *   5 → (54,  568)
 *   6 → (206, 479)  ← empty at start
 */
public class RingPuzzleScreen extends GameScreen {
    Image bgImage;
    Texture bgTexture;
    SpriteBatch batch;
    OrthographicCamera camera;
    Image arrowImage;
    Texture arrowTexture;
    Texture ringTexture;
    TextureRegion[] ringRegions;
    Image polygonImage;
    Texture polygonTexture;
    Texture doorTexture;
    TextureRegion[] doorRegions;
    TouchTrailEffect helper;
    int levelNumber = 52;
    String assetPath = "data/scene" + this.levelNumber + "a/";
    Image[] doorImages = new Image[2];
    /**
     * Slot-to-ring map: six entries hold the ring numbers 0 to 5 and one holds -1.
     */
    int[] currentState = new int[7];
    /**
     * Screen position of each slot, indexed by slot number; slot 6 at (206, 479) starts empty.
     */
    int[] targetX = new int[]{209, 361, 362, 209, 56, 54, 206};
    int[] targetY = new int[]{654, 570, 393, 305, 390, 568, 479};
    /**
     * Ring required in each of slots 0 to 5 for a solve; slot 6 has no entry.
     */
    int[] solution = new int[]{3, 0, 4, 5, 1, 2};
    /**
     * Ring images indexed by ring number; ring i shows frame i of anelli.png.
     */
    Image[] tileImages = new Image[6];

    public RingPuzzleScreen() {
        // init only calls the superclass here; the slot state is set up in show instead.
        this.init();
    }

    /**
     * Requires currentState[fromSlot] to hold tile and currentState[toSlot] to be -1, which the
     * click listener checks. The ring is tweened to the target slot's position and, in parallel,
     * with type 4 toward 360, both over 0.5 seconds, and DoorResetCallback receives the ring
     * number when they end.
     */
    final void moveTile(int tile, int fromSlot, int toSlot) {
        SoundManager.getInstance().playTileMove();
        ActionSequence seq = ActionSequence.create().beginParallel();
        seq = seq.add(TweenFactory.to(this.tileImages[tile], 1, 0.5F).targetValues((float)this.targetX[toSlot], (float)this.targetY[toSlot]).ease(Linear.inOut));
        seq = seq.add(TweenFactory.to(this.tileImages[tile], 4, 0.5F).targetValue(360.0F).ease(Linear.inOut));
        seq.end().setCallback(new DoorResetCallback(this, tile)).start(this.world);
        // The state changes at once rather than at tween end, so a click during the animation sees
        // the ring in its new slot. Example: ring 2 moving from slot 2 to empty slot 6 leaves slot
        // 2 at -1 and slot 6 at 2.
        this.currentState[toSlot] = tile;
        this.currentState[fromSlot] = -1;
        this.checkSolved();
    }

    private void checkSolved() {
        boolean allSolved = true;

        // Matching slots 0 to 5 places all six rings there, so slot 6 is then necessarily the
        // empty one; a solve means, for example, ring 3 in slot 0 and ring 0 in slot 1.
        for(int i = 0; i < this.currentState.length - 1; ++i) {
            if (this.currentState[i] != this.solution[i]) {
                allSolved = false;
                break;
            }
        }

        if (allSolved) {
            SoundManager.getInstance().playBell();
            ActionSequence seq = ActionSequence.create().beginParallel();

            for(int idx = 0; idx < this.tileImages.length; ++idx) {
                // Each ring gets two 2-second tweens in the same parallel block, type 3 toward
                // (15, 15) and type 5 toward 0, and loses touch so no move follows the solve.
                seq.add(TweenFactory.to(this.tileImages[idx], 3, 2.0F).targetValues(15.0F, 15.0F).ease(Linear.inOut));
                seq.add(TweenFactory.to(this.tileImages[idx], 5, 2.0F).targetValue(0.0F).ease(Linear.inOut));
                this.tileImages[idx].setTouchable(Touchable.disabled);
            }

            // The polygon's tween joins the same block, so PortaOpenAnimation runs only after
            // every ring tween and this one have ended.
            seq.add(TweenFactory.to(this.polygonImage, 5, 2.0F).targetValue(0.0F).ease(Linear.inOut));
            seq.end().setCallback(new PortaOpenAnimation(this)).start(this.world);
        }
    }

    /**
     * Follows the arrow routine of the sliding-tile screen, but the click goes to
     * PulseButtonClickListener2 and the first sequence's callback is NoOpCallback6.
     */
    final void showArrow() {
        this.stage.addActor(this.arrowImage);
        this.arrowImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        ActionSequence seq = ActionSequence.create().beginSequence().add(TweenFactory.to(this.arrowImage, 5, 2.0F).targetValue(1.0F).ease(Linear.inOut));
        seq.end().setCallback(new NoOpCallback6(this)).start(this.world);
        this.arrowImage.addListener(new PulseButtonClickListener2(this));
        seq = ActionSequence.create().beginSequence().add(TweenFactory.to(this.arrowImage, 3, 0.7F).targetValues(0.9F, 0.9F).ease(Linear.inOut)).add(TweenFactory.to(this.arrowImage, 3, 0.7F).targetValues(1.0F, 1.0F).ease(Linear.inOut));
        seq.end().repeat(-1, 0.0F).start(this.world);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void dispose() {
        // Assumes show has run, since helper and batch are created there and are used here without
        // null checks.
        super.dispose();
        SceneUtils.dispose(this.doorTexture);
        this.helper.dispose();
        SceneUtils.dispose(this.bgTexture);
        SceneUtils.dispose(this.arrowTexture);
        SceneUtils.dispose(this.stage);
        SceneUtils.dispose(this.polygonTexture);
        SceneUtils.dispose(this.ringTexture);
        this.batch.dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(16384);
        if (this.world != null) {
            this.world.update(delta);
        }

        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        // Stage actions use the graphics delta capped at 0.033333335 seconds, so one long frame
        // cannot push actors far ahead.
        this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
        this.batch.begin();
        this.stage.draw();
        this.batch.end();
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            // The Back key asks SceneManager for scene -1 instead of a level number.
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
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 480.0F, 800.0F);
        this.stage = new Stage(new StretchViewport(480.0F, 800.0F, this.camera));
        Gdx.input.setInputProcessor(this.stage);
        // Disposes any batch left from an earlier show before making a new one.
        if (this.batch != null) this.batch.dispose();
        this.batch = new SpriteBatch();
        NumberPanel.getInstance().setup(this.stage, this, this.levelNumber);
        this.bgTexture = new Texture(Gdx.files.internal(this.assetPath + "bg.jpg"));
        this.bgImage = new Image(this.bgTexture);
        this.bgImage.setPosition(0.0F, 800.0F - this.bgImage.getHeight());
        this.stage.addActor(this.bgImage);
        this.doorTexture = new Texture(Gdx.files.internal(this.assetPath + "porta.jpg"));
        // porta.jpg is split into two equal halves side by side; the second half is placed flush
        // against the first's right edge.
        int frameWidth = this.doorTexture.getWidth() / 2;
        int frameHeight = this.doorTexture.getHeight();
        this.doorRegions = TextureRegion.split(this.doorTexture, frameWidth, frameHeight)[0];

        for(int i = 0; i < this.doorImages.length; ++i) {
            this.doorImages[i] = new Image(new TextureRegionDrawable(this.doorRegions[i]));
            if (i == 0) {
                this.doorImages[i].setPosition(119.0F, 327.0F);
                this.doorImages[i].setOrigin(0.0F, 0.0F);
            } else {
                this.doorImages[i].setPosition(this.doorImages[i - 1].getX() + this.doorImages[i - 1].getWidth(), this.doorImages[i - 1].getY());
                this.doorImages[i].setOrigin(this.doorImages[1].getWidth(), 0.0F);
            }

            this.stage.addActor(this.doorImages[i]);
        }

        this.polygonTexture = new Texture(Gdx.files.internal(this.assetPath + "poligono.png"));
        this.polygonImage = new Image(this.polygonTexture);
        this.polygonImage.setPosition(66.0F, 302.0F);
        SceneUtils.setCenterOrigin(this.polygonImage);
        this.stage.addActor(this.polygonImage);
        this.ringTexture = new Texture(Gdx.files.internal(this.assetPath + "anelli.png"));
        // anelli.png is split into six equal frames in a single row, and ringSheet[0] is that row.
        int ringW = this.ringTexture.getWidth() / 6;
        int ringH = this.ringTexture.getHeight();
        TextureRegion[][] ringSheet = TextureRegion.split(this.ringTexture, ringW, ringH);
        this.ringRegions = ringSheet[0];

        for(int i = 0; i < this.tileImages.length; ++i) {
            this.tileImages[i] = new Image(new TextureRegionDrawable(this.ringRegions[i]));
            // Ring i starts at slot i's position, and currentState records it in that slot.
            this.tileImages[i].setPosition((float)this.targetX[i], (float)this.targetY[i]);
            this.stage.addActor(this.tileImages[i]);
            this.currentState[i] = i;
            SceneUtils.setCenterOrigin(this.tileImages[i]);
            this.tileImages[i].addListener(new RingTileClickListener(this, i));
        }

        // Slot 6 starts empty, giving the single -1 that every move relocates.
        this.currentState[6] = -1;
        this.arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        this.arrowImage = new Image(this.arrowTexture);
        this.arrowImage.setPosition(203.0F, 431.0F);
        SceneUtils.setCenterOrigin(this.arrowImage);
        // Only the second arrow image, placed at (201, 417), is kept; the first arrow texture is
        // disposed here.
        SceneUtils.dispose(this.arrowTexture);
        this.arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        this.arrowImage = new Image(this.arrowTexture);
        this.arrowImage.setPosition(201.0F, 417.0F);
        SceneUtils.setCenterOrigin(this.arrowImage);
        SceneUtils.showLevelIntro(this.stage, this.world, this.levelNumber, this.doorRegions);
        this.helper = new TouchTrailEffect(this.stage, this.camera, this.world);
    }
}
