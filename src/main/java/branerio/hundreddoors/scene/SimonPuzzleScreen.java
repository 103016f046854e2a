/*
 * Runs a drag-and-drop puzzle screen for level 87 on a 480 by 800 stretched viewport. show lays
 * out two door halves and eight DraggableButtons cut from one strip texture, each at its start
 * slot. When a button is released, DragListener2 calls dropButton, which snaps it onto a free
 * target within tolerance or tweens it back, records the result in placed, and calls checkSolved.
 * When every button sits on its own target, the door halves are tweened and SimonSolvedCallback
 * calls showArrow, whose arrow listener moves on to the next level.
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

public class SimonPuzzleScreen extends GameScreen {
    Image background;
    Texture bgTexture;
    SpriteBatch batch;
    OrthographicCamera camera;
    Image arrow;
    Texture arrowTexture;
    Texture simonTexture;
    TextureRegion[] simonRegions;
    Texture doorTexture;
    TextureRegion[] doorRegions;
    TouchTrailEffect overlay;
    int levelNumber = 87;
    /**
     * Built from levelNumber 87 when the field is initialized, giving data/scene87a/.
     */
    String assetDir = "data/scene" + levelNumber + "a/";
    /**
     * Half-width in px of the square around each target inside which a drop snaps; both bounds are
     * exclusive.
     */
    int tolerance = 20;
    Image[] simonButtons = new Image[8];
    Image[] doorImages = new Image[2];
    /**
     * For each button, the index of the target it occupies, or -1 when it is on none.
     */
    int[] placed = new int[8];
    /**
     * Target coordinates by target number; paired with targetY, no two targets are closer than 88
     * px, so a 20 px tolerance window never covers two of them.
     */
    float[] targetX = {
            0.0F, 0.0F, 0.0F,
            390.0F, 390.0F, 390.0F,
            0.0F, 390.0F};
    /**
     * Start slot coordinates per button; a failed drop tweens the button back to them.
     */
    float[] slotX = {
            4.0F, 129.0F, 254.0F,
            379.0F, 66.0F, 191.0F,
            316.0F, 425.0F};
    float[] targetY = {
            516.0F, 423.0F, 604.0F,
            423.0F, 516.0F, 604.0F,
            332.0F, 332.0F};
    float[] slotY = {
            228.0F, 228.0F, 228.0F,
            228.0F, 180.0F, 180.0F,
            180.0F, 176.0F};
    /**
     * Identity mapping: button i counts as solved only on target i; for example, button 2 must
     * rest at (0, 604).
     */
    int[] solution = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7};

    public SimonPuzzleScreen() {
        init();
    }

    // Snaps a dropped button onto a free target slot, or sends it back to its start slot.
    final void dropButton(final int i) {
        // Each target is tested against the button's lower-left corner. Occupancy is judged by
        // scanning placed for all buttons, the dropped one included.
        boolean wrongPlace = true;
        for (int j = 0; j < this.simonButtons.length; j++) {
            if ((this.simonButtons[i].getX() > this.targetX[j] - this.tolerance) && (this.simonButtons[i].getX() < this.targetX[j] + this.tolerance) && (this.simonButtons[i].getY() > this.targetY[j] - this.tolerance) && (this.simonButtons[i].getY() < this.targetY[j] + this.tolerance)) {
                boolean used = false;
                for (int check : this.placed) {
                    if (check == j) {
                        used = true;
                    }
                }
                if (!used) {
                    SoundManager.getInstance().playLatch();
                    // Snapping writes the exact target coordinates, so the button lines up with
                    // the target regardless of where it was released inside the window.
                    this.placed[i] = j;
                    this.simonButtons[i].setPosition(this.targetX[j], this.targetY[j]);
                    wrongPlace = false;
                }
            }
        }

        // On a miss the error sound plays, the button gets a one-second type-1 tween toward
        // (slotX[i], slotY[i]), and its entry becomes -1, which frees any target it held before.
        if (wrongPlace) {
            SoundManager.getInstance().playError();
            ActionSequence.create().beginSequence().push(TweenFactory.to(this.simonButtons[i], 1, 1.0F).target(this.slotX[i], this.slotY[i]).ease(Linear.inOut)).end().start(this.world);
            this.placed[i] = -1;
        }

        checkSolved();
    }

    /**
     * All eight entries must equal solution, so a -1 anywhere leaves the puzzle unsolved.
     */
    private void checkSolved() {
        boolean correct = true;
        for (int i = 0; i < this.solution.length; i++) {
            if (this.solution[i] != this.placed[i]) {
                correct = false;
            }
        }

        if (correct) {
            // Making the buttons untouchable stops further drops from changing placed or running
            // the door tween again.
            for (Image btn : this.simonButtons) {
                btn.setTouchable(Touchable.disabled);
            }

            SoundManager.getInstance().playDoorOpen();
            // Both door halves run a 1.2-second type-3 tween toward (0, 1) in parallel;
            // SimonSolvedCallback then calls showArrow.
            ActionSequence.create().beginParallel().push(TweenFactory.to(this.doorImages[0], 3, 1.2F).target(0.0F, 1.0F).ease(Linear.inOut)).push(TweenFactory.to(this.doorImages[1], 3, 1.2F).target(0.0F, 1.0F).ease(Linear.inOut)).end().setCallback(new SimonSolvedCallback(this)).start(this.world);
        }
    }

    /**
     * Called from SimonSolvedCallback once the doors tween ends. It adds the arrow at alpha 0,
     * runs a two-second type-5 tween toward 1 and attaches ArrowLevelListener. A second sequence
     * alternates 0.7-second type-3 tweens toward (0.9, 0.9) and (1, 1) with repeat(-1, 0).
     */
    final void showArrow() {
        this.stage.addActor(this.arrow);
        this.arrow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        ActionSequence.create().beginSequence().push(TweenFactory.to(this.arrow, 5, 2.0F).target(1.0F).ease(Linear.inOut)).end().setCallback(new NoOpCallback12(this)).start(this.world);
        this.arrow.addListener(new ArrowLevelListener(this));
        ActionSequence.create().beginSequence().push(TweenFactory.to(this.arrow, 3, 0.7F).target(0.9F, 0.9F).ease(Linear.inOut)).push(TweenFactory.to(this.arrow, 3, 0.7F).target(1.0F, 1.0F).ease(Linear.inOut)).end().repeat(-1, 0.0F).start(this.world);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void dispose() {
        // Releases the textures, stage, overlay and batch that show created.
        super.dispose();
        SceneUtils.dispose(this.doorTexture);
        this.overlay.dispose();
        SceneUtils.dispose(this.bgTexture);
        SceneUtils.dispose(this.arrowTexture);
        SceneUtils.dispose(this.stage);
        SceneUtils.dispose(this.simonTexture);
        this.batch.dispose();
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
        // Stage steps are capped at 1/30 s, while the world tweens above get the uncapped delta.
        this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
        this.batch.begin();
        this.stage.draw();
        this.batch.end();
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            // The Back key leaves through SceneManager with scene number -1.
            SceneManager.getInstance().showScene(this, -1);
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
        // Everything is rebuilt on each show, and an earlier batch is disposed before a new one
        // replaces it.
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 480.0F, 800.0F);
        this.stage = new Stage(new StretchViewport(480.0F, 800.0F, this.camera));
        Gdx.input.setInputProcessor(this.stage);
        if (this.batch != null) this.batch.dispose();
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

        for (int i = 0; i < this.doorImages.length; i++) {
            this.doorImages[i] = new Image(new TextureRegionDrawable(this.doorRegions[i]));
            // Half 0 sits at (110, 320) with its origin at its bottom-left; half 1 is placed
            // against its right edge with its origin at its own bottom-right.
            if (i == 0) {
                this.doorImages[i].setPosition(110.0F, 320.0F);
                this.doorImages[i].setOrigin(0.0F, 0.0F);
            } else {
                this.doorImages[i].setPosition(this.doorImages[i - 1].getX() + this.doorImages[i - 1].getWidth(), this.doorImages[i - 1].getY());
                this.doorImages[i].setOrigin(this.doorImages[1].getWidth(), 0.0F);
            }

            this.stage.addActor(this.doorImages[i]);
        }

        this.simonTexture = new Texture(Gdx.files.internal(this.assetDir + "simon.png"));
        // The strip is cut into eight equal-width regions, one for each of the eight buttons.
        this.simonRegions = TextureRegion.split(this.simonTexture, this.simonTexture.getWidth() / 8, this.simonTexture.getHeight())[0];

        for (int i = 0; i < this.simonButtons.length; i++) {
            this.simonButtons[i] = new DraggableButton(this, new TextureRegionDrawable(this.simonRegions[i]), i);
            SceneUtils.setCenterOrigin(this.simonButtons[i]);
            // Each button gets its own one-second type-4 tween toward 360 with repeat(-1, 0),
            // started before it is positioned.
            ActionSequence.create().beginSequence().push(TweenFactory.to(this.simonButtons[i], 4, 1.0F).target(360.0F).ease(Linear.inOut)).end().repeat(-1, 0.0F).start(this.world);
            this.simonButtons[i].setPosition(this.slotX[i], this.slotY[i]);
            // Every button starts at -1, so checkSolved cannot succeed until all eight have been
            // dropped onto their own targets.
            this.placed[i] = -1;
            this.stage.addActor(this.simonButtons[i]);
        }

        this.arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        this.arrow = new Image(this.arrowTexture);
        // The arrow is positioned but not added to the stage here; showArrow adds it after the
        // solve.
        this.arrow.setPosition(142.0F, 364.0F);
        SceneUtils.setCenterOrigin(this.arrow);
        SceneUtils.showLevelIntro(this.stage, this.world, this.levelNumber, this.doorRegions);
        this.overlay = new TouchTrailEffect(this.stage, this.camera, this.world);
    }
}
