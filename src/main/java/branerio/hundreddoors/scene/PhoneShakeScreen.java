/*
 * Runs a level that opens its doors when the device is shaken, or while the space key is held.
 * render() samples the accelerometer each frame, and sampleAccelerometer() turns a large enough
 * change between samples into onShake(), which the shaken flag limits to one run: the glass images
 * swap, smoke starts and the door tweens play. PhoneShakeCallback then calls showPhoneIntro(),
 * which reveals the arrow whose PhoneNextListener moves to the next scene. init(), called by the
 * constructor, clears shaken so the level can be played again.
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
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.easing.Sine;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.ParticleActor;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class PhoneShakeScreen extends GameScreen {

	TouchTrailEffect sceneHelper;
	
	Image backgroundImage;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;	
	
	Image arrowImage;
	Texture arrowTexture;
	
	
	/**
	 * Loaded in show(), drawn through a ParticleActor, and started at (246, 239) by onShake().
	 */
	public ParticleEffect smokeEffect;

	Texture doorTexture;
	TextureRegion[] doorRegions;
	
	Image phoneImage;
	Texture phoneTexture;
	
	Image glass1Image;
	Texture glass1Texture;
	
	Image glass2Image;
	Texture glass2Texture;
	
	/**
	 * lastX, lastY and lastZ hold the previous sample and start at 0, so the first change is
	 * measured against zero.
	 */
	private float lastX;
	
	int sceneId = 5; 
	String scenePath = "data/scene" + sceneId + "a/";
	private float lastY;
	private float lastZ;
	
	/**
	 * -1 means nothing yet: it makes the first sample's interval roughly the whole current time,
	 * so that sample's speed is near zero, and it lets the first real shake pass the 1500 ms gap.
	 */
	private long lastShakeTime = -1, lastSampleTime = -1;   
	
	private float accelX, accelY, accelZ;
	
	Image[] doorImages = new Image[2];
	
	/**
	 * Set by the first onShake() and cleared only by init().
	 */
	boolean shaken = false;
	
	public PhoneShakeScreen() {
		super();		
		init();
	}
	
	final void showPhoneIntro() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1f, 1f, 1f, 0f);
		ActionSequence. create().parallel()
			.add(TweenFactory.create(arrowImage, 5, 2.0f).target(1f).ease(Linear.inOut))
				.finish()
				.onComplete(new PhoneNoOpCallback(this))
				.start(world);

		arrowImage.addListener(new PhoneNextListener(this));
		
		ActionSequence. create().sequence()
		.add(TweenFactory.create(arrowImage, 3, 0.7f).to(0.9f, 0.9f).ease(Linear.inOut))
		.add(TweenFactory.create(arrowImage, 3, 0.7f).to(1f, 1f).ease(Linear.inOut))
		.finish().repeat(-1, 0)
		.start(world); 
	}
	
	// Detects a shake from the change of the summed acceleration between samples taken at least 100 ms apart
	private void sampleAccelerometer() {		
		final long curTime = System. currentTimeMillis();   
		// Samples at most once per 100 ms; calls in between return without reading the sensor.
		if ((curTime - lastSampleTime) > 100) {   
			final long diffTime = (curTime - lastSampleTime);   
			lastSampleTime = curTime;   
			
			accelX = Gdx.input. getAccelerometerX();   
			accelY = Gdx.input. getAccelerometerY();   
			accelZ = Gdx.input. getAccelerometerZ();   

			// Example: a summed change of 25 over 100 ms gives 25 / 100 * 10000 = 2500, above
			// 2000, so it counts; the same change over 150 ms gives about 1667 and doesn't.
			// Opposite changes on two axes cancel in the sum.
			final float speed = Math.abs(accelX + accelY + accelZ - lastX - lastY - lastZ) / diffTime * 10000;   
			// After a shake, further shakes are ignored for 1500 ms.
			if (speed > 2000 && (curTime - lastShakeTime) > 1500) {   
				lastShakeTime = curTime;   
				onShake();
			}   
			// Stored after the test so the next sample compares against this one.
			lastX = accelX;   
			lastY = accelY;   
			lastZ = accelZ;   
		}   
	}
	
	private void onShake() {
		// Keeps the space key, held over many frames, and later shakes from restarting the effect.
		if (!shaken) {
			shaken = true;
			SoundManager.getInstance().playGlass();
			glass1Image.setVisible(false);
			glass2Image.setVisible(true);
			smokeEffect.setPosition(246, 239);
			smokeEffect.start();
			SoundManager.getInstance().playDoorOpen();
			// The door halves tween one after the other, then PhoneShakeCallback shows the arrow.
			ActionSequence. create().sequence()
				.add(TweenFactory.create(doorImages[0], 3, 1.2f).to(0f, 1f).ease(Linear.inOut))
				.add(TweenFactory.create(doorImages[1], 3, 1.2f).to(0f, 1f).ease(Linear.inOut))
					.finish()
					.onComplete(new PhoneShakeCallback(this))
					.start(world);
		}
	}
	
	@Override
	public void init() {
		super.init();
		shaken = false;
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		sceneHelper.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);		
		SceneUtils.dispose(glass1Texture);
		SceneUtils.dispose(glass2Texture);
		SceneUtils.dispose(phoneTexture);
		SceneUtils.dispose(smokeEffect);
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
		// Sampled before the world update and draw, so a shake's changes show in the same frame.
		sampleAccelerometer();

		Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20. GL_COLOR_BUFFER_BIT);
        
		if (world != null) world.update(delta);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		
		batch.begin();
		
		stage.draw();
		
		batch.end();			
		
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			SceneManager. getInstance().showScene(this,  - 1);
		}
		
		// isKeyPressed stays true on every frame the key is held, so onShake() is called
		// repeatedly; shaken lets only the first call act.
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
        camera.setToOrtho(false, 480f, 800f);
        stage = new Stage(new StretchViewport(480f, 800f, camera));
        Gdx.input.setInputProcessor(stage);
        // Releases a batch left from an earlier show() before replacing it.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        
        NumberPanel. getInstance().setup(stage, this, sceneId);
        
        backgroundTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);
		
		doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
		doorRegions = TextureRegion. split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
        
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
			} else {
				// The second half sits flush against the right edge of the first and pivots at its
				// own bottom-right corner.
				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		
		glass1Texture = new Texture(Gdx.files.internal(scenePath + "vetro1.png"));
		glass1Image = new Image(glass1Texture);
		glass1Image.setPosition(155, 287);
		SceneUtils.setCenterOrigin(glass1Image);
		stage.addActor(glass1Image);
		glass1Image.setVisible(true);
		
		glass2Texture = new Texture(Gdx.files.internal(scenePath + "vetro2.png"));
		glass2Image = new Image(glass2Texture);
		glass2Image.setPosition(10, 183);
		SceneUtils.setCenterOrigin(glass2Image);
		stage.addActor(glass2Image);
		// The second glass stays hidden until onShake() swaps it for the first.
		glass2Image.setVisible(false);
		
		phoneTexture = new Texture(Gdx.files.internal(scenePath + "telefono.png"));
		phoneImage = new Image(phoneTexture);
		phoneImage.setPosition(370, 710);
		// The starting rotation of 30 equals the last target of the looping sequence below, which
		// runs yoyo style between -30 and 30 with sine easing.
		phoneImage.setOrigin(phoneTexture.getHeight() / 2, 0);
		phoneImage.setRotation(30);
		
		ActionSequence. create().sequence()
			.add(TweenFactory.create(phoneImage, 4, 1f).target(-30).ease(Sine.inOut))
			.add(TweenFactory.create(phoneImage, 4, 1f).target(30).ease(Sine.inOut))
			.finish().repeatYoyo(-1, 0)
			.start(world);
		
		stage.addActor(phoneImage);
		
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		// The arrow stays off the stage until showPhoneIntro() adds it.
		SceneUtils.setCenterOrigin(arrowImage);
		
		smokeEffect = new ParticleEffect();
		smokeEffect.load(Gdx.files. internal("data/particle/smoke.p"), Gdx.files. internal("data/particle"));
		
		ParticleActor smokeActor = new ParticleActor();
		smokeActor.setEffect(smokeEffect);
		stage.addActor(smokeActor);
		// The smoke actor ignores touches, so it never takes clicks meant for actors under it.
		smokeActor.setTouchable(Touchable. disabled);
		
		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		
		sceneHelper = new TouchTrailEffect(stage, camera, world);
	}
	
	
}
