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
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

/**
 * Level 33 — three symbols fly across the screen on timers. Tapping them in the
 * order of the seven-symbol sequence reveals the sequence step by step; a wrong
 * tap resets it. When all seven are found the door opens and the exit arrow
 * appears; a click on it moves to the next level.
 */
public class SlotScreen extends GameScreen {

	// level metadata
	int level = 33;
	/**
	 * Built from the level number, so assets are read from the folder for level 33.
	 */
	String assetPath = "data/scene" + level + "a/";
	
	// touch-trail overlay
	TouchTrailEffect hud;
	
	// background image
	Image background;
	
	Texture backgroundTexture;
	
	SpriteBatch batch;
	
	OrthographicCamera camera;
	
	Image exitButton;
	
	Texture exitTexture;
	
	// door texture, split into two halves
	Texture portaTexture;
	
	TextureRegion[] portaFrames;
	
	// seconds between flights of each flying symbol
	float[] delays = {4, 5, 6};
	
	// strip with the seven sequence symbols
	Texture sequenceTexture;
	
	// one region per symbol of the sequence
	TextureRegion[] sequenceFrames;
	
	// the three flying symbols
	Image[] slotImages = new Image[3];
	
	// symbol currently shown by each flying image
	int[] targets = new int[3];
	
	// the two door halves that open on success
	Image[] doorHalves = new Image[2];
	
	// where the revealed sequence symbols are placed
	int slotX = 190;
	/**
	 * Revealed symbols stack upward, 10 units apart. Symbol i sits at y = 215 + 10 * i, so the
	 * last one is at y = 275.
	 */
	int slotY = 215;
	
	// sequence symbols revealed as the player progresses
	Image[] reelImages = new Image[7];
	
	// how many symbols of the sequence have been found
	int index = 0;
	
	// one timer per flying symbol
	Timer[] timers = new Timer[3];
	
	/**
	 * init runs here so that index starts at 0.
	 */
	public SlotScreen() {
		init();
	}
	
	
	// ── worker methods ───────────────────────────────────────────────────────

	// fade in the exit arrow, make it clickable and keep it pulsing
	void showExit() {
		
		stage.addActor(exitButton);
		exitButton.setColor(1, 1, 1, 0);
		
		Timeline.create()
			.beginSequence()
			.push(TweenFactory.to(exitButton, 5, 2.0f)
				.targetValue(1.0f)
				.ease(Linear.inOut))
			.end()
			.setCallback(new IdleCallback(this))
			.start(world);
		
		exitButton.addListener(new SlotExitClickListener(this));
		
		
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
		
		// Stops timers left over from an earlier showing before progress is reset.
		for(Timer t : timers) {
			SceneUtils.cancelTimer(t);
		}
		
		index = 0;
	}


	@Override
	public void dispose() {
		
		super.dispose();
		
		SceneUtils.dispose(portaTexture);
		
		// Requires show to have run, since hud is created only there.
		hud.dispose();
		
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(exitTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(sequenceTexture);
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
		
		for(Timer t : timers) {
			SceneUtils.cancelTimer(t);
		}
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float dt) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		
		if (world != null)
			world.update(dt);
			
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	
		// Uses the frame time capped at 1/30 s, so one step never exceeds that.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
		batch.begin();
		stage.draw();
		batch.end();
		
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			// Timers are stopped before switching, so no FlipTask keeps moving this screen's
			// actors afterwards.
			for(Timer t : timers) {
				SceneUtils.cancelTimer(t);
			}
			SceneManager.getInstance().showScene(SlotScreen.this, -1);
			return;	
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
		camera.setToOrtho(false, 480, 800);

		stage = new Stage(new StretchViewport(480, 800, camera));

		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, level);

		// set background
		backgroundTexture = new Texture(Gdx.files.internal(assetPath + "bg.jpg"));
		
		background = new Image(backgroundTexture);
		background.setPosition(0, 800-background.getHeight());
		
		stage.addActor(background);
		
		// load door
		portaTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		TextureRegion[][] temp = TextureRegion.split(portaTexture, portaTexture.getWidth()/2, portaTexture.getHeight());
		portaFrames = temp[0];
		// create two halves of this texture that will slide open when the puzzle is solved
		for(int i=0; i<doorHalves.length; i++) {
			doorHalves[i] = new Image(new TextureRegionDrawable(portaFrames[i]));
			
			if (i==0) {
				doorHalves[i].setPosition(119, 327);
				doorHalves[i].setOrigin(0,0);
			}
			else {
				doorHalves[i].setPosition((doorHalves[i-1].getX())+doorHalves[i-1].getWidth(), doorHalves[i-1].getY() );
				doorHalves[i].setOrigin(doorHalves[1].getWidth(), 0);
			}
			stage.addActor(doorHalves[i]);
			
		}
		
		
		sequenceTexture = new Texture(Gdx.files.internal(assetPath + "sequenza.png"));
		temp = TextureRegion.split(sequenceTexture, sequenceTexture.getWidth()/7, sequenceTexture.getHeight());
		sequenceFrames = temp[0];
		
		for(int i=0; i<reelImages.length; i++) {
			reelImages[i] = new Image(new TextureRegionDrawable(sequenceFrames[i]));
			// Offsets each symbol by 10 units so the revealed sequence builds up as a stack.
			reelImages[i].setPosition(slotX, slotY+(i*10));
			SceneUtils.setCenterOrigin(reelImages[i]);
			stage.addActor(reelImages[i]);
			// Stays hidden until its position in the sequence is found.
			reelImages[i].setVisible(false);
		}
		
		for(int i=0; i<slotImages.length; i++) {
			
			slotImages[i] = new Image(new TextureRegionDrawable(sequenceFrames[0]));
			SceneUtils.setCenterOrigin(slotImages[i]);
		
			stage.addActor(slotImages[i]);
		
			slotImages[i].setDrawable(new TextureRegionDrawable(sequenceFrames[0]));
			// Parked off the left edge until its first flight.
			slotImages[i].setPosition(-200, 400);
			slotImages[i].addListener(new SlotClickListener(this, i));
		}
		
		for(int i=0; i<timers.length; i++) {
			timers[i] = new Timer();
			// Timer i fires at once, then every delays[i] seconds (4, 5 or 6), for up to 99999
			// repeats.
			timers[i].scheduleTask(new FlipTask(this, i), 0, delays[i], 99999);
		}
		
		exitTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		exitButton = new Image(exitTexture);
		exitButton.setPosition(201, 417);
		SceneUtils.setCenterOrigin(exitButton);
		
		SceneUtils.showLevelIntro(stage, world, level, portaFrames);
		
		hud = new TouchTrailEffect(stage, camera, world); // HUD
	}

}
