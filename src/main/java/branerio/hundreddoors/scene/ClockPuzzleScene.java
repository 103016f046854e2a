/*
 * Runs a two-dial clock puzzle room. show() builds the stage with a background, two door halves,
 * two clock hands, two dial buttons, a confirm button and an exit arrow that is not yet on stage.
 * Each dial click advances one hand by an hour. checkSolution compares both hands, modulo 12,
 * against the next time in a fixed sequence and resets progress on any mismatch. When every time
 * has been confirmed in order, the dials and hands animate, ClockDoorsOpenCallback collapses the
 * doors, and ClockRevealArrowCallback calls showArrow. All tweens run on the inherited world,
 * which render advances each frame before the stage acts and draws.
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

/**
 * Una stanza con due dial per risolvere un puzzle
 */
public class ClockPuzzleScene extends GameScreen {
	/** ID della stanza. Con questo sapremo quali "pezzi" prendere */
	int sceneId = 86;
	/** La quale directory dovrà cercare i vari "pezzi" di questa stanza */
	String assetDir = "data/scene" + sceneId + "a/";
	/** Immagine di sfondo */
	Texture backgroundTexture;
	Image background;
	/** Le porte */
	Texture doorsTexture;
	/**
	 * Both halves of the door texture, filled in show and also handed to the level intro.
	 */
	TextureRegion[] doorRegions;
	Image[] doors = new Image[2];

	/** Bottoni dei dial in basso */
	Texture dialTextures[] = new Texture[2];
	/**
	 * Index i here matches dialValues[i], hands[i] and dialX/dialY[i].
	 */
	Image[] dialButtons = new Image[2];

	/** Conferma */
	Texture confirmTexture;
	TextureRegion[] confirmRegions;
	/**
	 * Shows confirmRegions[0] normally; checkSolution switches it to [1] on each correct time.
	 */
	Image confirmButton;

	/** Lancette... */
	Texture[] handTextures = new Texture[2];
	/** Quanti orari della sequenza sono stati confermati */
	int step = 0;
	/**
	 * The two hands share one position and differ only in origin. Rotation is -30 degrees per
	 * hour, so hour 3 sits at -90.
	 */
	Image[] hands = new Image[2];
	/** Se vero i bottoni dei dial non rispondono */
	boolean finished = false;

	/** Posizione dei bottoni dei dial */
	int[] dialX = { 12, 367 };
	int[] dialY = { 216, 216 };

	/** Ore indicate dalle lancette */
	int[] dialValues = new int[2];

	/** Freccia un cui click porta al livello successivo */
	Image arrow;
	Texture arrowTexture;
	/** Timer del bottone di conferma */
	Timer timer;

	/** Disegnatore */
	SpriteBatch batch;

	/** Telecamera 2D */
	OrthographicCamera camera;

	/** Overlay HUD */
	TouchTrailEffect overlay;

	/** Sequenza di orari da confermare */
	int[][] solutions = { { 11, 4 }, { 0, 0 }, { 2, 10 }, { 6, 8 } };

	/**
	 * Calls init so step, finished and the timer are reset even before show runs.
	 */
	public ClockPuzzleScene() {
		init();
	}

	/** Controlla la soluzione */
	final void checkSolution() {
		// Once step equals the sequence length the puzzle is solved, and further calls do nothing.
		if (solutions.length != step) {
			boolean valid = true;
			for (int i = 0; i < dialValues.length; i++) {
				// Dial values keep counting past 11, so the modulo maps them onto clock hours.
				// From 11 and 4, one and eight more clicks give 12 and 12, which read 0 and 0 and
				// match the second entry.
				if (dialValues[i] % 12 != solutions[step][i]) {
					valid = false;
				}
			}

			// Se è corretto allora andiamo avanti di uno step
			if (valid) { // Cancelliamo il timer precedente
				// Cancelling the previous timer first leaves at most one reset task pending.
				SceneUtils.cancelTimer(timer);
				SoundManager.getInstance().playBell();
				step++;
				confirmButton.setDrawable(new TextureRegionDrawable(
						confirmRegions[1])); // premuto!
				// Ri/parte un nuovo timer
				timer = new Timer();
				// Runs ResetDrawableTask after 2 s and once more 0.5 s later, because libGDX runs
				// a task repeatCount + 1 times.
				timer.scheduleTask(new ResetDrawableTask(this), 2.0f, 0.5f, 1);
			} else {
				SoundManager.getInstance().playBeep();
				// RIprova!
				step = 0;
				System.out.println("ERRATO");
			}

			// This is checked after step is updated, so the fourth correct confirmation starts the
			// opening in the same call.
			if (solutions.length == step) {
				// Risolto!
				SoundManager.getInstance().playBell();

				ActionSequence openAnimation = ActionSequence
						.obtain().sequence();

				// All tweens go into one sequence and play one after another. That is four 2 s
				// tweens per dial, 16 s in total, before the doors callback runs.
				for (int i = 0; i < dialButtons.length; i++) {
					openAnimation
							.add(TweenFactory
									.create(dialButtons[i],
											3, 2f)
									.scale(15, 15).ease(Linear.inOut));
					openAnimation
							.add(TweenFactory
									.create(dialButtons[i],
											5, 2f)
									.target(0).ease(Linear.inOut));

					openAnimation
							.add(TweenFactory
									.create(hands[i], 3, 2f)
									.scale(15, 15).ease(Linear.inOut));
					openAnimation
							.add(TweenFactory
									.create(hands[i], 5, 2f)
									.target(0).ease(Linear.inOut));

					// Touch is disabled right away, so clicks during the animation cannot change
					// the dials.
					dialButtons[i].setTouchable(Touchable.disabled);
				}

				openAnimation.end().onComplete(
						new ClockDoorsOpenCallback(this)).start(world);
			}
		}
	}

	/**
	 * Mostra la freccia
	 */
	final void showArrow() {
		// The arrow joins the stage only here and starts fully transparent before its 2 s tween to
		// 1.
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);

		ActionSequence arrowSequence = ActionSequence
				.obtain()
				.parallel()
				.add(TweenFactory.create(arrow, 5, 2.0f)
						.target(1).ease(Linear.inOut)).end();
		arrowSequence.onComplete(new ClockEmptyCallback(this));
		arrowSequence.start(world);
		// Listener di uscita
		arrow.addListener(new LevelExitListener3(this));

		// Freccia d'uscita
		ActionSequence arrowAnimation = ActionSequence
				.obtain()
				.sequence()
				.add(TweenFactory.create(arrow, 3, 0.7f)
						.scale(0.9f, 0.9f).ease(Linear.inOut))
				.add(TweenFactory.create(arrow, 3, 0.7f)
						.scale(1, 1).ease(Linear.inOut)).end()
				.repeat(-1, 0f);

		arrowAnimation.start(world);
	}

	@Override
	public void init() {
		// Cancels any pending reset task before progress is cleared.
		SceneUtils.cancelTimer(timer);
		finished = false;
		step = 0;
		super.init();
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorsTexture);
		overlay.dispose();
		batch.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.cancelTimer(timer);
		SceneUtils.dispose(confirmTexture);

		for (Texture p : handTextures) {
			SceneUtils.dispose(p);
		}

		for (Texture p : dialTextures) {
			SceneUtils.dispose(p);
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		// Sfondo nero
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Aggiorniamo
		if (world != null) {
			world.update(delta);
		}

		camera.update();

		batch.setProjectionMatrix(camera.combined);

		// Stage time is capped: a 0.1 s frame is acted as 1/30 ≈ 0.033 s. world.update still
		// receives the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();

		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			// Cancels the timer so no task fires after leaving the scene.
			SceneUtils.cancelTimer(timer);
			SceneManager.getInstance().showScene(this, -1);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	/**
	 * Prepara la stanza: sfondo, porte, lancette, bottoni e freccia
	 */
	@Override
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);

		stage = new Stage(new StretchViewport(480, 800, camera));
		// The stage must receive input for the dial, confirm and arrow listeners to fire.
		Gdx.input.setInputProcessor(stage);

		// Disegnatore
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, sceneId);

		// Sfondo
		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		background = new Image(backgroundTexture);
		// Aligns the background to the top of the 800-unit-high view.
		background.setPosition(0, 800 - background.getHeight());

		// Montiamo tutti gli elementi nell'ordine corretto
		stage.addActor(background);

		// Porte
		doorsTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Splits the texture into two regions of half width, taken from row 0.
		doorRegions = TextureRegion.split(doorsTexture,
				doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];
		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doors[i].setPosition(114, 316);
				doors[i].setOrigin(0, 0);

			} else {
				// Door 1 starts where door 0 ends. Its origin on its right edge makes it fold
				// toward the right, while door 0 folds toward the left.
				doors[i].setPosition(doors[i - 1].getX()
						+ doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}
			stage.addActor(doors[i]);
		}

		// Lancette, assumiamo 12h
		for (int i = 0; i < hands.length; i++) {
			handTextures[i] = new Texture(Gdx.files.internal(assetDir
					+ "lancetta" + (i + 1) + ".png"));
			hands[i] = new Image(handTextures[i]);
			hands[i].setPosition(228, 472);
			// The initial angle comes from dialValues, so showing the scene again keeps each
			// hand's hour.
			hands[i].setRotation(-dialValues[i] * 360 / 12);
		}
		// Hand 1 is added first, so hand 0 is drawn above it.
		stage.addActor(hands[1]);
		stage.addActor(hands[0]);

		hands[0].setOrigin(11, 13);
		hands[1].setOrigin(10, 16);

		// Bottoni
		for (int i = 0; i < dialButtons.length; i++) {
			dialTextures[i] = new Texture(Gdx.files.internal(assetDir
					+ "bottone" + (i + 1) + ".png"));
			dialButtons[i] = new Image(dialTextures[i]);
			dialButtons[i].setPosition(dialX[i], dialY[i]);
			stage.addActor(dialButtons[i]);
			SceneUtils.setCenterOrigin(dialButtons[i]);

			dialButtons[i].addListener(new DialButtonListener(this, i));
		}

		// Conferma
		confirmTexture = new Texture(Gdx.files.internal(assetDir
				+ "conferma.png"));
		// Split like the doors: region 0 is the idle look, region 1 the pressed look.
		confirmRegions = TextureRegion.split(confirmTexture,
				confirmTexture.getWidth() / 2, confirmTexture.getHeight())[0];
		confirmButton = new Image(new TextureRegionDrawable(confirmRegions[0]));
		confirmButton.setPosition(389, 437);
		stage.addActor(confirmButton);
		SceneUtils.setCenterOrigin(confirmButton);

		confirmButton.addListener(new PulseButtonListener(this));

		// Freccia d'uscita
		// Nasconder finché non la trovo...
		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(143, 339);
		// Not added to the stage here; showArrow adds it.
		SceneUtils.setCenterOrigin(arrow);

		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		// Schermo HUD
		overlay = new TouchTrailEffect(stage, camera, world);
	}
}
