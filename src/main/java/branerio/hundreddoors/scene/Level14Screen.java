/*
 * Level 14 puzzle: three door images start at a shared point, and each must be clicked four times
 * to travel along curved paths to the exit. After that the main door opens and an exit arrow
 * appears. show builds the stage and starts an endless pulse per door. Level14DoorClickListener
 * calls advanceDoor, which plays one move and tracks progress in doorStages and doorBusy.
 * Intermediate moves free the door through Level14DoorResetListener. The final move reaches
 * checkAllDoorsOpen through Level14DoorCompleteListener, whose opening tween leads to revealExit
 * and then to Level14ExitClickListener.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.TweenPaths;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.easing.Quad;

/**
* Screen del livello 14.
*/
public class Level14Screen extends GameScreen
{
    // DEFINIZIONI
    int sceneId = 14;
    /**
     * Built from sceneId when the field is initialised, giving "data/scene14a/"; every level asset
     * except the arrow is loaded from here.
     */
    String assetDir = "data/scene" + sceneId + "a/";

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
    /**
     * The two leaves of the main door, cut from the halves of porta.jpg in show and swung open by
     * checkAllDoorsOpen.
     */
    Image[] portaImages = new Image[2];

    // SFONDO TOUCH
    TouchTrailEffect overlay;

    // CONTROLLI
    boolean exitTriggered = false;

    // Semafori indipendenti per ogni porta.
    boolean[] doorBusy = new boolean[3];

    // Offset di posizione delle porte
    float[] doorOffsetX = {0, -100, -50};
    /**
     * Each door keeps its own constant offset on every intermediate move, so the three do not
     * stack; door 1, for example, sits at (-100, +50) from each stage point. The final move to the
     * exit adds no offset.
     */
    float[] doorOffsetY = {0, 50, -50};

    // Punti intermedi di ogni stadio
    int[] targetX = {261, 145, 2};
    /**
     * Start points of the intermediate moves, indexed by the stage being left (0 to 2).
     * advanceDoor tweens from here plus the offset, not from wherever the door currently is.
     */
    int[] targetY = {479, 550, 735};

    // Controllo stato porte
    int[] doorStages = new int[3];

    // Timeline delle porte
    ActionSequence[] doorTweens = new ActionSequence[3];

    // Immagini porte
    Image[] doors = new Image[3];
    /**
     * One texture per door, loaded as b0.png to b2.png in show and released in dispose.
     */
    Texture[] doorTextures = new Texture[3];

    // SOLUZIONE
    // Stadio 0 = posizione iniziale; stadi 1-3 = destinazioni intermedie; stadio 4 = uscita
    int[] startX = {379, 198, 102, 382, 439};
    /**
     * Five entries, one per stage; index stage + 1 stays valid because advanceDoor only reads it
     * while the stage is at most 2.
     */
    int[] startY = {385, 324, 445, 712, 746};

    /**
    * Costruttore.
    */
    public Level14Screen()
    {
        // init only resets exitTriggered; show sets up everything else each time the screen
        // appears.
        init();
    }

    /**
    * Inizializzazione dati.
    */
    @Override
    public void init()
    {
        super.init();

        // Cleared so checkAllDoorsOpen can start the exit sequence exactly once.
        exitTriggered = false;
    }

    /**
    * Click su una porta: la porta avanza di uno stadio lungo il percorso.
    * Usa un semaforo per-porta, permettendo movimenti indipendenti su porte diverse.
    */
    final void advanceDoor(int idx)
    {
        // Ignores clicks while this door is still moving between stages, and once it has reached
        // stage 4; other doors stay clickable meanwhile.
        if (doorBusy[idx] || doorStages[idx] >= 4) return;

        // The sound plays for every accepted click, in both branches.
        SoundManager.getInstance().playBlow();

        // Stage 3 is the last click: the endless pulse is killed, then a 3 s curved move takes the
        // door to (439, 746). doorBusy is not set here, because stage 4 already blocks further
        // clicks.
        if (doorStages[idx] == 3)
        {
            // Ultimo stadio: la porta raggiunge l'uscita
            doorTweens[idx].kill();
            TweenFactory.to(doors[idx], 1, 3f)
                .target(startX[4], startY[4])
                .ease(Quad.inOut)
                .path(TweenPaths.curve)
                .setCallback(new Level14DoorCompleteListener(this, idx))
                .start(world);
            // Raised at click time, not on arrival. checkAllDoorsOpen reads only doorStages, so
            // once every door has been clicked to 4, the next arrival callback starts the exit
            // even if other doors are still moving.
            doorStages[idx]++;
        }
        else
        {
            // Semaforo BLOCCO su questa porta specifica
            doorBusy[idx] = true;
            // Example for door 1 at stage 0: it moves from (261 - 100, 479 + 50) = (161, 529) to
            // (198 - 100, 324 + 50) = (98, 374) over 3 s on a curved path. The reset callback
            // frees the door when the sequence ends.
            ActionSequence.create()
                .sequence()
                    .push(TweenFactory.to(doors[idx], 1, 3f)
                        .from(targetX[doorStages[idx]] + doorOffsetX[idx],
                              targetY[doorStages[idx]] + doorOffsetY[idx])
                        .target(startX[doorStages[idx] + 1] + doorOffsetX[idx],
                                startY[doorStages[idx] + 1] + doorOffsetY[idx])
                        .ease(Quad.inOut)
                        .path(TweenPaths.curve))
                .end()
                .setCallback(new Level14DoorResetListener(this, idx))
                .start(world);
            // Incremented after the tween is built, so the array indices above read the stage
            // being left.
            doorStages[idx]++;
        }
    }

    /**
    * Verifica se tutte le porte sono uscite e rivela la freccia di uscita.
    */
    final void checkAllDoorsOpen()
    {
        // All three stages must equal 4; any door below 4 leaves allDone false.
        boolean allDone = true;
        for (int s : doorStages)
            if (s < 4) allDone = false;

        // Every door's arrival calls this method, so exitTriggered makes the door opening and
        // arrow reveal run only once.
        if (!allDone || exitTriggered) return;
        exitTriggered = true;

        SoundManager.getInstance().playDoorOpen();

        // Both leaves tween in parallel for 1.2 s toward (0, 1), closing each toward its hinge
        // edge set in show; the callback fires revealExit after both end.
        ActionSequence.create()
            .parallel()
                .push(TweenFactory.to(portaImages[0], 3, 1.2f).target(0f, 1f).ease(Linear.inOut))
                .push(TweenFactory.to(portaImages[1], 3, 1.2f).target(0f, 1f).ease(Linear.inOut))
            .end()
            .setCallback(new Level14ExitRevealListener(this))
            .start(world);
    }

    /**
    * Rivela la freccia di uscita con effetto fade-in e pulsazione.
    */
    final void revealExit()
    {
        // Added only now, so the arrow is not on the stage, and cannot be tapped, before the door
        // has opened.
        stage.addActor(arrowImage);
        // Starting at alpha 0 lets the following 2 s tween fade the arrow in from invisible.
        arrowImage.setColor(1f, 1f, 1f, 0f);

        ActionSequence.create()
            .sequence()
                .push(TweenFactory.to(arrowImage, 5, 2f).alpha(1).ease(Linear.inOut))
            .end()
            .setCallback(new Level14EmptyListener(this))
            .start(world);

        // The click listener is attached at once, so the arrow accepts taps during its fade-in.
        arrowImage.addListener(new Level14ExitClickListener(this));

        // Pulses between 0.9 and 1, 0.7 s each way, around the centre origin set in show, with
        // repeat count -1 and no delay.
        ActionSequence.create()
            .sequence()
                .push(TweenFactory.to(arrowImage, 3, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut))
                .push(TweenFactory.to(arrowImage, 3, 0.7f).target(1.0f, 1.0f).ease(Linear.inOut))
            .end()
            .repeat(-1, 0f)
            .start(world);
    }

    /**
    * Dispose
    */
    @Override
    public void dispose()
    {
        // Base class resources go first, then everything created in show.
        super.dispose();

        SceneUtils.dispose(portaTexture);
        // batch is nulled after disposal, so this check skips it if dispose runs again.
        if (batch != null) { batch.dispose(); batch = null; }
        overlay.dispose();
        SceneUtils.dispose(backgroundTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        for (Texture t : doorTextures) SceneUtils.dispose(t);
    }

    @Override
    public void hide() {}

    @Override
    public void pause() {}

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
        // The act call just before caps the frame time at 1/30 s, so after a long frame the actors
        // advance at most one 30 Hz step; world.update receives delta uncapped.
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
        // A 480 x 800 virtual world with y pointing up; every hard-coded position in this class is
        // in these units.
        camera.setToOrtho(false, 480, 800);

        // Definizione stage
        stage = new Stage(new StretchViewport(480, 800, camera));
        // The stage receives all input, so actor listeners such as the door clicks can fire.
        Gdx.input.setInputProcessor(stage);
        // show can run more than once, so any previous batch is released before a new one is made.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();

        // Impostazione indicatore di livello
        NumberPanel.getInstance().setup(stage, this, sceneId);

        // Sfondo principale
        backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
        backgroundImage = new Image(backgroundTexture);
        // Aligns the background's top edge with the top of the 800-unit view, whatever its height.
        backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
        stage.addActor(backgroundImage);

        // Porta
        portaTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
        // Splits porta.jpg into one row of two equal halves, the left and right leaves; row 0 is
        // the only row.
        portaRegions = TextureRegion.split(portaTexture, portaTexture.getWidth()/2, portaTexture.getHeight())[0];

        for (int i=0; i<portaImages.length; i++)
        {
            portaImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));
            // The left leaf sits at (119, 327) with its origin at the bottom-left; the right leaf
            // sits flush against it with its origin at its bottom-right, so each leaf hinges on
            // its outer edge.
            if (i == 0) { portaImages[i].setPosition(119, 327); portaImages[i].setOrigin(0, 0); }
            else { portaImages[i].setPosition(portaImages[i-1].getX()+portaImages[i-1].getWidth(), portaImages[i-1].getY()); portaImages[i].setOrigin(portaImages[1].getWidth(), 0); }

            stage.addActor(portaImages[i]);
        }

        // Puzzle delle porte
        for (int i=0; i<doors.length; i++)
        {
            // Semaforo per-porta inizializzato a "libero"
            doorStages[i] = 0;
            // Stages and busy flags are reset each time show runs, so re-entering the level starts
            // the puzzle over.
            doorBusy[i]   = false;

            doorTextures[i] = new Texture(Gdx.files.internal(assetDir + "b" + i + ".png"));
            doors[i] = new Image(doorTextures[i]);

            // Imposta la porta nella posizione iniziale (con offset visivo)
            doors[i].setPosition(startX[0] + doorOffsetX[i], startY[0] + doorOffsetY[i]);
            // A centre origin keeps the pulse and vanish scaling centred on the door.
            SceneUtils.setCenterOrigin(doors[i]);
            stage.addActor(doors[i]);

            // Effetto pulsazione continua
            doorTweens[i] = ActionSequence.create()
                .sequence()
                    .push(TweenFactory.to(doors[i], 3, 0.5f).target(0.5f, 1).ease(Linear.inOut))
                    .push(TweenFactory.to(doors[i], 3, 0.5f).target(1.0f, 1).ease(Linear.inOut))
                .end()
                .repeat(-1, 0f)
                .start(world);

            // Each listener carries its door's index, which advanceDoor uses for every per-door
            // array.
            doors[i].addListener(new Level14DoorClickListener(this, i));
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
