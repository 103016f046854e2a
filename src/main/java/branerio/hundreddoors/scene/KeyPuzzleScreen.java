package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.TweenPaths;
import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.easing.Quad;

/**
 * Level 32 — shake the device to scatter the seven keys, then drag them one by one
 * into their slots in the required order. A key dropped in the wrong place goes back
 * to its scattered position. Once all keys are placed the door opens and the exit
 * arrow appears.
 */
public class KeyPuzzleScreen extends GameScreen {

	// level metadata
	int level = 32;
	/**
	 * Built from the level number, so every asset of this screen is read from the folder for level
	 * 32.
	 */
	String assetPath = "data/scene" + level + "a/";
	
	// touch-trail overlay
	TouchTrailEffect hud;
	
	// background image
	Image background;
	
	Texture backgroundTexture;
	
	SpriteBatch batch;

	OrthographicCamera camera;
	
	Texture keyTexture;
	
	TextureRegion[] keyFrames;
	
	Image exitButton;
	
	Texture exitTexture;
	
	Texture doorsTexture;
	
	TextureRegion[] doorFrames;
	
	// configure which key is a particular position
	// index-key key>index
	int[] slotOfDoor = {5,4,2,3,1,0,6};
	
	// configure order to open
	// index-position position>key
	int[] solutionOrder = {0,4,2,6,1,5,3};
	
	// pair of half-frame panels slid apart on solution
	Image[] doorHalves = new Image[2];
	
	// draggable keys
	Image[] doors = new Image[7];
	
	// slot positions and the drop tolerance
	float slotX[] = { 21, 417, 21, 417, 130, 221, 313 };
	float slotY[] = { 566, 566, 392, 392, 391, 391, 391 };
	/**
	 * Half-size of the drop box in stage units. A key counts as near a slot when both X and Y lie
	 * within 60 of the slot's corner, a 120 by 120 square with inclusive edges.
	 */
	int tolerance = 60;
	
	// scattered resting positions of the keys
	float homeX[] = { 351, 226,77,20,142,290,419 };
	/**
	 * Indexed by key, not by slot: key i flies to (homeX[i], homeY[i]) when scattered and returns
	 * there after a wrong drop.
	 */
	float homeY[] = { 222, 241, 226, 187,196, 205, 188 };

	// set once the keys have been scattered
	boolean locked = false;
	
	// how far the puzzle has progressed (number of correct keys snapped in)
	int step = 0;
	
	// current and previous accelerometer readings
	private float accelX;
	private float accelY;
	private float accelZ;
	private float prevAccelX;
	private float prevAccelY;
	private float prevAccelZ;
	// time of the last accelerometer sample
	private long lastSampleTime = -1;
	// time of the last detected shake
	private long lastShakeTime = -1;
	
	/**
	 * init runs here so that locked and step start cleared before show builds the actors.
	 */
	public KeyPuzzleScreen() {
		init();
	}
	
	
	// ── worker methods ───────────────────────────────────────────────────────

	// true when the key at `index` is the next one expected and lies near the next slot
	final boolean isAtTarget(int index) {
		// The slot comes from solutionOrder[step], but the key must also be the one whose index
		// equals step, so keys go in index order 0..6. Drag listeners call this only while some
		// key index is at least step, which keeps step below 7 here.
		int targetPiece = solutionOrder[step];
		if (doors[index].getX() > (slotX[targetPiece] + tolerance))
			return false;
		if (doors[index].getX() < (slotX[targetPiece] - tolerance))
			return false;
		if (doors[index].getY() > (slotY[targetPiece] + tolerance))
			return false;
		if (doors[index].getY() < (slotY[targetPiece] - tolerance))
			return false;
		
		// match
		return index == step;
	}
	
	// poll the accelerometer every 100 ms and scatter the keys on a strong shake
	private void sampleAccelerometer() {
		long now = System.currentTimeMillis();
		// The first call always passes because lastSampleTime starts at -1. deltaMs is then the
		// whole clock value, so speed is near zero and that reading only seeds the previous
		// values.
		if (now - lastSampleTime > 100) {
			long deltaMs = now - lastSampleTime;
			lastSampleTime = now;
			
			accelX = Gdx.input.getAccelerometerX();
			accelY = Gdx.input.getAccelerometerY();
			accelZ = Gdx.input.getAccelerometerZ();
			
			float delta = (accelX + accelY + accelZ) - (prevAccelX + prevAccelY + prevAccelZ);
			// This is the change in the summed axes per 10 seconds. For example, a change of 25
			// over 100 ms gives 25 / 100 * 10000 = 2500, which is above the 2000 threshold.
			float speed = Math.abs(delta) / deltaMs * 10000.0f;
			
			// At least 1500 ms must pass between shakes. scatterDoors also returns once locked, so
			// only the first shake has any effect.
			if (speed > 2000.0f && (now - lastShakeTime > 1500)) {
				lastShakeTime = now;
				scatterDoors();
			}
			
			// Stored after the check so that the next sample compares against this reading.
			prevAccelX = accelX;
			prevAccelY = accelY;
			prevAccelZ = accelZ;
		}
	}
	
	// fling the keys out of their slots once, spinning them while they move
	private void scatterDoors() {
		// Keys are scattered only once. Later shakes or Space presses stop here.
		if (locked)
			return;

		SoundManager.getInstance().playBeep();

		// move each key from its slot to its scattered position
		Timeline t = Timeline.create().beginParallel();
		for(int i=0; i<doors.length; i++) {
			t.push(TweenFactory.to(doors[i], 1, 3.0f)
				.waypoint(slotX[slotOfDoor[i]]-100, slotY[slotOfDoor[i]]-100)
				.target(homeX[i], homeY[i])
				.ease(Quad.inOut)
				.path(TweenPaths.curve))
				.push(TweenFactory.to(doors[i], 4, 3.0f)
				.targetValue(360 * 4)
				.ease(Quad.inOut));	
		}
		t.end().start(world);
		
		// Set after the tweens start. Dragging and dropping are ignored until this is true, and
		// render stops sampling the accelerometer.
		locked = true;
	}
	
	
	// ── GameScreen lifecycle ─────────────────────────────────────────────────

	// fade in the exit arrow, make it clickable and keep it pulsing
	void showExitButton() {
		stage.addActor(exitButton);
		// The arrow starts fully transparent and fades to opaque over 2 seconds.
		exitButton.setColor(1, 1, 1, 0);
		
		Timeline.create()
			.beginSequence()
			.push(TweenFactory.to(exitButton, 5, 2.0f)
				.targetValue(1.0f)
				.ease(Linear.inOut))
			.end()
			.setCallback(new NoopCallback(this))
			.start(world);
		
		// The click listener is attached only here, so the arrow cannot be clicked before the door
		// opens.
		exitButton.addListener(new ExitClickListener(this));
		
		
		// Pulses between scale 0.9 and 1, 0.7 s each way, which makes a 1.4 s cycle.
		Timeline.create()
			.beginSequence()
			.push(TweenFactory.to(exitButton, 3, 0.7f)
				.target(0.9f, 0.9f)
				.ease(Linear.inOut))
			.push(TweenFactory.to(exitButton, 3, 0.7f)
				.target(1, 1)
				.ease(Linear.inOut))
			.end()
			.repeat(-1, 0)
			.start(world);
		}

	@Override
	public void init() {
		super.init();
		
		// Cleared so that the screen starts with the keys unscattered and no key placed.
		locked = false;
		step = 0;
	}

	@Override
	public void dispose() {
		
		super.dispose();
		
		SceneUtils.dispose(doorsTexture);
		
		// Requires show to have run, since hud is created only there.
		hud.dispose();
		
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(exitTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(keyTexture);
		batch.dispose();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float dt) {
		
		
		// The accelerometer is polled only until the keys are scattered.
		if (!locked) {
			sampleAccelerometer();
		}
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		
		if (world != null)
			world.update(dt);
			
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	
		// Uses the frame time capped at 1/30 s, so a long frame never advances the actors by more
		// than that.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
		batch.begin();
		stage.draw();
		batch.end();
		
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(KeyPuzzleScreen.this, -1);
		}
		
		// Same path as a shake, so it does nothing once the keys are scattered.
		if (Gdx.input.isKeyPressed(Keys.SPACE)) {
			scatterDoors();
		}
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
		// All coordinates in this class are in this 480 by 800 space, which is stretched to the
		// window.
		camera.setToOrtho(false, 480, 800);

		stage = new Stage(new StretchViewport(480, 800, camera));

		// The stage must receive input, or the key drag listeners never fire.
		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, level);
		
		// set background
		backgroundTexture = new Texture(Gdx.files.internal(assetPath + "bg.jpg"));
		
		background = new Image(backgroundTexture);
		// Aligns the top edge of the background with the top of the 800-high stage.
		background.setPosition(0, 800-background.getHeight());
		
		stage.addActor(background);
		
		// load doors
		doorsTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		// Splits the texture into two equal-width halves. temp[0] is the only row.
		TextureRegion[][] temp = TextureRegion.split(doorsTexture, doorsTexture.getWidth()/2, doorsTexture.getHeight());
		doorFrames = temp[0];
		// create two halves of this texture that will slide open when the puzzle is solved
		for(int i=0; i<doorHalves.length; i++) {
			doorHalves[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			
			if (i==0) {
				doorHalves[i].setPosition(119, 327);
				// With the origin at the left edge, scaling X to 0 folds the left half toward its
				// outer edge.
				doorHalves[i].setOrigin(0,0);
			}
			else {
				doorHalves[i].setPosition((doorHalves[i-1].getX())+doorHalves[i-1].getWidth(), doorHalves[i-1].getY() );
				// With the origin at the right edge, the right half folds toward its outer edge.
				doorHalves[i].setOrigin(doorHalves[1].getWidth(), 0);
			}
			stage.addActor(doorHalves[i]);
			
		}
		
		keyTexture = new Texture(Gdx.files.internal(assetPath + "key.png"));
		// The key strip is seven frames wide, and frame i is key i.
		temp = TextureRegion.split(keyTexture, keyTexture.getWidth()/7, keyTexture.getHeight());
		keyFrames = temp[0];
		
		for(int i=0; i<doors.length; i++) {
			doors[i] = new KeyImage(this, new TextureRegionDrawable(keyFrames[i]), i);
			// Each key starts in slot slotOfDoor[i]. For example, key 0 sits in slot 5 at (221,
			// 391).
			doors[i].setPosition(slotX[slotOfDoor[i]], slotY[slotOfDoor[i]]);
			SceneUtils.setCenterOrigin(doors[i]);
			stage.addActor(doors[i]);
		}
		
		exitTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		exitButton = new Image(exitTexture);
		exitButton.setPosition(201, 417);
		SceneUtils.setCenterOrigin(exitButton);
		
		SceneUtils.showLevelIntro(stage, world, level, doorFrames);
		
		hud = new TouchTrailEffect(stage, camera, world);
	}


}
