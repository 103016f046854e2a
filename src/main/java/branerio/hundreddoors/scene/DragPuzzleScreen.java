/*
 * Runs the tile-placement puzzle. show builds the stage with the background, two door halves, six
 * tiles cut from two sheets and the exit arrow, which is not yet added. Each tile's
 * TileDragListener moves the tile while it is dragged and calls dropTile on release. dropTile
 * snaps the tile to a slot or sends it home, then calls checkSolution. When slotOccupant matches
 * solution, the tiles are frozen, the door halves animate, and DragSolvedListener calls showArrow,
 * whose DragExitClickListener leads to the next scene. slotOccupant is the state these steps
 * share; render advances world and stage each frame.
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

// Scene 74: 6 draggable tiles to place in 6 slots.
// Two tile sheets (blu.png, gialle.png), each split into three pieces.
// A tile snaps to a free slot when dropped within 20px of it, otherwise it returns home.
// When every tile sits in its solution slot, the door halves animate and the exit arrow appears.
public class DragPuzzleScreen extends GameScreen {

    /**
     * Created in show with a 480x800 view and shared with the stage viewport, TouchTrailEffect and
     * the exit transition.
     */
    OrthographicCamera camera;
    SpriteBatch        batch;
    /**
     * Drives the asset folder, the NumberPanel entry, the intro and transition, and the next scene
     * (sceneNumber + 1).
     */
    int sceneNumber = 74;
    String scenePath;

    Image backgroundImage;
    Texture backgroundTexture;

    Texture arrowTexture;
    Image   arrowImage;

    Texture doorTexture;
    /**
     * Left and right halves of porta.jpg, filled in show and also passed to the level intro and
     * the exit transition.
     */
    TextureRegion[] doorRegions;
    Image[] doorImages = new Image[2];

    // Two sheets, each split into three pieces
    String[]          tileFiles = { "blu.png", "gialle.png" };
    Texture[]         tileTextures = new Texture[2];
    TextureRegion[][] tileRegions = new TextureRegion[2][];   // [sheet][piece]

    // 6 draggable image tiles
    Image[] tiles = new Image[6];

    /**
     * Indexed by tile, not by slot, and reset to -1 for every tile in show; checkSolution compares
     * it with solution entry by entry.
     */
    int[] slotOccupant = new int[6]; // which slot each tile currently occupies (-1 = none)

    // Slot positions
    float[] slotX = { 13, 13, 13, 385, 385, 385 };
    /**
     * Rows are at least 120 px apart and the two columns 372 px apart, so with the 20 px tolerance
     * a drop can land near at most one slot.
     */
    float[] slotY = { 568, 443, 323, 568, 443, 323 };

    // Initial tile positions
    float[] tileHomeX = { 330, 18, 164, 397, 264, 95 };
    /**
     * Each tile's starting corner in show, and the point the failed-drop tween sends the tile back
     * to.
     */
    float[] tileHomeY = { 196, 227, 216, 210, 217, 188 };

    // Snap tolerance in pixels
    int snapTolerance = 20;

    // Solution: tile index -> slot index
    int[] solution = { 2, 1, 0, 3, 4, 5 };

    /**
     * Built at the end of show with the stage, camera and world, and released in dispose.
     */
    TouchTrailEffect effects;

    public DragPuzzleScreen() {
        // Gives data/scene74a/ for the default sceneNumber; it must be set before show loads any
        // file.
        scenePath = "data/scene" + sceneNumber + "a/";
        init();
    }

    /**
     * Snaps tile tileIdx to a slot when the tile's bottom-left corner lies within snapTolerance of
     * that slot's corner and no other tile holds the slot. Otherwise it plays the error sound,
     * tweens the tile home over 1 s and clears its slot. In every case the solution is checked
     * afterwards.
     */
    final void dropTile(int tileIdx) {
        boolean occupiedCheck = false;
        boolean placed = false;
        for (int slot = 0; slot < tiles.length; slot++) {
            // The bounds are strict. With slot 1 at (13, 443), a corner at (20, 450) is 7 px off
            // on both axes and matches; a corner exactly 20 px off does not.
            if (tiles[tileIdx].getX() > slotX[slot] - snapTolerance
                    && tiles[tileIdx].getX() < slotX[slot] + snapTolerance
                    && tiles[tileIdx].getY() > slotY[slot] - snapTolerance
                    && tiles[tileIdx].getY() < slotY[slot] + snapTolerance) {

                // Check if slot is occupied
                occupiedCheck = false;
                // A slot counts as taken when another tile's entry of slotOccupant already holds it.
                for (int t = 0; t < slotOccupant.length; t++)
                    if (t != tileIdx && slotOccupant[t] == slot) { occupiedCheck = true; break; }

                // Writing this tile's entry also frees any slot the tile held before. Because the
                // tile's own entry is skipped above, dropping it back on its current slot is
                // allowed.
                if (!occupiedCheck) {
                    SoundManager.getInstance().playLatch();
                    slotOccupant[tileIdx] = slot;
                    tiles[tileIdx].setPosition(slotX[slot], slotY[slot]);
                    placed = true;
                }
            }
        }

        // Reached both when the tile lands near no slot and when the only nearby slot belongs to
        // another tile.
        if (!placed) {
            SoundManager.getInstance().playError();
            ActionSequence goBack = ActionSequence.newSequence()
                    .parallel()
                    .push(TweenFactory.tween(tiles[tileIdx],
                            1, 1.0f)
                            .setValues(tileHomeX[tileIdx], tileHomeY[tileIdx])
                            .setEase(Linear.inOut))
                    .build();
            goBack.start(world);
            // The slot is cleared at once, while the tile is still moving home, so checkSolution
            // below already counts the tile as unplaced.
            slotOccupant[tileIdx] = -1;
        }

        // Runs after every drop, failed ones included.
        checkSolution();
    }

    /**
     * Solved only when slotOccupant equals solution at every index: tile 0 in slot 2, tile 1 in
     * slot 1, tile 2 in slot 0, and tiles 3-5 in slots 3-5. Any -1 fails the match.
     */
    private void checkSolution() {
        boolean solved = true;
        for (int i = 0; i < solution.length; i++) {
            if (solution[i] != slotOccupant[i]) solved = false;
        }
        if (!solved) return;

        // Disabled tiles receive no more touch events, so no further drop can run this again and
        // start the doors a second time.
        for (Image t : tiles) t.setTouchable(Touchable.disabled);
        SoundManager.getInstance().playDoorOpen();

        // The sequence is serial: the second half starts after the first half's 1.2 s, and the
        // callback that shows the arrow comes after both.
        ActionSequence resultAction = ActionSequence.newSequence()
                .serial()
                .push(TweenFactory.tween(doorImages[0], 3, 1.2f)
                        .setValues(0f, 1f).setEase(Linear.inOut))
                .push(TweenFactory.tween(doorImages[1], 3, 1.2f)
                        .setValues(0f, 1f).setEase(Linear.inOut))
                .build().setCallback(new DragSolvedListener(this));
        resultAction.start(world);
    }

    /**
     * Runs from DragSolvedListener once the doors finish. It adds the arrow, fades it in over 2 s,
     * makes it tappable and starts its idle tweens.
     */
    final void showArrow() {
        stage.addActor(arrowImage);
        // Alpha is set to 0 first, so the 2 s tween toward 1.0 starts from fully transparent.
        arrowImage.setColor(1f, 1f, 1f, 0.0F);
        ActionSequence showAction = ActionSequence.newSequence()
                .parallel()
                .push(TweenFactory.tween(arrowImage, 5, 2.0F)
                        .setTarget(1.0F).setEase(Linear.inOut))
                .build().setCallback(new DragIdleListener(this));
        showAction.start(world);

        // Added right away rather than in the fade callback, so the arrow can be tapped while it
        // is still fading in.
        arrowImage.addListener(new DragExitClickListener(this));

        // Runs at the same time as the fade, alternating between values 0.9 and 1.0 every 0.7 s,
        // and is set to repeat.
        ActionSequence idleAction = ActionSequence.newSequence()
                .serial()
                .push(TweenFactory.tween(arrowImage, 3, 0.7F)
                        .setValues(0.9F, 0.9F).setEase(Linear.inOut))
                .push(TweenFactory.tween(arrowImage, 3, 0.7F)
                        .setValues(1.0F, 1.0F).setEase(Linear.inOut))
                .build().repeat(-1, 0);
        idleAction.start(world);
    }

    @Override public void init() {
        super.init();
    }

    /**
     * Expects show to have run first, because effects, batch and the textures are created only
     * there.
     */
    @Override public void dispose() {
        super.dispose();
        SceneUtils.dispose(doorTexture);
        effects.dispose();
        batch.dispose();
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        for (Texture t : tileTextures) SceneUtils.dispose(t);
    }

    @Override public void hide() { }
    @Override public void pause() { }

    @Override public void render(float deltaSeconds) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // When world is null no tweens advance, but the stage still acts and draws.
        if (world != null) world.update(deltaSeconds);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // Caps the step at 1/30 s, so a 0.1 s frame hitch moves stage actions forward by only
        // about 0.033 s.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        batch.begin();
        stage.draw();
        batch.end();
        // BACK asks SceneManager for scene -1 instead of the next scene.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
            SceneManager.getInstance().showScene(this, -1);
    }

    @Override public void resize(int w, int h) { }
    @Override public void resume() { }

    /**
     * Rebuilds the camera, stage, batch and every actor each time the screen is shown, and sends
     * input to the new stage.
     */
    @Override public void show() {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);
        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);
        // A batch left from an earlier show is released before the new one replaces it.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        NumberPanel.getInstance().setup(stage, this, sceneNumber);

        backgroundTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
        backgroundImage = new Image(backgroundTexture);
        // Aligns the image's top with the top of the 800-unit view; for example, a 700-high
        // background sits at y = 100.
        backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
        stage.addActor(backgroundImage);

        doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
        // Takes row 0 of a one-row, two-column split: the left half of porta.jpg becomes region 0
        // and the right half region 1.
        doorRegions = TextureRegion.split(doorTexture,
                doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
            if (i == 0) {
                // The left half pivots on its bottom-left corner.
                doorImages[i].setPosition(112, 317);
                doorImages[i].setOrigin(0f, 0f);
            } else {
                // The right half sits flush against the left half's right edge and pivots on its
                // own bottom-right corner, so each half turns about its outer edge.
                doorImages[i].setPosition(
                        doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
                        doorImages[i - 1].getY());
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0f);
            }
            stage.addActor(doorImages[i]);
        }

        // Load tile sheets
        for (int i = 0; i < tileTextures.length; i++) {
            tileTextures[i] = new Texture(Gdx.files.internal(scenePath + tileFiles[i]));
            // Each sheet is cut into three equal-width vertical pieces, taken from row 0 of the
            // split.
            tileRegions[i]  = TextureRegion.split(tileTextures[i],
                    tileTextures[i].getWidth() / 3, tileTextures[i].getHeight())[0];
        }

        // Create tiles: 0-2 = blu (sheet 0), 3-5 = gialle (sheet 1)
        for (int i = 0; i < tiles.length; i++) {
            // Tiles 0-2 take pieces 0-2 of sheet 0, and tiles 3-5 take pieces 0-2 of sheet 1; tile
            // 4, for example, gets sheet 1, piece 1.
            int sheet = (i < 3) ? 0 : 1;
            int half  = (i < 3) ? i : (i - 3);
            tiles[i] = new DraggableTile(this,
                    new TextureRegionDrawable(tileRegions[sheet][half]), i);
            tiles[i].setPosition(tileHomeX[i], tileHomeY[i]);
            // Every tile starts unplaced, including after a repeated show.
            slotOccupant[i] = -1;
            stage.addActor(tiles[i]);
        }

        arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        arrowImage = new Image(arrowTexture);
        // Positioned here but added to the stage only by showArrow, so the arrow stays hidden
        // until the puzzle is solved.
        arrowImage.setPosition(143, 339);

        SceneUtils.setCenterOrigin(arrowImage);

        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);

        effects = new TouchTrailEffect(stage, camera, world);
    }
}
