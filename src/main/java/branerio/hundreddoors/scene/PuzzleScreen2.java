/*
 * Runs a 4x4 sliding puzzle with fifteen tile images and one empty cell, followed by a door
 * sequence once it is solved. The array currentOrder maps each grid cell to the tile shown there,
 * or -1; init copies the starting layout into it and show builds the tiles at their cells. A click
 * goes through TileClickListener to onTileClicked, which tries the cell's grid neighbours through
 * tryMove; a move updates currentOrder, tweens the tile and calls checkSolved. When cells 0 to 14
 * hold tiles 0 to 14, DoorsOpenCallback2, ArrowShowCallback3 and ArrowClickListener12 take over in
 * turn.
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
 * PuzzleScreen2 — sliding-tile puzzle (15 tiles on a 4x4 grid).
 * <p>
 * The player clicks tiles adjacent to the empty cell to slide them.
 * Initial state: [0,6,2,3,10,5,11,7,8,14,4,9,12,1,13,-1] (-1 = empty cell).
 * <p>
 * Grid coordinates (col, row) and target screen positions:
 *   col = index % 4, row = index / 4
 *   x = 34 + col * 100
 *   y = 628 - row * 100
 */
public class PuzzleScreen2 extends GameScreen {
    Image bgImage;
    Texture bgTexture;
    SpriteBatch batch;
    OrthographicCamera camera;
    Image arrowImage;
    Texture arrowTexture;
    TextureRegion[][] puzzleRegions;
    Texture puzzleTexture;
    Texture doorTexture;
    TextureRegion[] doorRegions;
    Image squareImage;
    Texture squareTexture;
    TouchTrailEffect helper;
    int levelNumber = 51;
    /**
     * Field initialisers run in order, so levelNumber is already 51 here and the path becomes
     * data/scene51a/.
     */
    String assetPath = "data/scene" + levelNumber + "a/";
    Image[] doorImages = new Image[2];
    /**
     * Used only as the starting layout: init copies it into currentOrder, while checkSolved tests
     * for cell i holding tile i.
     */
    int[] solution = {0, 6, 2, 3, 10, 5, 11, 7, 8, 14, 4, 9, 12, 1, 13, -1};
    /**
     * Cell-to-tile map with cell index row * 4 + col; exactly one entry is -1, and each move swaps
     * that marker with a tile.
     */
    int[] currentOrder = new int[16];
    /**
     * Indexed by tile number 0 to 14; tile i shows the puzzle texture region at row i / 4, column
     * i % 4.
     */
    Image[] tileImages = new Image[15];
    /**
     * Screen position of cell 0; each column adds 100 to x and each row subtracts 100 from y, so
     * cell 15 sits at (334, 328).
     */
    float originX = 34.0F;
    float originY = 628.0F;

    public PuzzleScreen2() {
        // Fills currentOrder once per instance; show never resets it.
        init();
    }

    /**
     * Snaps the tile's image, without animation, to the cell currentOrder lists for it.
     */
    private void placeTile(int tileValue) {
        int targetIdx = indexOfTile(tileValue);
        setTilePosition(tileValue, targetIdx);
    }

    /**
     * Example: cell 6 gives col 2 and row 1, so the tile goes to (234, 528).
     */
    private void setTilePosition(int tileValue, int gridIndex) {
        int col = gridIndex % 4;
        int row = gridIndex / 4;
        tileImages[tileValue].setPosition(originX + col * 100, originY - row * 100);
    }

    /**
     * Moves the tile only when targetIndex is empty and returns false with no side effects
     * otherwise. Callers pass only grid neighbours of tileCurrentIdx, so adjacency is not checked
     * here.
     */
    private boolean tryMove(int targetIndex, int tileCurrentIdx, int tileValue) {
        if (currentOrder[targetIndex] != -1) {
            return false;
        } else {
            // The model is updated before the tween starts, so checkSolved and any click during
            // the animation already see the new layout.
            currentOrder[targetIndex] = tileValue;
            currentOrder[tileCurrentIdx] = -1;
            animateTileMove(tileValue, targetIndex);
            checkSolved();
            return true;
        }
    }

    /**
     * Linear scan returning the first cell that holds tileValue, or -1 when none does; passing -1
     * finds the empty cell.
     */
    private int indexOfTile(int tileValue) {
        for(int i = 0; i < currentOrder.length; ++i) {
            if (currentOrder[i] == tileValue) {
                return i;
            }
        }

        return -1;
    }

    private void checkSolved() {
        boolean allSolved = true;

        // Only cells 0 to 14 are checked; once they hold tiles 0 to 14, cell 15 must be the empty
        // one.
        for(int i = 0; i < currentOrder.length - 1; ++i) {
            if (currentOrder[i] != i) {
                allSolved = false;
                break;
            }
        }

        if (allSolved) {
            // The square sits at (34, 328), the position of bottom-left cell 12, and is hidden
            // once solved.
            squareImage.setVisible(false);
            SoundManager.getInstance().playBell();
            ActionSequence seq = ActionSequence.create().beginParallel();

            for(int sx = 0; sx < tileImages.length; ++sx) {
                // Disabling touch keeps any further click from changing currentOrder after the
                // solve.
                tileImages[sx].setTouchable(Touchable.disabled);
                seq.add(TweenFactory.to(tileImages[sx], 5, 2.5F).targetValue(0.0F).ease(Linear.inOut));
            }

            // DoorsOpenCallback2 runs once every tile tween in the parallel block has ended.
            seq.end().setCallback(new DoorsOpenCallback2(this)).start(world);
        }
    }

    private void animateTileMove(int tileValue, int targetIndex) {
        SoundManager.getInstance().playTileMove();
        // Uses the same cell-to-position rule as setTilePosition; for example, target cell 15
        // tweens the tile to (334, 328) over 0.5 seconds.
        TweenFactory.to(tileImages[tileValue], 1, 0.5F).targetValues(originX + targetIndex % 4 * 100, originY - targetIndex / 4 * 100).ease(Linear.inOut).start(world);
    }

    final void showArrow() {
        // The arrow joins the stage only now, after the doors; alpha 0 makes it fully transparent
        // before its first tween.
        stage.addActor(arrowImage);
        arrowImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        ActionSequence seq = ActionSequence.create().beginSequence().add(TweenFactory.to(arrowImage, 5, 2.0F).targetValue(1.0F).ease(Linear.inOut));
        seq.end().setCallback(new NoOpCallback5(this)).start(world);
        // The listener is attached at once, so the arrow already takes clicks during its 2-second
        // tween.
        arrowImage.addListener(new ArrowClickListener12(this));
        seq = ActionSequence.create().beginSequence().add(TweenFactory.to(arrowImage, 3, 0.7F).targetValues(0.9F, 0.9F).ease(Linear.inOut)).add(TweenFactory.to(arrowImage, 3, 0.7F).targetValues(1.0F, 1.0F).ease(Linear.inOut));
        // The second sequence alternates a 0.7-second tween toward (0.9, 0.9) with one back to (1,
        // 1), repeated with count -1 and no delay.
        seq.end().repeat(-1, 0.0F).start(world);
    }

    /**
     * Each case lists the grid neighbours of the tile's cell and tries them in turn; the first
     * empty one receives the tile. Only one cell is empty, so at most one tryMove succeeds, and a
     * tile with no empty neighbour stays put. Example from the start layout: tile 13 is in cell
     * 14, and cells 10 and 13 hold tiles 4 and 1, so tryMove(15) succeeds and the tile slides
     * right.
     */
    final void onTileClicked(int tileValue) {
        int tileCurrentIdx = this.indexOfTile(tileValue);
        switch (tileCurrentIdx) {
            case 0:
                if (!this.tryMove(1, tileCurrentIdx, tileValue)) {
                    this.tryMove(4, tileCurrentIdx, tileValue);
                }
                break;
            case 1:
                if (!this.tryMove(0, tileCurrentIdx, tileValue) && !this.tryMove(2, tileCurrentIdx, tileValue)) {
                    this.tryMove(5, tileCurrentIdx, tileValue);
                }
                break;
            case 2:
                if (!this.tryMove(1, tileCurrentIdx, tileValue) && !this.tryMove(3, tileCurrentIdx, tileValue)) {
                    this.tryMove(6, tileCurrentIdx, tileValue);
                }
                break;
            case 3:
                if (!this.tryMove(2, tileCurrentIdx, tileValue)) {
                    this.tryMove(7, tileCurrentIdx, tileValue);
                }
                break;
            case 4:
                if (!this.tryMove(0, tileCurrentIdx, tileValue) && !this.tryMove(5, tileCurrentIdx, tileValue)) {
                    this.tryMove(8, tileCurrentIdx, tileValue);
                }
                break;
            case 5:
                if (!this.tryMove(1, tileCurrentIdx, tileValue) && !this.tryMove(4, tileCurrentIdx, tileValue) && !this.tryMove(6, tileCurrentIdx, tileValue)) {
                    this.tryMove(9, tileCurrentIdx, tileValue);
                }
                break;
            case 6:
                if (!this.tryMove(2, tileCurrentIdx, tileValue) && !this.tryMove(5, tileCurrentIdx, tileValue) && !this.tryMove(7, tileCurrentIdx, tileValue)) {
                    this.tryMove(10, tileCurrentIdx, tileValue);
                }
                break;
            case 7:
                if (!this.tryMove(3, tileCurrentIdx, tileValue) && !this.tryMove(6, tileCurrentIdx, tileValue)) {
                    this.tryMove(11, tileCurrentIdx, tileValue);
                }
                break;
            case 8:
                if (!this.tryMove(4, tileCurrentIdx, tileValue) && !this.tryMove(9, tileCurrentIdx, tileValue)) {
                    this.tryMove(12, tileCurrentIdx, tileValue);
                }
                break;
            case 9:
                if (!this.tryMove(5, tileCurrentIdx, tileValue) && !this.tryMove(8, tileCurrentIdx, tileValue) && !this.tryMove(10, tileCurrentIdx, tileValue)) {
                    this.tryMove(13, tileCurrentIdx, tileValue);
                }
                break;
            case 10:
                if (!this.tryMove(6, tileCurrentIdx, tileValue) && !this.tryMove(9, tileCurrentIdx, tileValue) && !this.tryMove(11, tileCurrentIdx, tileValue)) {
                    this.tryMove(14, tileCurrentIdx, tileValue);
                }
                break;
            case 11:
                if (!this.tryMove(7, tileCurrentIdx, tileValue) && !this.tryMove(10, tileCurrentIdx, tileValue)) {
                    this.tryMove(15, tileCurrentIdx, tileValue);
                }
                break;
            case 12:
                if (!this.tryMove(8, tileCurrentIdx, tileValue)) {
                    this.tryMove(13, tileCurrentIdx, tileValue);
                }
                break;
            case 13:
                if (!this.tryMove(9, tileCurrentIdx, tileValue) && !this.tryMove(12, tileCurrentIdx, tileValue)) {
                    this.tryMove(14, tileCurrentIdx, tileValue);
                }
                break;
            case 14:
                if (!this.tryMove(10, tileCurrentIdx, tileValue) && !this.tryMove(13, tileCurrentIdx, tileValue)) {
                    this.tryMove(15, tileCurrentIdx, tileValue);
                }
                break;
            case 15:
                if (!this.tryMove(14, tileCurrentIdx, tileValue)) {
                    this.tryMove(11, tileCurrentIdx, tileValue);
                }
        }

    }

    @Override
    public void init() {
        // Copying element by element means later moves change currentOrder and leave solution
        // untouched.
        super.init();

        for(int i = 0; i < this.solution.length; ++i) {
            this.currentOrder[i] = this.solution[i];
        }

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
        SceneUtils.dispose(this.puzzleTexture);
        SceneUtils.dispose(this.squareTexture);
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
        // Clears the screen to opaque black before the tweens and the stage update.
        Gdx.gl.glClear(16384);
        // The tween world advances before the stage acts, so tweened values are in place before
        // drawing.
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
        // The Back key asks SceneManager for scene -1 instead of a level number.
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
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 480.0F, 800.0F);
        // A fixed 480x800 world is stretched to the window, and the stage becomes the input
        // processor so tile and arrow listeners receive clicks.
        this.stage = new Stage(new StretchViewport(480.0F, 800.0F, this.camera));
        Gdx.input.setInputProcessor(this.stage);
        // Disposes any batch left from an earlier show before making a new one.
        if (this.batch != null) this.batch.dispose();
        this.batch = new SpriteBatch();
        NumberPanel.getInstance().setup(this.stage, this, this.levelNumber);
        this.bgTexture = new Texture(Gdx.files.internal(this.assetPath + "bg.jpg"));
        this.bgImage = new Image(this.bgTexture);
        // Aligns the top edge of the background with the top of the 800-unit view.
        this.bgImage.setPosition(0.0F, 800.0F - this.bgImage.getHeight());
        this.stage.addActor(this.bgImage);
        this.doorTexture = new Texture(Gdx.files.internal(this.assetPath + "porta.jpg"));
        // porta.jpg is split into two equal halves side by side, one for each door image.
        int frameWidth = this.doorTexture.getWidth() / 2;
        int frameHeight = this.doorTexture.getHeight();
        this.doorRegions = TextureRegion.split(this.doorTexture, frameWidth, frameHeight)[0];

        for(int i = 0; i < this.doorImages.length; ++i) {
            this.doorImages[i] = new Image(new TextureRegionDrawable(this.doorRegions[i]));
            if (i == 0) {
                this.doorImages[i].setPosition(119.0F, 327.0F);
                this.doorImages[i].setOrigin(0.0F, 0.0F);
            } else {
                // The right half sits flush against the left half's right edge, with its origin at
                // its own right edge, while the left half's origin is its bottom-left corner.
                this.doorImages[i].setPosition(this.doorImages[i - 1].getX() + this.doorImages[i - 1].getWidth(), this.doorImages[i - 1].getY());
                this.doorImages[i].setOrigin(this.doorImages[1].getWidth(), 0.0F);
            }

            this.stage.addActor(this.doorImages[i]);
        }

        this.squareTexture = new Texture(Gdx.files.internal(this.assetPath + "quadrato.jpg"));
        this.squareImage = new Image(this.squareTexture);
        this.squareImage.setPosition(this.originX, this.originY - 300.0F);
        SceneUtils.setCenterOrigin(this.squareImage);
        this.stage.addActor(this.squareImage);
        this.puzzleTexture = new Texture(Gdx.files.internal(this.assetPath + "puzzle.jpg"));
        // Splits puzzle.jpg into a 4x4 grid of equal regions indexed [row][col].
        this.puzzleRegions = TextureRegion.split(this.puzzleTexture, this.puzzleTexture.getWidth() / 4, this.puzzleTexture.getHeight() / 4);

        for(int i = 0; i < this.tileImages.length; ++i) {
            int col = i % 4;
            int row = i / 4;
            this.tileImages[i] = new Image(new TextureRegionDrawable(this.puzzleRegions[row][col]));
            // The solved-layout position set first is replaced by placeTile with the tile's cell
            // in currentOrder; for example, tile 6 is in cell 1 at start, so it lands at (134,
            // 628).
            this.tileImages[i].setPosition((float)col * 100.0F + this.originX, (float)this.originY - (float)row * 100.0F);
            this.placeTile(i);
            this.tileImages[i].setOrigin(this.tileImages[i].getWidth() / 2.0F, this.tileImages[i].getHeight() / 2.0F);
            this.stage.addActor(this.tileImages[i]);
            // Each listener carries its tile number, which indexes tileImages and matches the
            // values stored in currentOrder.
            this.tileImages[i].addListener(new TileClickListener(this, i));
            // A z-index past the child count moves the tile to the end of the stage's draw order,
            // on top of the actors added before it.
            this.tileImages[i].setZIndex(100);
        }

        this.arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        this.arrowImage = new Image(this.arrowTexture);
        this.arrowImage.setPosition(201.0F, 417.0F);
        SceneUtils.setCenterOrigin(this.arrowImage);
        SceneUtils.showLevelIntro(this.stage, this.world, this.levelNumber, this.doorRegions);
        this.helper = new TouchTrailEffect(this.stage, this.camera, this.world);
    }
}
