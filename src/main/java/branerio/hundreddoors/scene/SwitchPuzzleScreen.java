/*
 * Runs scene 100, a puzzle of eight on/off switches in front of a two-leaf door. show builds the
 * stage and gives each switch a DoorToggleListener with its index. checkSolution compares the
 * switch states with solution; once all match, it fades the switches and hands over to
 * DoorSequenceCallback. showArrow fades in and pulses an image loaded from data/moreComing.png and
 * records progress as scene 101; it attaches no tap listener. render steps the tween world and the
 * stage and handles the back key.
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

public class SwitchPuzzleScreen extends GameScreen {
	SpriteBatch batch;
	OrthographicCamera camera;
	Image background;
	Texture backgroundTexture;
	Texture switchTexture;
	TextureRegion[] switchRegions;
	Image arrowImage;
	Texture arrowTexture;
	Texture doorTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages = new Image[2];
	int sceneNumber = 100;
	/**
	 * Built at construction from 100, giving data/scene100a/.
	 */
	String sceneDir = "data/scene" + sceneNumber + "a/";
	TouchTrailEffect overlay;

	public SwitchPuzzleScreen() {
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
		// The stage takes input so the switch listeners receive taps.
		Gdx.input.setInputProcessor(stage);
		// show can run again, so a batch left from an earlier call is disposed first.
		if (batch != null) {
			batch.dispose();
		}
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		backgroundTexture = new Texture(Gdx.files.internal(sceneDir
				+ "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		// Initialize the door images

		doorTexture = new Texture(Gdx.files.internal(sceneDir
				+ "porta.jpg"));
		doorRegions = TextureRegion.split(doorTexture,
				doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				// This door is placed at x 116, y 314, and the right leaf follows at that x plus
				// the left leaf's width.
				doorImages[i].setPosition(116, 314);
				doorImages[i].setOrigin(0, 0);
			} else {
				doorImages[i].setPosition(doorImages[i - 1].getX()
						+ doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				// The right leaf pivots on its right edge and the left leaf on its left edge.
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}

		switchTexture = new Texture(Gdx.files.internal(sceneDir
				+ "offon.png"));
		// Two equal frames in one row. Frame 0 is used for the initial false state.
		switchRegions = TextureRegion.split(switchTexture, switchTexture.getWidth() / 2, switchTexture.getHeight())[0];
		for (int i=0;i<switches.length;i++) {
			// Each show resets every switch to false, so entering the scene again restarts the
			// puzzle.
			states[i] = false;
			switches[i] = new Image(new TextureRegionDrawable(switchRegions[0]));
			switches[i].setPosition(switchX[i], switchY[i]);
			// The listener keeps index i, which selects the matching entry in states and switches.
			switches[i].addListener(new DoorToggleListener(this, i));
			stage.addActor(switches[i]);
		}
		arrowTexture = new Texture(
				Gdx.files.internal("data/moreComing.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(7, 427);
		SceneUtils.setCenterOrigin(arrowImage);
		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);
		overlay = new TouchTrailEffect(stage, camera, world);
	}

	/**
	 * Parallel arrays for switches 0 to 7, placed in pairs at x 35, 148, 276 and 381.
	 */
	Image[] switches = new Image[8];
	boolean[] states = new boolean[8];
	float[] switchX = new float[] {35, 35, 148, 148, 276, 276, 381, 381};
	float[] switchY = new float[] {552, 407, 552, 380, 552, 380, 552, 407};
	/**
	 * Switches 0, 5, 6 and 7 must be true and switches 1 to 4 false.
	 */
	boolean[] solution = new boolean[] {true, false, false, false, false, true, true, true};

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
		// All eight entries are compared without stopping early. win stays true only if every one
		// matches.
		for (int i = 0; i < states.length; i++) {
			if (states[i] != solution[i]) {
				win = false;
			}
		}

		// If every switch matches the solution, fade out the switches
		if (win) {
			SoundManager.getInstance().playBell();
			// No parallel() is opened here, so the eight 0.5-second type-5 tweens toward 0 are
			// added directly to the sequence.
			ActionSequence seq = ActionSequence.create().sequence();
			for (int i=0;i<switches.length;i++) {
				seq.add(TweenFactory.tween(switches[i], 5, 0.5f).
						target(0).ease(Linear.inOut));
				// Each switch is locked as its tween is added, so no tap changes the states after
				// the win.
				switches[i].setTouchable(Touchable.disabled);
			}
			seq.end().
				setCallback(new DoorSequenceCallback(this)).
				start(world);
		}
	}

	/**
	 * Show arrow for the next level.
	 */
	final void showArrow() {
		stage.addActor(arrowImage);
		// The image starts fully transparent before its 2-second tween toward 1. Its callback does
		// nothing.
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence
				.create()
				.sequence()
				.add(TweenFactory.tween(arrowImage, 5, 2.0f)
						.target(1).ease(Linear.inOut)).end()
				.setCallback(new EmptyCallback2(this))
				.start(world);
		// Progress is recorded as soon as the fade starts, as 100 + 1 = 101.
		SceneManager.getInstance().recordProgress(sceneNumber+1);
		// A slower, shallower pulse than the other arrows: scale to 0.95 over 2 s and back to 1
		// over 2 s, repeated with count -1 and zero delay.
		ActionSequence
				.create()
				.sequence()
				.add(TweenFactory.tween(arrowImage, 3, 2.0f)
						.scale(0.95f, 0.95f).ease(Linear.inOut)) // Tween 1
				.add(TweenFactory.tween(arrowImage, 3, 2.0f)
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
		super.dispose();
		SceneUtils.dispose(doorTexture);
		overlay.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(switchTexture);
		// The batch is set to null after disposal, so a later show does not dispose it a second
		// time through its null check.
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
	}

	@Override
	public void init() {
		super.init();
	}
}
