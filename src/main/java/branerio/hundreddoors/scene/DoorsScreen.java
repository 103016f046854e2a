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
 * Scene 42: shaking flies three doors out so each can be dragged onto its snap point. Front pieces
 * 1 to 3 must be dragged into their slots in order. When every door is snapped, the frame halves
 * open and an arrow leads on.
 */
public class DoorsScreen extends GameScreen {

	/**
	 * Field initializers have already run here, so init() resets state that is fully built.
	 */
	public DoorsScreen() {
		init();
	}

	/**
	 * Must stay declared above assetPath, whose initializer reads it; moved below, the path would
	 * be built from 0.
	 */
	int sceneNumber = 42;
	String assetPath = "data/scene" + sceneNumber + "a/";
	Image background;
	Texture backgroundTexture;
	OrthographicCamera camera;
	SpriteBatch batch;
	Texture doorFrameTexture;
	TextureRegion[] doorFrames;
	Image[] doorImages = new Image[3];
	// start: properties for shake detection
	private float prevAccelZ;
	private float prevAccelY;
	private float prevAccelX;
	private float accelX;
	private float accelY;
	private float accelZ;
	/**
	 * -1 makes the first gap huge, so the first sample always passes the 100 ms check and the
	 * first shake passes the cooldown.
	 */
	private long lastShakeTime = -1;
	private long lastSampleTime = -1;
	boolean shakeEnabled = false;
	// end: properties for shake detection
	Image[] portaImages = new Image[2];

	/**
	 * Indexed by front piece index minus 1, because piece 0 is fixed. knobX/knobY are where pieces
	 * 1 to 3 start and return to.
	 */
	int[] slotX = { 188, 76, 302 };
	int[] slotY = { 218, 216, 219 };
	int[] knobX = { 7, 357, 190 };
	int[] knobY = { 271, 278, 328 };

	Image[] frontImages = new Image[4];
	Texture[] frontTextures = new Texture[4];
	boolean allPlaced = false;
	int placedCount = 0;
	/**
	 * Half-width, in stage units, of the square drop box used by both isInSlot and isNearSnap; the
	 * edges count as inside.
	 */
	int tolerance = 30;

	TouchTrailEffect shakeHelper;

	/**
	 * Per kicked door 0 to 2: start is where it waits, out is where the shake leaves it, snap is
	 * its goal.
	 */
	float[] snapX = { 178, 65, 284 };
	float[] startX = { 254, 79, 178 };
	float[] outX = { 368, -47, -38 };

	float[] snapY = { 339, 298, 264 };
	float[] startY = { 556, 547, 551 };
	float[] outY = { 172, 294, 163 };

	/**
	 * Same indexing as doorImages; reset to false for every door in show().
	 */
	boolean[] placed = new boolean[3];
	Texture arrowTexture;
	Image arrowImage;
	Texture[] doorTextures = new Texture[3];
	Image woodImage;
	Texture woodTexture;
	Texture spareTexture;

	/**
	 * i must be 1 to 3. Example: piece 1 fits when x is in [158, 218] and y in [188, 248].
	 */
	final boolean isInSlot(int i) {
		return !(frontImages[i].getX() > slotX[i - 1] + tolerance) && !(frontImages[i].getX() < slotX[i - 1] - tolerance) && !(frontImages[i].getY() > slotY[i - 1] + tolerance) && !(frontImages[i].getY() < slotY[i - 1] - tolerance);
	}

	/**
	 * Called when the frame finishes opening. The arrow joins the stage only now, fully
	 * transparent, and gets its click listener here.
	 */
	final void animateArrow() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence.begin().then().add(TweenFactory.to(arrowImage, 5, 2).to(1).ease(Linear.inOut)).end().setCallback(new DoorsCallback(this)).start(world);
		arrowImage.addListener(new ArrowClickListener6(this));
		// bouncing behaviour
		ActionSequence t2 = ActionSequence.begin().then().add(TweenFactory.to(arrowImage, 3, .7f).to(0.9f, 0.9f).ease(Linear.inOut)).add(TweenFactory.to(arrowImage, 3, .7f).to(1, 1).ease(Linear.inOut)).end().repeat(-1, 0f);
		t2.start(world);
	}

	/**
	 * i is 0 to 2. Example: door 0 snaps when x is in [148, 208] and y in [309, 369].
	 */
	final boolean isNearSnap(int i) {
		return !(doorImages[i].getX() > snapX[i] + tolerance) && !(doorImages[i].getX() < snapX[i] - tolerance) && !(doorImages[i].getY() > snapY[i] + tolerance) && !(doorImages[i].getY() < snapY[i] - tolerance);
	}

	// start: shake detection
	private void flyOutDoors() {
		// Each door tweens for 3 s from 100 units below-left of its start to its out position.
		// Setting shakeEnabled stops shake polling and unlocks dragging.
		SoundManager.getInstance().playBlow();
		ActionSequence parallelOpen = ActionSequence.begin().parallel();
		for (int i = 0; i < doorImages.length; i++) {
			parallelOpen.add(TweenFactory.to(doorImages[i], 1, 3).from(startX[i] - 100, startY[i] - 100).to(outX[i], outY[i]).ease(Quad.out).path(
					TweenPaths.curve)).add(TweenFactory.to(doorImages[i], 4, 3).to(360 * 4).ease(Quad.out));
		}
		parallelOpen.end().start(world);
		shakeEnabled = true;
	}

	/**
	 * Samples the accelerometer at most once per 100 ms. Shakes closer than 1500 ms apart are
	 * ignored.
	 */
	private void checkShake() {
		long now = System.currentTimeMillis();

		if ((now - lastSampleTime) > 100) {
			long sampleTimeDiff = now - lastSampleTime;
			lastSampleTime = now;

			accelX = Gdx.input.getAccelerometerX();
			accelY = Gdx.input.getAccelerometerY();
			accelZ = Gdx.input.getAccelerometerZ();

			// Example: the axis sum changes by 25 over 100 ms, giving 25 / 100 * 10000 = 2500,
			// which is over 2000. On the first sample the gap is the whole clock value, so speed
			// is near 0 and the sample only primes the previous values.
			float speed = Math.abs(accelX + accelY + accelZ - prevAccelX - prevAccelY - prevAccelZ) / sampleTimeDiff * 10000;

			if (speed > 2000) {
				if ((now - lastShakeTime) > 1500) {
					lastShakeTime = now;
					flyOutDoors();
				}

			}

			// Updated on every sample, shake or not, so each comparison uses only the latest 100
			// ms step.
			prevAccelX = accelX;
			prevAccelY = accelY;
			prevAccelZ = accelZ;
		}
	}

	/**
	 * Clears the puzzle progress before the base class initializes.
	 */
	@Override
	public void init() {
		placedCount = 0;
		allPlaced = false;
		shakeEnabled = false;
		super.init();
	}

	// end: shake detection
	@Override
	public void dispose() {
		// show() must have run first, because shakeHelper is only created there.
		super.dispose();
		SceneUtils.dispose(doorFrameTexture);
		shakeHelper.dispose();
		batch.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(spareTexture);
		SceneUtils.dispose(woodTexture);
		for (Texture t : frontTextures) {
			SceneUtils.dispose(t);
		}
		for (Texture t : doorTextures) {
			SceneUtils.dispose(t);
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
		// Polling stops for good once the doors have flown out.
		if (!shakeEnabled)
			checkShake();

		// first we clear the stage with color black
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// we update our tweens
		if (world != null)
			world.update(delta);
		// set the matrices for drawing
		camera.update();
		// Stage actions get the frame delta clamped to 1/30 s so a long stall cannot jump them far
		// ahead. Tweens get the unclamped delta.
		batch.setProjectionMatrix(camera.combined);
		// we advance all the actions for our stage.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		// and draw it into the batch
		batch.begin();
		stage.draw();
		batch.end();

		// check if back button is pressed
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
		// the space key replaces the shake where there are no sensors
		if (!shakeEnabled && Gdx.input.isKeyPressed(Keys.SPACE))
			flyOutDoors();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		camera = new OrthographicCamera();
		// Fixed 480x800 world with y pointing up; the StretchViewport scales it to any screen.
		camera.setToOrtho(false, 480, 800);
		// the stage is the base of the scene graph for libGDX
		stage = new Stage(new StretchViewport(480, 800, this.camera));

		// give input ownership to the stage
		Gdx.input.setInputProcessor(stage);

		// the batch is used to draw our stage
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		// first we add the background image
		backgroundTexture = new Texture(Gdx.files.internal(assetPath + "bg.jpg"));
		// Its top edge is set to y 800 so it hugs the top of the screen.
		background = new Image(backgroundTexture);
		// we place the background at the top of the screen and add it to the stage

		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		// then we create the door frame
		// first we load the texture
		doorFrameTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		// the texture is split into 2 frames of half its width:
		// the left and the right side of the door frame
		// split returns a matrix of texture regions; since the matrix
		// has only one row we use the row [0] to access the frames we need
		doorFrames = TextureRegion.split(doorFrameTexture, doorFrameTexture.getWidth() / 2, doorFrameTexture.getHeight())[0];
		// we make a list with 2 images
		for (int i = 0; i < portaImages.length; i++) {
			// initialize a new image passing the i-th frame of the animation
			portaImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			// if it's the first element we need to put it into position
			if (i == 0) {
				// The left half scales toward its own left edge when the frame opens.
				portaImages[i].setPosition(119, 327);
				portaImages[i].setOrigin(0, 0);
			} else {
				// the second image need to be displaced in the end of the first frame
				// that's because the entire door frame is splitted in 2 frames. Then the first
				// frame is the door frame left and second is the door frame right. The difference
				// between first and second frame position need to consider the frame width from
				// frame 1
				portaImages[i].setPosition(portaImages[i - 1].getX() + portaImages[i - 1].getWidth(), portaImages[i - 1].getY());
				// the origin is moved to the right edge, so that scaling it on the x axis
				// shrinks it towards the right and opens the door
				portaImages[i].setOrigin(portaImages[1].getWidth(), 0);
			}
			// in end we add the image to the stage
			stage.addActor(portaImages[i]);
		}

		// then we create the doors
		for (int i = 0; i < frontImages.length; i++) {
			// load the texture of the i-th door (counted from zero)
			frontTextures[i] = new Texture(Gdx.files.internal(assetPath + i + "a.png"));

			// if it's the first we keep it not draggable
			if (i == 0) {
				// Piece 0 is a plain Image and never takes input.
				frontImages[i] = new Image(frontTextures[i]);
				frontImages[i].setPosition(46, 165);
			} else {
				// otherwise is draggable
				frontImages[i] = new DraggableDoor(this, frontTextures[i], i);
				// we set the position in order to match the knobs
				frontImages[i].setPosition(knobX[i - 1], knobY[i - 1]);
			}

			// in end we add the image to the stage
			stage.addActor(frontImages[i]);
		}

		// then we add the wood image
		woodTexture = new Texture(Gdx.files.internal(assetPath + "legno.png"));
		woodImage = new Image(woodTexture);
		woodImage.setPosition(97, 534);
		SceneUtils.setCenterOrigin(woodImage);
		stage.addActor(woodImage);

		// and create the kicked doors
		for (int i = 0; i < doorImages.length; i++) {
			// set its placed flag to false
			placed[i] = false;
			// load the texture
			doorTextures[i] = new Texture(Gdx.files.internal(assetPath + (i + 1) + ".png"));
			// create the image
			doorImages[i] = new DoorImage(this, doorTextures[i], i);
			// set in start position
			doorImages[i].setPosition(startX[i], startY[i]);

			SceneUtils.setCenterOrigin(doorImages[i]);
			// in end we add it to the stage
			stage.addActor(doorImages[i]);
		}
		// initialize the arrow texture
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		// setup the arrow image
		arrowImage = new Image(arrowTexture);
		// Not added to the stage here; animateArrow adds it.
		arrowImage.setPosition(201, 417);
		// and prepare it; it is added to the stage when the doors open
		SceneUtils.setCenterOrigin(arrowImage);
		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
		// Created last, after the stage and camera it receives exist.
		shakeHelper = new TouchTrailEffect(stage, camera, world);
	}

}
