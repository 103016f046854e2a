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
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Scene 30: a button that turns a clock hand step by step, once the hand
 * passes its end the doors open
 */

public class DoorScreen extends GameScreen {

	// contains the overall number
	int levelNumber = 30;

	// relative asset folder
	String assetPath = "data/scene"+levelNumber+"a/";

	// background asset
	Texture bgTexture;

	// background image
	Image bgImage;

	// graphical objects
	SpriteBatch batch;
	/**
	 * Shared by the stage viewport, the batch projection and the touch trail effect. It is set up
	 * in show().
	 */
	OrthographicCamera camera;

	// target doors
	Image[] doorImages = new Image[2];

	// door assets
	Texture doorsTexture;
	/**
	 * Left and right halves of the door texture, index 0 and 1. They are also handed to
	 * SceneUtils.prepareScene.
	 */
	TextureRegion[] doorFrames;

	// next scene button
	Image arrowImage;
	Texture arrowTexture;

	// clock hand and button
	Image buttonImage;
	Texture buttonTexture;
	Texture clockHandTexture;
	Image clockHand;

	// is the door opened?
	boolean doorsOpened = false;

	// current hand angle
	int clockAngle = 0;

	// touch trail effect
	TouchTrailEffect overlay;

	/**
	 * Creates the scene and resets its state
	 */
	public DoorScreen() {
		init();
	}

	/**
	 * Resets the scene state
	 */
	@Override
	public void init() {
		super.init();

		// reset state
		clockAngle = 0;
		doorsOpened = false;
	}

	/**
	 * Release any resource, method called when the screen is closed and
	 * destroyed
	 */
	@Override
	public void dispose() {
		super.dispose();

		// releases assets
		SceneUtils.dispose(doorsTexture);
		// Expects show() to have run, since overlay is only created there.
		overlay.dispose();
		batch.dispose();
		SceneUtils.dispose(bgTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(clockHandTexture);
		SceneUtils.dispose(buttonTexture);
	}

	/**
	 * Hide actions, currently not implemented
	 */
	@Override
	public void hide() {
	}

	/**
	 * Pause actions, currently not implemented
	 */
	@Override
	public void pause() {
	}

	/**
	 * Main loop, updates timers, manages user input
	 */
	@Override
	public void render(float dt) {
		// clear the canvas
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// update time manager
		if (world != null)
			world.update(dt);

		// update camera
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// draw frame
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		// The stage time step is capped at 1/30 s, so a long stall advances stage actions by at
		// most that much. The tween manager above still gets the full dt.
		batch.begin();
		stage.draw();
		batch.end();

		// handle hardware back button
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}

		// make the hand rotate a step
		if (clockAngle > 0 && !doorsOpened) {
			// The hand unwinds one degree per rendered frame, so taps (15 each) must outpace the
			// frame rate to wind it up. At rest the rotation is 90; for example, clockAngle 60
			// gives 30.
			clockAngle--;
			clockHand.setRotation(90 - clockAngle);

			// the hand has gone past its end: open the doors
			if (clockAngle > 180) {
				// After the decrement, a value of 181 or more would give a rotation of -91 or
				// less, so the hand is held at -90 as its end stop. Setting doorsOpened here stops
				// both unwinding and taps, so the door tween starts only once.
				clockHand.setRotation(-90);
				doorsOpened = true;

				// play door sfx
				SoundManager.getInstance().playDoorOpen();

				// open the doors in a few seconds
				ActionSequence.begin().parallel()
						.add(TweenFactory
								.create(doorImages[0], 3,
										1.2f).scaleTo(0, 1)
								.ease(Linear.inOut))
						.add(TweenFactory
								.create(doorImages[1], 3,
										1.2f).scaleTo(0, 1)
								.ease(Linear.inOut))
						.end().onComplete(new DoorOpenListener(this))
						.start(world);
			}
		}

	}

	/**
	 * adapt viewport to resizing, currently not implemented
	 */
	@Override
	public void resize(int width, int height) {
	}

	/**
	 * called when the app is restored from an idle state, currently not
	 * implemented
	 */
	@Override
	public void resume() {
	}

	/**
	 * called when the screen is shown, used to load resources and initialize
	 * objects, layout the scene
	 */
	@Override
	public void show() {
		int i;

		// creates the camera
		camera = new OrthographicCamera();
		// The world is 480x800 with y pointing up, and the viewport stretches it to the screen.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		// The stage must receive input for the button and arrow click listeners to fire.
		Gdx.input.setInputProcessor(stage);

		// initializes the batch
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		// show level number
		NumberPanel.getInstance().setup(stage, this, levelNumber);

		// ** background **

		// add background
		bgTexture = new Texture(Gdx.files.internal(assetPath + "bg.jpg"));
		bgImage = new Image(bgTexture);
		// Aligns the top edge of the background with the top of the 800-unit world.
		bgImage.setPosition(0, 800 - bgImage.getHeight());
		stage.addActor(bgImage);

		// ** doors **

		// add main door
		doorsTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		// Row 0 of the split holds the left and right halves. With an odd texture width, integer
		// division drops the last pixel column.
		doorFrames = TextureRegion.split(doorsTexture,
				doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];

		// add the two doors
		for (i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			if (i == 0) {
				doorImages[i].setPosition(119, 327);
				// The left door scales around its left edge, so scaling x to 0 folds it toward
				// that edge.
				doorImages[i].setOrigin(0, 0);
			} else {
				// The right door sits flush against the left one, at the same height.
				doorImages[i].setPosition(
						doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
						doorImages[i - 1].getY());
				// Its origin is at its right edge, so it collapses toward its right edge while the
				// left door collapses toward its left.
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}

			stage.addActor(doorImages[i]);
		}

		// ** clock hand and button **

		// add hand
		clockHandTexture = new Texture(Gdx.files.internal(assetPath
				+ "lancetta.png"));
		clockHand = new Image(clockHandTexture);
		clockHand.setPosition(228, 682);
		clockHand.setOrigin(clockHandTexture.getWidth() / 2,
				clockHandTexture.getWidth() / 3);
		// Rest position. render sets 90 - clockAngle, so 90 matches clockAngle 0.
		clockHand.setRotation(90);
		stage.addActor(clockHand);

		// add button
		buttonTexture = new Texture(Gdx.files.internal(assetPath
				+ "pulsante.png"));
		buttonImage = new Image(buttonTexture);
		buttonImage.setPosition(400, 466);
		SceneUtils.setCenterOrigin(buttonImage);
		stage.addActor(buttonImage);

		// a ClickListener that advances the clock hand on each tap of the
		// button
		buttonImage
				.addListener(new ClockHandClickListener(this));

		// arrow
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		// The arrow is not added to the stage here. animateArrowIn adds it once the doors have
		// opened.
		SceneUtils.setCenterOrigin(arrowImage);

		// prepare scene for launch
		SceneUtils.showLevelIntro(stage, world, levelNumber,
				doorFrames);

		// adds touch trail effect
		overlay = new TouchTrailEffect(stage, camera, world);

	}

	/**
	 * animates the next level arrow
	 */
	final void animateArrowIn() {
		// The arrow and its click listener reach the stage only here, so it cannot be tapped
		// before the doors open. Only the door tween started under the doorsOpened guard calls
		// this.
		stage.addActor(arrowImage);
		// The arrow starts fully transparent, and the first tween below makes it visible after its
		// 1.0 delay.
		arrowImage.setColor(1, 1, 1, 0);

		// makes the arrow visible in a couple of seconds
		ActionSequence
				.begin()
				.sequence()
				.add(TweenFactory
						.create(arrowImage, 5, 2.0f)
						.delay(1.0f).ease(Linear.inOut)).end()
				.onComplete(new IdleDoorListener(this)).start(world);

		// arrow to next level
		arrowImage.addListener(new NextLevelClickListener2(this));

		// make the arrow pulse
		ActionSequence
				.begin()
				.sequence()
				.add(TweenFactory
						.create(arrowImage, 3, 0.7f)
						.scaleTo(0.9f, 0.9f).ease(Linear.inOut))
				.add(TweenFactory
						.create(arrowImage, 3, 0.7f)
						.scaleTo(1, 1).ease(Linear.inOut)).end()
				.repeat(-1, 0).start(world);

	}
}
