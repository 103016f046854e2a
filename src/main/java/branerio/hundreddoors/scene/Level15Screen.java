/*
 * Level 15 puzzle: eight tiles must be dragged into eight slots in a fixed arrangement, after
 * which the main door opens and an exit arrow appears. show cuts the tiles from two strips and
 * wraps each in a TileImage, whose drag listener moves it and calls dropTile on release. dropTile
 * snaps the tile into a free slot within tolerance or sends it home, records the result in
 * tileSlot, then has checkSolved compare tileSlot with solution. A full match disables the tiles
 * and opens the door, whose callback leads to revealExit and Level15ExitClickListener.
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
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
* Screen del livello 15 - Porta a puzzle.
*/
public class Level15Screen extends GameScreen
{
    // DEFINIZIONI
    int sceneId = 15;
    /**
     * Built from sceneId when the field is initialised, giving "data/scene15a/".
     */
    String assetDir = "data/scene" + sceneId + "a/";
    /**
     * Half-width of the snap window in units: a tile's bottom-left corner must lie strictly within
     * 20 of a slot's on both axes. Slots are at least 86 apart, so at most one slot can match a
     * drop.
     */
    int tolerance = 20;

    // SFONDO PRINCIPALE
    Image backgroundImage;
    Texture backgroundTexture;

    // SPRITEBATCH, CAMERA E STAGE
    SpriteBatch batch;
    OrthographicCamera camera;

    // FRECCIA USCITA
    Texture arrowTexture;
    Image arrowImage;

    // PORTA
    Texture portaTexture;
    TextureRegion[] portaRegions;
    Image[] portaImages = new Image[2];

    // SFONDO TOUCH
    TouchTrailEffect overlay;

    // TESSERE
    Image[] tiles = new Image[8];
    /**
     * Strip files loaded in this order into tileTextures; show cuts each one into four tiles.
     */
    String[] tileFiles = {"blu.png", "gialle.png"};
    Texture[] tileTextures = new Texture[2];
    TextureRegion[][] tileRegions = new TextureRegion[2][];
    /**
     * Slots 0-3 form the left column at x 8 and slots 4-7 the right column at x 404; both columns
     * run top to bottom through slotY.
     */
    float[] slotX = { 8, 8, 8, 8, 404, 404, 404, 404};
    /**
     * Home position of each tile; a failed drop tweens the tile back here.
     */
    float[] tileStartX = {10, 159, 245, 75, 105, 232, 318, 399};
    float[] slotY =     {625, 539, 444, 354, 625, 539, 444, 354};
    float[] tileStartY =     {236, 247, 267, 281, 191, 198, 260, 292};
    /**
     * The slot each tile currently holds, or -1 when it is off the slots; show starts every entry
     * at -1.
     */
    int[] tileSlot = new int[8];

    // SOLUZIONE
    int[] solution = { 0, 1, 2, 3, 7, 6, 5, 4};

    /**
    * Costruttore.
    */
    public Level15Screen()
    {
        // init only runs the base class setup; show builds all puzzle state.
        init();
    }

    /**
    * Inizializzazione dati.
    */
    @Override
    public void init()
    {
        super.init();
    }

    /**
    * Dispose
    */
    @Override
    public void dispose()
    {
        // Base class resources go first, then the textures, overlay, batch and stage made in show.
        super.dispose();

        SceneUtils.dispose(portaTexture);
        overlay.dispose();
        batch.dispose();
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        for (Texture t : tileTextures) SceneUtils.dispose(t);
    }

    @Override
    public void hide() {}

    @Override
    public void pause() {}

    /**
    * Rilascia la tessera nella slot corrispondente (o la rimanda indietro).
    */
    final void dropTile(int idx)
    {
        // Stays true until a free slot accepts the tile; if it is still true after the loop, the
        // tile goes home.
        boolean dropped = true;

        // Scans all eight slots; the bound uses tiles.length because there are as many slots as
        // tiles. Example: a tile released at (15, 630) lies inside slot 0's window (-12 to 28, 605
        // to 645) and snaps to (8, 625).
        for (int i=0; i<tiles.length; i++)
            if (tiles[idx].getX() > slotX[i]-tolerance && tiles[idx].getX() < slotX[i]+tolerance
                    && tiles[idx].getY() > slotY[i]-tolerance && tiles[idx].getY() < slotY[i]+tolerance)
            {
                boolean taken = false;
                // The tile's own previous slot does not count as taken, so it can be dropped back
                // where it already sits.
                for (int j=0; j<tileSlot.length; j++) if (j != idx && tileSlot[j] == i) taken = true;

                // A slot held by another tile is skipped, so the tile falls through to the
                // return-home branch below.
                if (!taken)
                {
                    SoundManager.getInstance().playLatch();
                    // Overwriting the entry also frees the tile's previous slot when it moves from
                    // one slot to another.
                    tileSlot[idx] = i;
                    tiles[idx].setPosition(slotX[i], slotY[i]);
                    dropped = false;
                }
            }

        // Plays the error sound, tweens the tile back to its start over 1 s, and resets its entry
        // to -1 so the check below cannot count it.
        if (dropped)
        {
            SoundManager.getInstance().playError();
            ActionSequence.create().sequence().push(TweenFactory.to(tiles[idx], 1, 1f).target(tileStartX[idx], tileStartY[idx]).ease(Linear.inOut))
                        .end().start(world);
            tileSlot[idx] = -1;
        }

        // Runs after every drop, whether the tile was placed or not.
        checkSolved();
    }

    /**
    * Verifica se tutte le tessere sono al loro posto e apre la porta.
    */
    private void checkSolved()
    {
        boolean solved = true;

        // solution[i] is the slot tile i must occupy: tiles 0-3 fill the left column top to
        // bottom, while tiles 4-7 fill the right column bottom to top, so tile 4 goes to slot 7 at
        // (404, 354). Any unplaced tile (-1) fails the match.
        for (int i=0; i<solution.length; i++)
            if (solution[i] != tileSlot[i]) solved = false;

        // The tiles are made untouchable first, so none can be moved off the solution while the
        // door opens.
        if (solved)
        {
            // Disabilita drag
            for (Image t : tiles) t.setTouchable(Touchable.disabled);

            // Animazione apertura porta
            SoundManager.getInstance().playDoorOpen();

            // Both leaves tween together for 1.2 s toward (0, 1); the callback reveals the exit
            // when they finish.
            ActionSequence.create()
                .parallel()
                    .push(TweenFactory.to(portaImages[0], 3, 1.2f).target(0f, 1f).ease(Linear.inOut))
                    .push(TweenFactory.to(portaImages[1], 3, 1.2f).target(0f, 1f).ease(Linear.inOut))
                .end()
                .setCallback(new Level15ExitRevealListener(this))
                .start(world);
        }
    }

    /**
    * Rivela la freccia di uscita con effetto fade-in e pulsazione.
    */
    final void revealExit()
    {
        // Added only now, so the arrow cannot be tapped before the door has opened.
        stage.addActor(arrowImage);
        // Starting at alpha 0 lets the following 2 s tween fade the arrow in.
        arrowImage.setColor(1f, 1f, 1f, 0f);

        ActionSequence.create()
            .sequence()
                .push(TweenFactory.to(arrowImage, 5, 2f).alpha(1).ease(Linear.inOut))
            .end()
            .setCallback(new Level15EmptyListener(this))
            .start(world);

        // The click listener is attached at once, so taps work during the fade-in.
        arrowImage.addListener(new Level15ExitClickListener(this));

        // Pulses between 0.9 and 1, 0.7 s each way, with repeat count -1 and no delay.
        ActionSequence.create()
            .sequence()
                .push(TweenFactory.to(arrowImage, 3, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut))
                .push(TweenFactory.to(arrowImage, 3, 0.7f).target(1.0f, 1.0f).ease(Linear.inOut))
            .end()
            .repeat(-1, 0f)
            .start(world);
    }

    /**
    * Render
    */
    @Override
    public void render(float delta)
    {
        // Pulizia dello schermo
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Clears to opaque black each frame before drawing.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Aggiornamento mondo
        if (world != null) world.update(delta);

        // Aggiornamento camera
        camera.update();

        // Reset matrice proiezione
        batch.setProjectionMatrix(camera.combined);

        // Disegno dello stage
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
        // The act call just before caps the frame time at 1/30 s; world.update receives delta
        // uncapped.
        batch.begin();
        stage.draw();
        batch.end();

        // Se premuto BACK, torna alla scene precedente
        if (Gdx.input.isKeyJustPressed(Keys.BACK)) SceneManager.getInstance().showScene(this, -1);
    }

    /**
    * Resize
    */
    @Override
    public void resize(int width, int height) {}

    @Override
    public void resume() {}

    /**
    * Show
    */
    @Override
    public void show()
    {
        // Definizione camera
        camera = new OrthographicCamera();
        // A 480 x 800 virtual world with y pointing up; every slot and tile position is in these
        // units.
        camera.setToOrtho(false, 480, 800);

        // Definizione stage
        stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);
        // show can run more than once, so any previous batch is released first.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();

        // Impostazione indicatore di livello
        NumberPanel.getInstance().setup(stage, this, sceneId);

        // Sfondo principale
        backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
        backgroundImage = new Image(backgroundTexture);
        // Aligns the background's top edge with the top of the 800-unit view.
        backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
        stage.addActor(backgroundImage);

        // Porta
        portaTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
        portaRegions = TextureRegion.split(portaTexture, portaTexture.getWidth()/2, portaTexture.getHeight())[0];

        for (int i=0; i<portaImages.length; i++)
        {
            portaImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));
            // Each leaf's origin sits on its outer bottom corner, so the opening tween collapses
            // it toward that edge.
            if (i == 0) { portaImages[i].setPosition(119, 327); portaImages[i].setOrigin(0, 0); }
            else { portaImages[i].setPosition(portaImages[i-1].getX()+portaImages[i-1].getWidth(), portaImages[i-1].getY()); portaImages[i].setOrigin(portaImages[1].getWidth(), 0); }

            stage.addActor(portaImages[i]);
        }

        // Tessere
        for (int i=0; i<tileTextures.length; i++)
        {
            tileTextures[i] = new Texture(Gdx.files.internal(assetDir + tileFiles[i]));
            // Cuts each strip into one row of four equal-width regions.
            tileRegions[i] = TextureRegion.split(tileTextures[i], tileTextures[i].getWidth()/4, tileTextures[i].getHeight())[0];
        }

        for (int i=0; i<tiles.length; i++)
        {
            int ix = i;
            int t = 0;
            // Tiles 0-3 come from strip 0 and tiles 4-7 from strip 1; for example, tile 5 uses
            // strip 1, region 1.
            if (ix >= 4) { ix -= 4; t = 1; }

            // TileImage attaches the drag listener that calls dropTile with this index.
            tiles[i] = new TileImage(this, new TextureRegionDrawable(tileRegions[t][ix]), i);
            tiles[i].setPosition(tileStartX[i], tileStartY[i]);
            // Every tile starts unplaced, so showing the level again resets progress.
            tileSlot[i] = -1;
            stage.addActor(tiles[i]);
        }

        // Freccia uscita
        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        // The arrow is positioned here but only added to the stage by revealExit.
        arrowImage.setPosition(201, 417);
        SceneUtils.setCenterOrigin(arrowImage);

        // Effetto appare scena
        SceneUtils.showLevelIntro(stage, world, sceneId, portaRegions);

        // Sfondo touch con effetto scia
        overlay = new TouchTrailEffect(stage, camera, world);
    }
}
