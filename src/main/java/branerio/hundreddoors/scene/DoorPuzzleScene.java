/*
 * A swipe-sequence puzzle: eight on-screen buttons each show one required swipe direction, and the
 * player must swipe those directions in order. show installs an InputMultiplexer whose
 * SwipeDetector maps each swipe to a direction code (0 up, 1 right, 2 down, 3 left) and calls
 * onDoorPressed. onDoorPressed tracks the matched count in progress, lights matched buttons and
 * resets on a miss. After eight matches the door halves are tweened, and showArrow adds a pulsing
 * arrow whose click moves to the next scene. show builds every actor that render and the swipe
 * handlers use, so it must run first.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.core.SwipeDetector;
import branerio.hundreddoors.core.SwipeListener;

/**
 * Implementation of scene #18a: a sequence of swipes opens the door.
 */
public class DoorPuzzleScene extends GameScreen {
	// Assets and objects.
	OrthographicCamera camera;
	SpriteBatch batch;
	Texture backgroundTexture;
	Image backgroundImage;
	Texture doorTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages = new Image[2];
	Texture pulseTexture;
	Image[] buttonImages = new Image[8];

	// Data.
	int[] solution = new int[] {2, 3, 3, 1, 1, 3, 1, 0};
	/**
	 * Buttons 0 to 3 climb the left side from y 341 to 611, and buttons 4 to 7 come back down the
	 * right side, so the steps run up the left and down the right.
	 */
	int[] buttonX = new int[] {16, 16, 16, 16, 397, 397, 397, 397};
	int[] buttonY = new int[] {341, 431, 521, 611, 611, 521, 431, 341};
	/**
	 * Number of swipes matched so far, from 0 to 8; 8 means solved.
	 */
	int progress = 0;
	TextureRegion[] pulseRegions;
	Texture arrowTexture;
	Image arrowImage;
	int sceneNumber = 18;
	String sceneName = "data/scene" + sceneNumber + "a/";
	
	/**
	 * Handles a swipe: advances the sequence when the direction matches,
	 * resets it otherwise, and opens the door once all eight are matched.
	 */
	final void onDoorPressed(int direction) {
		// Once solved, further swipes are ignored, which also keeps solution[8] from being read.
		if (progress == 8) {
			return;
		}
		if (solution[progress] == direction) {
			SoundManager.getInstance().playBeep();
			// Region 1 of the button image marks a matched step; region 0 is the unmatched look.
			buttonImages[progress].setDrawable(new TextureRegionDrawable(pulseRegions[1]));
			progress++;
			
			// The eighth match starts the door tween only once, since later swipes return early
			// above.
			if (progress == 8) {
				SoundManager.getInstance().playDoorOpen();
					
				ActionSequence.create()
					.beginParallel()
						.push(TweenFactory.to(doorImages[0], 3, 1.2f)
								.target(0, 1)
								.ease(Linear.inOut))
						.push(TweenFactory.to(doorImages[1], 3, 1.2f)
								.target(0, 1)
								.ease(Linear.inOut))
					.end()
					.setCallback(new ShowArrowListener())
					.start(world);
			}
		} else {
			SoundManager.getInstance().playError();
			
			// A miss unlights every matched button and restarts at step 0; the missed swipe is not
			// checked again against step 0, so the sequence begins with the next swipe. At step 0
			// a miss only plays the error sound.
			for (int i = 0; i < progress; ++i) {
				buttonImages[i].setDrawable(new TextureRegionDrawable(pulseRegions[0]));
			}
			progress = 0;
		}
	}
	
	// Dummy
	final private class NoOpDoorListener implements TweenCallback {
		@Override
		public void onEvent(int arg0, ActionResult arg1) { }
	}
	
	// Start showing the arrow when doors opened.
	final private class ShowArrowListener implements TweenCallback {
		@Override
		public void onEvent(int arg0, ActionResult arg1) {
			showArrow();
		}
	}
	
	// Click handler for the arrow starting the next scene.
	final private class ArrowClickListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			SceneUtils.showLevelTransition(stage, world, sceneNumber, doorRegions, camera);
			// Detaching the listener keeps a second click from starting another transition.
			arrowImage.removeListener(this);
			
			SoundManager.getInstance().playFootsteps();
			// Requests scene 19.
			SceneManager.getInstance().showScene(DoorPuzzleScene.this, sceneNumber + 1);
		}
	}
	
	/**
	 * Shows the arrow after having done all the effects.
	 */
	final void showArrow() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		
		ActionSequence.create()
			.beginSequence()
				.push(TweenFactory.to(arrowImage, 5, 2.0f)
					.target(1.0f)
					.ease(Linear.inOut)
				)
			.end()
			.setCallback(new NoOpDoorListener())
			.start(world);
		
		// The listener is attached before the fade ends, so the arrow is clickable while still
		// fading in.
		arrowImage.addListener(new ArrowClickListener());
		
		ActionSequence.create()
			.beginSequence()
				.push(TweenFactory.to(arrowImage, 3, 0.7f)
						.target(0.9f, 0.9f)
						.ease(Linear.inOut))
				.push(TweenFactory.to(arrowImage, 3, 0.7f)
						.target(1.0f, 1.0f)
						.ease(Linear.inOut))
			.end()
			.repeat(-1, 0)
			.start(world);
	}
	
	public DoorPuzzleScene() { init(); }
	
	@Override
	public void init() {
		super.init();
		// init also runs from the constructor, so progress starts at 0.
		progress = 0;
	}
	
	@Override
	public void dispose () {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		
		SceneUtils.dispose(pulseTexture);
		// batch is set to null after disposal, so a later dispose skips it.
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
	}
	
	@Override
	public void hide () { }
	
	@Override
	public void pause () { }
	
	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if (world != null) {
			world.update(delta);
		}

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// The stage's delta is capped at 1/30 s, so a long frame cannot push actors far ahead.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		batch.begin();
		stage.draw();
		batch.end();
		
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
	}
	
	@Override
	public void resize (int width, int height) { }
	
	@Override
	public void resume () { }
	
	@Override
	public void show () {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		// show can run more than once, so any earlier batch is freed first.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		
		backgroundTexture = new Texture(Gdx.files.internal(sceneName + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);
				
		doorTexture = new Texture(Gdx.files.internal(sceneName + "porta.jpg"));
		// Splits the door picture into left and right halves; [0] takes the single row of regions.
		doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; ++i) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
			} else {
				// The right half starts where the left half ends, with its origin on its own right
				// edge.
				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		
		pulseTexture = new Texture(Gdx.files.internal(sceneName + "pulsante.png"));
		// The button picture is split in two: [0] unlit, [1] lit.
		pulseRegions = TextureRegion.split(pulseTexture, pulseTexture.getWidth() / 2, pulseTexture.getHeight())[0];
		for (int i = 0; i < buttonImages.length; ++i) {
			buttonImages[i] = new Image(new TextureRegionDrawable(pulseRegions[0]));
			
			// Rotate each button according to its required swipe direction.
			int rot = 90 + (solution[i] * -90);
			buttonImages[i].rotateBy(rot);
			buttonImages[i].setPosition(buttonX[i], buttonY[i]);
			// The centre origin is the pivot for the rotation when the button is drawn.
			buttonImages[i].setOrigin(buttonImages[i].getWidth() / 2, buttonImages[i].getHeight() / 2);
			stage.addActor(buttonImages[i]);
		}
		
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);
		
		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);
		
		// The multiplexer offers each event first to the processor already installed and then to
		// the SwipeDetector; in libGDX, an event the first processor handles goes no further.
		InputMultiplexer multiplexer = new InputMultiplexer(Gdx.input.getInputProcessor());
		// Maps each swipe to the codes used in solution: up 0, right 1, down 2, left 3.
		multiplexer.addProcessor(new SwipeDetector(new SwipeListener() {
				@Override
				public void onSwipeDown()  { onDoorPressed(2); }
				@Override
				public void onSwipeLeft()  { onDoorPressed(3); }
				@Override
				public void onSwipeRight() { onDoorPressed(1); }
				@Override
				public void onSwipeUp()    { onDoorPressed(0); }
			}));
		Gdx.input.setInputProcessor(multiplexer);
	}
}
