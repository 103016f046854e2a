package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Scene 31: shaking the phone clears the window, the mirror then reflects its
 * light to unlock a passcode panel
 */

public class MirrorDoorScreen extends GameScreen {

	// contains the overall number
	int sceneNumber = 31;

	// contains the asset folder for this scene
	String assetPath = "data/scene" + sceneNumber + "a/";

	// target doors
	Image[] doorImages = new Image[2];
	/**
	 * Left and right halves of the door texture. They are also handed to SceneUtils.prepareScene.
	 */
	TextureRegion[] doorFrames;

	// graphical objects
	SpriteBatch batch;
	OrthographicCamera camera;

	// number panel digit
	Label[] digitLabels = new Label[9];

	// number panel labels x and y positions
	int[] labelX = { 161, 228, 295, 161, 228, 295, 161, 228, 295 };
	/**
	 * Three rows of three: indexes 0-2 sit on the top row (y 518, since y points up) and 6-8 on
	 * the bottom. Label i shows digit i + 1.
	 */
	int[] labelY = { 518, 518, 518, 459, 459, 459, 400, 400, 400 };

	BitmapFont font;

	// next level arrow
	Image arrowImage;
	Texture arrowTexture;

	// background image
	Image bgImage;

	// background asset
	Texture bgTexture;

	// panel done asset image
	Texture doneTexture;
	/**
	 * Shown once the mirror is aligned, and removed with the digits when the code is complete.
	 */
	Image doneImage;

	// light reflected by the mirror
	Texture mirrorLightTexture;
	Image mirrorLightImage;

	// light coming through the window
	Image windowLightImage;
	Texture windowLightTexture;

	Texture mirrorTexture;
	Image mirrorImage;

	// boarded window image
	Texture windowTexture;
	Image windowImage;

	// door asset texture
	Texture doorsTexture;

	// number of correct digits entered so far
	int codeStep = 0;

	// number panel code, as label indexes
	int[] code = { 6, 4, 7, 8 };

	// touch trail effect
	TouchTrailEffect overlay;

	// true once the mirror has been moved to the aligned position
	boolean mirrorAligned = false;

	// true once the window has been cleared and lets the light in
	boolean windowLit = false;
	/**
	 * Readings from the previous sample, which detectShake compares against the current ones.
	 */
	private float prevAccelX;
	private float prevAccelY;
	private float prevAccelZ;
	private float accelX;
	private float accelY;
	private float accelZ;

	// remembers the last time the last movement has been captured
	private long lastSampleTime = -1L;

	// remembers the last time the phone was shaken
	private long lastShakeTime = -1L;

	/**
	 * Creates the scene and resets its state
	 */
	public MirrorDoorScreen() {
		init();
	}

	/**
	 * Resets the scene state
	 */
	@Override
	public void init() {
		super.init();

		// reset state
		codeStep = 0;
		windowLit = false;
		// Resetting mirrorAligned also blocks digit input again, since digits only count while it
		// is true.
		mirrorAligned = false;
	}

	/**
	 * Release any resource, method called when the screen is closed and
	 * destroyed
	 */
	@Override
	public void dispose() {
		super.dispose();

		// releases assets
		batch.dispose();
		font.dispose();
		SceneUtils.dispose(doorsTexture);
		// Expects show() to have run, since overlay is only created there.
		overlay.dispose();
		SceneUtils.dispose(bgTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(mirrorTexture);
		SceneUtils.dispose(windowLightTexture);
		SceneUtils.dispose(mirrorLightTexture);
		SceneUtils.dispose(windowTexture);
		SceneUtils.dispose(doneTexture);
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
		// detect shaking on the phone
		detectShake();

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
		batch.begin();
		stage.draw();
		batch.end();

		// handle hardware back button
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
		// Keyboard alternative to shaking. lightWindow ignores repeats, so holding the key plays
		// the sound only once.
		if (Gdx.input.isKeyPressed(Keys.SPACE)) {
			lightWindow();
		}

	}

	/**
	 * Detects the shaking gesture and lights the window in response
	 */
	private void detectShake() {
		long now = System.currentTimeMillis();
		// Samples at most every 100 ms. On the first call lastSampleTime is -1, so diffTime is
		// roughly the whole current time, speed is near zero and the call only seeds the previous
		// readings.
		boolean doNow = now - lastSampleTime > 100;

		if (doNow) {
			long diffTime = (now - lastSampleTime);
			lastSampleTime = now;
			accelX = Gdx.input.getAccelerometerX();
			accelY = Gdx.input.getAccelerometerY();
			accelZ = Gdx.input.getAccelerometerZ();

			// Change of the summed axes per ms, scaled by 10000. For example, a change of 25 over
			// 100 ms gives 25 / 100 * 10000 = 2500, which is above the 2000 threshold. Changes
			// that cancel out between axes are not seen.
			float speed = Math.abs(accelX + accelY + accelZ - prevAccelX
					- prevAccelY - prevAccelZ)
					/ diffTime * 10000;
			if (speed > 2000) {
				// At most one shake per 1500 ms is acted on.
				if (now - lastShakeTime > 1500) {
					lastShakeTime = now;
					lightWindow();
				}
			}
			// The previous readings update on every sample, whether or not it was a shake.
			prevAccelX = accelX;
			prevAccelY = accelY;
			prevAccelZ = accelZ;
		}

	}

	/**
	 * Clears the window and shows its light
	 */
	private void lightWindow() {
		// The effect runs only once, and later shakes or key presses do nothing. windowLit is what
		// allows the mirror alignment to count.
		if (!windowLit) {
			// play sfx
			SoundManager.getInstance().playCrush();
			windowLit = true;
			windowImage.setVisible(false);
			windowLightImage.setVisible(true);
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
		Gdx.input.setInputProcessor(stage);

		// initializes the batch
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		// show level number
		NumberPanel.getInstance().setup(stage, this, sceneNumber);

		// *** background ***

		// add background
		bgTexture = new Texture(Gdx.files.internal(assetPath + "bg.jpg"));
		bgImage = new Image(bgTexture);
		bgImage.setPosition(0, 800 - bgImage.getHeight());
		stage.addActor(bgImage);

		// *** doors ***

		// add main door
		doorsTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		// Row 0 holds the left and right halves. With an odd width, integer division drops the
		// last column.
		doorFrames = TextureRegion.split(doorsTexture,
				doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];

		// the two doors
		for (i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			if (i == 0) {
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
			} else {
				doorImages[i].setPosition(
						doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
						doorImages[i - 1].getY());
				// The right door scales around its right edge and the left one around its left
				// edge, so they fold apart.
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}

			stage.addActor(doorImages[i]);
		}

		// *** mirror ***

		// mirror alone
		mirrorTexture = new Texture(Gdx.files.internal(assetPath
				+ "specchio.png"));
		// mirrorTexture must already be loaded here, because the MirrorImage constructor reads it
		// to size the actor.
		mirrorImage = new MirrorImage(this);
		mirrorImage.setPosition(201, 192);
		SceneUtils.setCenterOrigin(mirrorImage);
		stage.addActor(mirrorImage);

		// *** window light ***

		// add triggered window light
		windowLightTexture = new Texture(Gdx.files.internal(assetPath
				+ "luceFinestra.png"));
		windowLightImage = new Image(windowLightTexture);
		windowLightImage.setPosition(1, 180);
		SceneUtils.setCenterOrigin(windowLightImage);
		stage.addActor(windowLightImage);
		windowLightImage.setVisible(false);
		// Disabled actors are skipped in hit detection, so touches pass through the light overlays
		// to the mirror beneath.
		windowLightImage.setTouchable(Touchable.disabled);

		// *** done indicator ***

		// add done visual feedback
		doneTexture = new Texture(Gdx.files.internal(assetPath + "cellaOK.png"));
		doneImage = new Image(doneTexture);
		doneImage.setPosition(132, 586);
		SceneUtils.setCenterOrigin(doneImage);
		doneImage.setVisible(false);
		stage.addActor(doneImage);

		// *** mirror light ***

		// add mirror light
		mirrorLightTexture = new Texture(Gdx.files.internal(assetPath
				+ "luceSpecchio.png"));
		mirrorLightImage = new Image(mirrorLightTexture);
		mirrorLightImage.setPosition(0, 182);
		SceneUtils.setCenterOrigin(mirrorLightImage);
		stage.addActor(mirrorLightImage);
		mirrorLightImage.setVisible(false);
		mirrorLightImage.setTouchable(Touchable.disabled);

		// *** window ***

		// add window image
		windowTexture = new Texture(Gdx.files.internal(assetPath
				+ "traviFinestra.png"));
		windowImage = new Image(windowTexture);
		windowImage.setPosition(375, 577);
		SceneUtils.setCenterOrigin(windowImage);
		stage.addActor(windowImage);

		// *** numeric panel ***

		// custom font
		font = new BitmapFont(Gdx.files.internal("data/font/f50.fnt"),
				Gdx.files.internal("data/font/f50.png"), false);

		// The digits are added last, so they draw and take touches above the window and light
		// images.
		for (i = 0; i < digitLabels.length; i++) {
			digitLabels[i] = new Label("" + (i + 1), new LabelStyle(font,
					Color.BLACK));
			digitLabels[i].setPosition(labelX[i], labelY[i]);
			// Each listener keeps its label index, and that index is what the code array is
			// compared against.
			digitLabels[i].addListener(new DigitClickListener(this, i));
			stage.addActor(digitLabels[i]);
			SceneUtils.setCenterOrigin(digitLabels[i]);
		}

		// *** arrow ***

		// arrow
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		// Not on the stage yet. animateArrowIn adds it after the doors open.
		SceneUtils.setCenterOrigin(arrowImage);

		// prepare scene for launch
		SceneUtils.showLevelIntro(stage, world, sceneNumber,
				doorFrames);

		// adds touch trail effect
		overlay = new TouchTrailEffect(stage, camera, world);

	}

	/**
	 * Fades in the next level arrow and makes it pulse
	 */
	final void animateArrowIn() {
		// The arrow and its click listener are on the stage only from here, after the doors have
		// opened.
		stage.addActor(arrowImage);
		// The arrow starts fully transparent, and the first tween makes it visible after its 1.0
		// delay.
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence
				.begin()
				.sequence()
				.add(TweenFactory
						.create(arrowImage, 5, 2.0f)
						.delay(1.0f).ease(Linear.inOut)).end()
				.onComplete(new IdleMirrorListener(this)).start(world);
		arrowImage.addListener(new MirrorDoorClickListener(this));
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
