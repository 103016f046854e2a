/*
 * Runs a level whose doors open when four rotated figures are tapped in a fixed order; there is
 * also a particle effect that a device shake or the space key hides. render samples the
 * accelerometer every frame, and a large enough change calls onShake, which hides the particles
 * and sets solved. Each figure's FigureClickListener2 advances the shared step counter against
 * sequence; finishing it runs FigureSolvedCallback then FigureExitCallback, which open the doors
 * and call showArrow. The arrow's NextLevelClickListener5 leads onward, and the pulsing mask
 * carries an AttemptClickListener. show builds every actor and must run before render or dispose.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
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
import branerio.hundreddoors.core.ParticleActor;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class ShakeDoorScreen extends GameScreen {

	int levelNumber = 76;

	Texture backgroundTexture;
	Image background;	

	SpriteBatch batch;

	OrthographicCamera camera;	

	Texture arrowTexture;

	Image arrow;

	TouchTrailEffect effects;

	/**
	 * Built when the field is initialised, from levelNumber, giving data/scene76a/.
	 */
	String assetDir = "data/scene" + levelNumber + "a/";
	
	Texture figureTexture;	
	
	Texture doorTexture;
	TextureRegion[] doorRegions;
	
	Image[] doors = new Image[2];	
	Image[] figures = new Image[4];
	
	Image mask;
	Texture maskTexture;
	

	/**
	 * How far along sequence the correct taps have reached; in this code it is written only by
	 * FigureClickListener2 and reset by init.
	 */
	int step = 0;

	/**
	 * The four entries are the left, bottom, right and top points of a diamond, paired with the
	 * rotations of 0, 90, 180 and 270 degrees set in show.
	 */
	float[] figureX = new float[] { 167, 204, 240, 204 };
	float[] figureY = new float[] { 226, 190, 225, 256 };

	/**
	 * Required tap order by figure index: left, top, right, then bottom in the layout above.
	 */
	int[] sequence = new int[] { 0, 3, 2, 1 };
	
	ParticleEffect particles;
	ParticleActor particleActor;
	
	/**
	 * Set by onShake and cleared only by init.
	 */
	boolean solved = false;

	int tapCount = 0;

	public ShakeDoorScreen() {		
		init();		
	}

	

	void showArrow() {
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);
		// The arrow starts transparent and tweens toward 1, then pulses between 0.9 and 1 in a
		// repeating two-step sequence.
		ActionSequence.create().beginSequence().push(TweenFactory.create(arrow, 5, 2)
				.targetValue(1).ease(Linear.inOut)).end().setCallback(new FigureEmptyCallback(this)).start(world);

		arrow.addListener(new NextLevelClickListener5(this));

		int baseY = (int) arrow.getY();

		ActionSequence.create().beginSequence()
				.push(TweenFactory.create(arrow, 3, 0.7f)
						.targetValues(0.9f, 0.9f).ease(Linear.inOut))
				.push(TweenFactory.create(arrow, 3, 0.7f)
						.targetValues(1f, 1f).ease(Linear.inOut)).end().repeat(-1, 0).start(world);
	}
	
	/**
	 * Readings from the previous sample; they start at 0, so the first difference is taken against
	 * zero.
	 */
	private float prevX, prevY, prevZ;
	private float accelX, accelY, accelZ;
	/**
	 * -1 lets the first call pass the 100 ms check with a deltaMS near the current epoch time, so
	 * the first sample's score is tiny and never counts as a shake.
	 */
	private long lastSampleTime = -1;
	private long lastShakeTime = -1;
	private void sampleAccelerometer() {
		long now = System.currentTimeMillis();

		// Limits sampling to one reading per interval of more than 100 ms, whatever the frame
		// rate.
		if (now - lastSampleTime <= 100) {
			return;
		}

		long deltaMS = now - lastSampleTime;

		lastSampleTime = now;
		accelX = Gdx.input.getAccelerometerX();
		accelY = Gdx.input.getAccelerometerY();
		accelZ = Gdx.input.getAccelerometerZ();
		// Uses the change in the sum of the three axes rather than a vector length, so equal and
		// opposite changes on two axes cancel out.
		float acceleration = accelX + accelY + accelZ - prevX - prevY - prevZ;
		acceleration = Math.abs(acceleration);
		// Scales to change per millisecond times 10000. A sum change of 30 over 120 ms gives 30 /
		// 120 × 10000 = 2500, above the 2000 threshold; 20 over 120 ms gives about 1667 and is
		// ignored.
		acceleration = acceleration / deltaMS;
		acceleration *= 10000;
		// A shake is accepted at most once every 1500 ms.
		if (acceleration > 2000 && now - lastShakeTime > 1500) {
			lastShakeTime = now;
			onShake();
		}
		// The previous values are updated on every sample, whether or not it counted as a shake.
		prevX = accelX;
		prevY = accelY;
		prevZ = accelZ;
	}
	
	private void onShake() {
		// solved limits onShake to a single effect, even when the space key is held over many
		// frames.
		if (!solved) {
			SoundManager.getInstance().playFire();
			
			particleActor.setVisible(false);
			
			solved = true;
		}
	}

	@Override
	public void init() {
		super.init();
		
		// The constructor calls init, so these fields hold their start values even before show.
		step = 0;
		tapCount = 0;
		solved = false;
	}

	@Override
	public void dispose() {
		// effects, batch and the textures are created in show, so dispose expects show to have
		// run.
		super.dispose();
		SceneUtils.dispose(doorTexture);
		effects.dispose();	
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);	
		SceneUtils.dispose(particles);
		SceneUtils.dispose(maskTexture);
		SceneUtils.dispose(figureTexture);
		batch.dispose();
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		// Sampled first, so a shake is handled in the same frame it is detected.
		sampleAccelerometer();
		
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (world != null)
			world.update(delta);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		batch.begin();
		stage.draw();
		batch.end();

		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
		
		// Holding space calls onShake every frame, and solved keeps this to one effect.
		if (Gdx.input.isKeyPressed(Input.Keys.SPACE)) {
			onShake();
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
		NumberPanel.getInstance().setup(stage, this, levelNumber);

		// Load textures
		backgroundTexture = new Texture(
				Gdx.files.internal(assetDir + "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);
		
		// porta.jpg is split into two equal halves, one for each door.
		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		TextureRegion[][] tmp = TextureRegion.split(doorTexture,
				doorTexture.getWidth() / 2,
				doorTexture.getHeight());
		doorRegions = tmp[0];

		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorRegions[i]));

			if (i == 0) {
				doors[i].setPosition(112, 317);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(),
						doors[i - 1].getY());
				// The right door's origin is its bottom-right corner, and the left door's is its
				// bottom-left corner.
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}

			stage.addActor(doors[i]);
		}
		
	
		
		figureTexture = new Texture(Gdx.files.internal(assetDir + "figure.png"));
		
		for (int i = 0; i < figures.length; i++) {
			figures[i] = new Image(figureTexture);
			figures[i].setPosition(figureX[i], figureY[i]);
			stage.addActor(figures[i]);
			// The centre origin has to be set before the rotation below, so each figure turns in
			// place by 0, 90, 180 or 270 degrees.
			SceneUtils.setCenterOrigin(figures[i]);
			
			figures[i].setRotation(i * 90);
			// Figures start untouchable, so their listeners get no taps until touch is enabled
			// again.
			figures[i].setTouchable(Touchable.disabled);

			figures[i].addListener(new FigureClickListener2(this, i));
		}
		
		maskTexture = new Texture(Gdx.files.internal(assetDir + "mask.png"));
		mask = new Image(maskTexture);
		mask.setPosition(116, 327);
		SceneUtils.setCenterOrigin(mask);
		stage.addActor(mask);
		
		// The mask pulses toward 0.75 and back with a yoyo repeat.
		ActionSequence.create().beginSequence().push(TweenFactory.create(mask, 3, 0.7f)
				.targetValues(0.75f, 0.75f).ease(Linear.inOut))
		.push(TweenFactory.create(mask, 3, 0.7f).targetValues(1, 1)
				.ease(Linear.inOut)).end().repeatYoyo(-1, 0).start(world);

		mask.addListener(new AttemptClickListener(this));
		
		
		
		

		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrow);	

		SceneUtils.showLevelIntro(stage, world, levelNumber, doorRegions);

		effects = new TouchTrailEffect(stage, camera, world);

		particles = new ParticleEffect();
		// Loads fireballs2.p and looks up its images in data/particle.
		this.particles.load(Gdx.files.internal("data/particle/fireballs2.p"), 
				Gdx.files.internal("data/particle"));			
		particles.setPosition(50, 240);	
		particleActor = new ParticleActor();
		particleActor.setEffect(particles);
		
		stage.addActor(particleActor);
		
		// Leaves the particle actor out of hit testing, so taps go to the actors beneath it.
		particleActor.setTouchable(Touchable.disabled);
	}
}
