/*
 * Runs scene 20, a puzzle of eight four-state buttons in front of a door. show builds the stage,
 * the two door leaves, one PuzzleButtonListener per button, and a draggable door panel drawn over
 * the leaves. Each tap advances one button's state and calls checkSolution. When all eight states
 * match solution, the buttons and panel are tweened away. PuzzleSolvedCallback then removes them
 * and folds the leaves, and ExitCallback calls showArrow, which attaches LevelExitListener. render
 * steps the tween world and the stage and handles the back key.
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

public class LockPuzzleScreen extends GameScreen {
	SpriteBatch batch;
	OrthographicCamera camera;
	Image background;
	Texture backgroundTexture;
	Texture doorsTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages = new Image[2];
	Texture buttonTexture;
	TextureRegion[] buttonRegions;
	Image arrowImage;
	Texture arrowTexture;
	Image doorImage;
	Texture doorTexture;
	int sceneNumber = 20;
	/**
	 * Built at construction from 20, giving data/scene20a/.
	 */
	String sceneDir = "data/scene" + sceneNumber + "a/";
	TouchTrailEffect overlay;

	public LockPuzzleScreen() {
		init();
	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Initialize the screen and load necessary objects.
	 */
	@Override
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		// The stage takes input so the buttons, panel and arrow receive touches.
		Gdx.input.setInputProcessor(stage);
		// show can run again, so a batch from an earlier call is disposed before being replaced.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		backgroundTexture = new Texture(Gdx.files.internal(sceneDir
				+ "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);
		
		doorsTexture = new Texture(Gdx.files.internal(sceneDir
				+ "porta2.jpg"));
		// Two equal halves in one row: index 0 is the left leaf and index 1 the right leaf.
		doorRegions = TextureRegion.split(doorsTexture,
				doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
			} else {
				// The right leaf is placed at the left leaf's x plus its width, on the same y.
				doorImages[i].setPosition(doorImages[i - 1].getX()
						+ doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				// The right leaf's origin is on its right edge, so its x-scale tween folds it
				// toward the right.
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}

		buttonTexture = new Texture(Gdx.files.internal(sceneDir
				+ "pulsante.png"));
		// Splits the button sheet into four equal frames in one row. Frame n shows state n, which
		// is why states run from 0 to 3.
		buttonRegions = TextureRegion.split(buttonTexture, buttonTexture.getWidth() / 4, buttonTexture.getHeight())[0];
		// Each show resets every state to 0 with frame 0, so entering the scene again restarts the
		// puzzle.
		for (int i=0;i<buttons.length;i++) {
			states[i] = 0;
			buttons[i] = new Image(new TextureRegionDrawable(buttonRegions[0]));
			buttons[i].setPosition(buttonX[i], buttonY[i]);
			SceneUtils.setCenterOrigin(buttons[i]);
			stage.addActor(buttons[i]);
			// Each listener keeps its index i, so a tap changes only states[i] and buttons[i].
			buttons[i].addListener(new PuzzleButtonListener(this, i));
		}
		doorTexture = new Texture(Gdx.files.internal(sceneDir
				+ "porta1.jpg"));
		// The panel sits at y 328, one unit above the leaves at 327. It is added after them, so it
		// draws on top.
		doorImage = new DraggableImage(this);
		doorImage.setPosition(119, 328);
		SceneUtils.setCenterOrigin(doorImage);
		stage.addActor(doorImage);
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		// The arrow is built here but stays off the stage until showArrow.
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);
		
		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);
		overlay = new TouchTrailEffect(stage, camera, world);
	}

	/**
	 * Parallel arrays indexed 0 to 7. Buttons 0 to 3 form the left column at x 11 and buttons 4 to
	 * 7 the right column at x 390, each listed top to bottom from y 608 down to 345.
	 */
	Image[] buttons = new Image[8];
	int[] states = new int[8];
	float[] buttonX = new float[] {11, 11, 11, 11, 390, 390, 390, 390};
	float[] buttonY = new float[] {608, 520, 433, 345, 608, 520, 433, 345};
	/**
	 * Target state per button: the left column must read 3, 2, 1, 0 from top to bottom and the
	 * right column 0, 1, 2, 3.
	 */
	int[] solution = new int[] {3, 2, 1, 0, 0, 1, 2, 3};

	/**
	 * Render loop
	 * 
	 * @param delta
	 *            The delta time needed.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (world != null) {
			world.update(delta);
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// The stage step is capped at 1/30 s, so a 0.2 s stall advances actions by about 0.033 s.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();

		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
	}

	final void checkSolution() {
		boolean win = true;
		// The loop checks all eight entries without stopping early. win stays true only if every
		// state equals its solution entry.
		for (int i = 0; i < solution.length; i++) {
			if (states[i] != solution[i]) {
				win = false;
			}
		}

		// If every button matches the solution, clear the puzzle
		if (win) {
			// The panel is locked here and each button inside the loop, so no later touch changes
			// the state during the closing tweens.
			doorImage.setTouchable(Touchable.disabled);
			SoundManager.getInstance().playBell();
			// Opens a parallel group inside the sequence. The button and panel tweens added below
			// all go into it.
			ActionSequence seq = ActionSequence.create().sequence()
					.parallel();
			for (int i=0;i<buttons.length;i++) {
				// Each button gets a 2-second scale tween to 15 and a 2-second type-5 tween to 0.
				seq.add(TweenFactory.tween(buttons[i], 3, 2).
						scale(15, 15).ease(Linear.inOut)).
					add(TweenFactory.tween(buttons[i], 5, 2).
							target(0.00f).ease(Linear.inOut));
				buttons[i].setTouchable(Touchable.disabled);
			}
			seq.add(TweenFactory.tween(doorImage, 5, 2).target(0)
					.ease(Linear.inOut));
			// When the group ends, PuzzleSolvedCallback takes over: it removes the buttons and
			// panel and folds the door leaves.
			seq.end().setCallback(new PuzzleSolvedCallback(this))
					.start(world);
		}
	}

	/**
	 * Show arrow for the next level.
	 */
	final void showArrow() {
		stage.addActor(arrowImage);
		// The arrow starts fully transparent before its 2-second tween toward 1.
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence
				.create()
				.sequence()
				.add(TweenFactory.tween(arrowImage, 5, 2.0f)
						.target(1).ease(Linear.inOut)).end()
				.setCallback(new LockPuzzleEmptyCallback(this))
				.start(world);

		// LevelExitListener is attached as the fade starts, so the arrow responds to taps while it
		// is still fading.
		arrowImage.addListener(new LevelExitListener(this));

		// Pulse cycle: scale to 0.9 over 0.7 s and back to 1 over 0.7 s. It is repeated with count
		// -1 and zero delay.
		ActionSequence
				.create()
				.sequence()
				.add(TweenFactory.tween(arrowImage, 3, 0.7f)
						.scale(0.9f, 0.9f).ease(Linear.inOut)) // Tween 1
				.add(TweenFactory.tween(arrowImage, 3, 0.7f)
						.scale(1, 1).ease(Linear.inOut)) // Tween 2
				.end().repeat(-1, 0).start(world);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Every resource released here is created in show, so dispose expects show to have run.
		super.dispose();
		SceneUtils.dispose(doorsTexture);
		overlay.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(doorTexture);
		SceneUtils.dispose(buttonTexture);
		batch.dispose();
	}

	@Override
	public void init() {
		super.init();
	}
}
