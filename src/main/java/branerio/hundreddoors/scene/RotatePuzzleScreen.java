/*
 * Runs the tile-rotation puzzle. show builds the stage with the background, two door halves and a
 * 5x5 grid of tiles cut from puzzle.jpg, each starting one to three quarter turns off. A tap goes
 * through TileClickListener3 to rotateTile, which raises that tile's count in tileRotations and
 * animates the turn. RotateSolvedListener then calls checkSolved once the animation ends. When
 * every count is a multiple of four, the tiles are removed, the door halves animate, and
 * RotateFinishedListener calls showArrow, whose RotateExitClickListener leads to the next scene.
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

import java.util.Random;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

// Scene 73: 5x5 grid of tiles, each turned a further quarter turn per tap.
// When every tile is upright again (a multiple of four quarter turns),
// the door halves animate and the exit arrow appears.
public class RotatePuzzleScreen extends GameScreen {

    OrthographicCamera camera;
    SpriteBatch        batch;
    /**
     * Drives the asset folder, the NumberPanel entry, the intro and transition, and the next scene
     * (sceneNumber + 1).
     */
    int sceneNumber = 73;
    String scenePath;

    Image backgroundImage;
    Texture backgroundTexture;

    Texture arrowTexture;
    Image   arrowImage;

    Texture doorTexture;
    TextureRegion[] doorRegions;
    Image[] doorImages = new Image[2];

    // 25 rotatable tiles, texture split 5x5
    Texture tileTexture;
    /**
     * Indexed [row][col] with 80x80 px regions; filled in show.
     */
    TextureRegion[][] tileRegions;
    Image[] tiles = new Image[25];

    // Quarter turns applied to each tile
    int[] tileRotations = new int[25];

    TouchTrailEffect effects;

    // Grid layout constants
    float tileOriginX = 40f;
    /**
     * Row r sits at y = 636 - 80r, so the bottom row is at 316; columns run from x = 40 to x =
     * 360.
     */
    float tileOriginY = 636f; // y of the top row of tiles
    // Each cell is 80x80

    public RotatePuzzleScreen() {
        // Gives data/scene73a/ for the default sceneNumber; it must be set before show loads any
        // file.
        scenePath = "data/scene" + sceneNumber + "a/";
        init();
    }

    // Turns a tile a further quarter turn; called from TileClickListener3 when a tile is tapped.
    final void rotateTile(int idx) {
        // The count only grows and never wraps: 3 becomes 4, then 5. checkSolved reads it modulo
        // 4.
        int newRot = tileRotations[idx] + 1;
        // Puts the tapped tile last in the stage's draw order, above the other tiles, while it
        // animates.
        tiles[idx].setZIndex(101);
        tileRotations[idx] = newRot;
        if (newRot == 0) newRot = 4;
        // The three tweens run one after another. The final angle is newRot * -90 degrees: a tile going
        // from 3 to 4 turns to -360, the same as upright. The callback checks for a solution only
        // after this animation ends.
        ActionSequence rotAction = ActionSequence.newSequence()
                .serial()
                .push(TweenFactory.tween(tiles[idx],
                        3,
                        0.5f)
                        .setValues(1.2f, 1.2f)
                        .setEase(Linear.inOut))
                .push(TweenFactory.tween(tiles[idx],
                        4,
                        0.5f)
                        .setTarget(newRot * -90F)
                        .setEase(Linear.inOut))
                .push(TweenFactory.tween(tiles[idx],
                        3,
                        0.2f)
                        .setValues(1f, 1f)
                        .setEase(Linear.inOut))
                .build().setCallback(new RotateSolvedListener(this));
        // Each tap starts its own sequence, so every finished animation triggers its own
        // checkSolved.
        rotAction.start(world);

    }

    /**
     * Sets the angle straight from the count, with no animation, for the random start in show; a
     * count of 3, for example, gives -270 degrees.
     */
    private void applyRotation(int idx) {
        tiles[idx].setRotation(tileRotations[idx] * -90);
    }

    // Solved when every tile has a multiple of four quarter turns.
    final void checkSolved() {
        // Counts of 4, 8 and 12 all pass; a count of 5 fails.
        boolean solved = true;
        for (int rot : tileRotations) {
            if (rot % 4 != 0) { solved = false; break; }
        }
        // Once solved, the tiles are off the stage, so a later callback from another tile's
        // animation returns here before starting the doors again.
        if (!solved || tiles[0].getStage() == null) return;

        // Disabling and removing the tiles means no further tap can reach rotateTile.
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].setTouchable(Touchable.disabled);
            tiles[i].remove();
        }
        SoundManager.getInstance().playDoorOpen();
        // The door halves animate one after the other, 1.2 s each, and the arrow is shown only
        // after both finish.
        ActionSequence resultAction = ActionSequence.newSequence()
                .serial()
                .push(TweenFactory.tween(doorImages[0], 3, 1.2f)
                        .setValues(0f, 1f).setEase(Linear.inOut))
                .push(TweenFactory.tween(doorImages[1], 3, 1.2f)
                        .setValues(0f, 1f).setEase(Linear.inOut))
                .build().setCallback(new RotateFinishedListener(this));
        resultAction.start(world);
    }

    /**
     * Adds the arrow at alpha 0 and fades it toward 1.0 over 2 s. It attaches the exit listener at
     * once, so the arrow can be tapped during the fade, and starts the alternating 0.9/1.0 tween
     * pair, which is set to repeat.
     */
    final void showArrow() {
        stage.addActor(arrowImage);
        arrowImage.setColor(1f, 1f, 1f, 0.0F);
        ActionSequence showAction = ActionSequence.newSequence()
                .parallel()
                .push(TweenFactory.tween(arrowImage, 5, 2.0F)
                        .setTarget(1.0F).setEase(Linear.inOut))
                .build().setCallback(new ArrowFadeInListener(this));
        showAction.start(world);

        arrowImage.addListener(new RotateExitClickListener(this));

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
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(tileTexture);
        batch.dispose();
    }
    @Override public void hide() { }
    @Override public void pause() { }

    @Override public void render(float deltaSeconds) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Tweens advance only when world is set. The stage step is capped at 1/30 s, so a 0.1 s
        // hitch moves actors forward by about 0.033 s.
        if (world != null) world.update(deltaSeconds);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        batch.begin();
        stage.draw();
        batch.end();
        // BACK asks SceneManager for scene -1.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
            SceneManager.getInstance().showScene(this, -1);
    }

    @Override public void resize(int w, int h) { }
    @Override public void resume() { }

    /**
     * Rebuilds the camera, stage, batch, doors, grid and arrow each time the screen is shown, and
     * sends input to the new stage.
     */
    @Override public void show() {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);
        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        NumberPanel.getInstance().setup(stage, this, sceneNumber);

        backgroundTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
        backgroundImage = new Image(backgroundTexture);
        // Aligns the top of the background with the top of the 800-unit view.
        backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
        stage.addActor(backgroundImage);

        doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
        // Left and right halves of porta.jpg, also passed to the intro and the exit transition.
        doorRegions = TextureRegion.split(doorTexture,
                doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
            if (i == 0) {
                doorImages[i].setPosition(112, 317);
                doorImages[i].setOrigin(0f, 0f);
            } else {
                doorImages[i].setPosition(
                        doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
                        doorImages[i - 1].getY());
                // The right half sits against the left half's right edge; each half pivots on its
                // outer bottom corner.
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0f);
            }
            stage.addActor(doorImages[i]);
        }

        tileTexture = new Texture(Gdx.files.internal(scenePath + "puzzle.jpg"));
        // The grid reads rows and columns 0-4, so puzzle.jpg must be at least 400x400 px.
        tileRegions = TextureRegion.split(tileTexture, 80, 80);

        // Randomize each tile's initial rotation 1-3 (so every tile starts rotated)
        randomizeRotations();

        for (int i = 0; i < tiles.length; i++) {
            // Tiles are laid out row by row: tile 7 is row 1, column 2, drawn at (200, 556) from
            // region [1][2].
            int col = i % 5;
            int row = i / 5;
            tiles[i] = new Image(new TextureRegionDrawable(tileRegions[row][col]));
            tiles[i].setPosition(tileOriginX + col * 80, tileOriginY - row * 80);
            // The angle comes from the random counts set just above, so the tiles appear already
            // turned.
            applyRotation(i);
            // A centre origin makes each rotation turn the tile in place within its cell.
            tiles[i].setOrigin(tiles[i].getWidth() / 2f, tiles[i].getHeight() / 2f);
            stage.addActor(tiles[i]);
            tiles[i].addListener(new TileClickListener3(this, i));
            // Set after addActor because the z-index is the tile's position among the stage's
            // children; 100 moves the tile to the end.
            tiles[i].setZIndex(100);
        }

        arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
        arrowImage = new Image(arrowTexture);
        arrowImage.setPosition(143, 339);

        SceneUtils.setCenterOrigin(arrowImage);

        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);

        effects = new TouchTrailEffect(stage, camera, world);
    }

    /**
     * nextInt(3) + 1 gives 1, 2 or 3, never 0, so the grid never starts solved. A tile at 2 needs
     * two taps; a tile at 1 needs three.
     */
    private void randomizeRotations() {
        for (int i = 0; i < tileRotations.length; i++)
            tileRotations[i] = new Random().nextInt(3) + 1;
    }
}
