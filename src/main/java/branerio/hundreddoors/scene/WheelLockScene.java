/*
 * Builds and runs scene 39, where the door opens in three steps. First the padlock is clicked
 * while NumberPanel returns 2 for slot 0. Then the reading must stay in zone D, so the wheels
 * stop. Finally the button is pressed. show builds the actors and wires PadlockClickListener and
 * ButtonClickListener2, which share unlocked and rotating with render. After unlock, render calls
 * currentZone every frame and spins the wheels unless it returns zoneD. The door animation ends in
 * revealArrow, whose arrow leads to the next scene.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;

public class WheelLockScene extends GameScreen {
	TouchTrailEffect sceneHelper;
	OrthographicCamera camera;
	SpriteBatch batch;
	
	Texture backgroundTexture;
	Image backgroundImage;
	
	// Porta
	Texture doorsTexture;
	TextureRegion[] doorFrames;
	
	Image[] doorHalves;
	
	// Freccia
	Image arrowImage;
	Texture arrowTexture;
	
	// Pulsante
	Texture buttonTexture;
	Image buttonImage;
	
	// Lucchetto
	Texture padlockTexture;
	Image padlockImage;
	
	// Ascia
	Texture axeTexture;
	Image axeImage;
	
	// Ruote
	Texture wheelTexture;
	Image wheelImage;
	
	Texture bigWheelTexture;
	Image bigWheelImage;
	
	// Valori restituiti da currentZone
	int zoneD = 4;
	int zoneB = 1;
	int zoneC = 2;
	int zoneE = 5;
	
	int sceneNumber = 39;
	String assetPath;
	int zoneA = 0;
	
	// Fase
	boolean unlocked = false;
	
	/**
	 * Per-frame angles while rotating: the first grows by 1 and the second falls by 3. render
	 * applies wheelAngle to bigWheelImage and bigWheelAngle to wheelImage.
	 */
	float wheelAngle = 0;
	float bigWheelAngle = 0;
	
	/**
	 * rotating stays false until unlocked. After that render recomputes it every frame, and
	 * ButtonClickListener2 ignores clicks while it is true.
	 */
	boolean rotating = false;
	
	/**
	 * Margin passed to SceneUtils.isWithin for every zone check in currentZone.
	 */
	float tolerance = 2;
	
	public WheelLockScene () {
		assetPath = "data/scene" + sceneNumber + "a/";
		doorHalves = new Image[2];
		
		init();
	}
	
	final void revealArrow() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		
		ActionSequence
		.create()
		.sequence()
		.add(
			TweenFactory.tween(arrowImage, 5, 2)
			.target(1)
			.setEase(Linear.inOut)
		)
		.end()
		.setCallback(new NoOpCallback2(this))
		.start(world);

		arrowImage.addListener(new WheelArrowClickListener(this));
		
		
		ActionSequence
		.create()
		.sequence()
		.add(
			TweenFactory.tween(arrowImage, 3, 0.7f)
				.scale(0.9f, 0.9f)
				.setEase(Linear.inOut)
			)
		.add(
			TweenFactory.tween(arrowImage, 3, 0.7f)
				.scale(1, 1)
				.setEase(Linear.inOut)
			)
		.end()
		.repeat(-1, 0)
		.start(world);
	}
	
	// Restituisce la zona in base alle coordinate lette, con la tolleranza data
	private int currentZone() {
		// The four targets are tested in order A, B, C, D against the pair (x, y), and the first
		// match wins. A reading that matches none falls through to zoneE, and so does any reading
		// while tolerance is too small to reach a target.
		float x = SceneUtils.getAccelX();
		float y = SceneUtils.getAccelY();
		
		if(SceneUtils.isWithin(-10, x, tolerance) && SceneUtils.isWithin(0, y, tolerance)) return zoneA;
		if(SceneUtils.isWithin(0, x, tolerance) && SceneUtils.isWithin(10, y, tolerance)) return zoneB;
		if(SceneUtils.isWithin(10, x, tolerance) && SceneUtils.isWithin(0, y, tolerance)) return zoneC;
		if(SceneUtils.isWithin(0, x, tolerance) && SceneUtils.isWithin(-10, y, tolerance)) return zoneD;
		return zoneE;
	}
	
	@Override
	public void init () {
		super.init();
		
		// Returns the scene to locked with still wheels. The constructor calls this after
		// assetPath is set.
		wheelAngle = 0;
		bigWheelAngle = 0;
		rotating = false;
		unlocked = false;
	}
	
	@Override
	public void dispose () {
		super.dispose();
		
		// Libera le risorse
		SceneUtils.dispose(doorsTexture);
		sceneHelper.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(axeTexture);
		SceneUtils.dispose(padlockTexture);
		
		SceneUtils.dispose(bigWheelTexture);
		SceneUtils.dispose(wheelTexture);
		
		SceneUtils.dispose(buttonTexture);
		batch.dispose();
	}
	
	@Override
	public void hide () {
	}

	@Override
	public void pause () {
	}

	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Aggiorna le animazioni
		if (world != null)
			world.update(delta);
		
		// Prepara la graphics
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Stage actions get a delta capped at 1/30 s; the tween world gets the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		// Disegna la scena
		stage.draw();
		batch.end();
		
		// Controlla il tasto indietro
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
		
		// Ruota
		if(currentZone() == zoneD && unlocked) rotating = false;
		else if(unlocked) rotating = true;
		
		if(unlocked && rotating) {
			// For example, after 10 spinning frames wheelAngle is 10 and bigWheelAngle is -30.
			wheelAngle += 1;
			bigWheelAngle -= 3;
			bigWheelImage.setRotation(wheelAngle);
			wheelImage.setRotation(bigWheelAngle);
		}
	}

	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void resume () {
	}

	@Override
	public void show () {
		camera = new OrthographicCamera ();
		camera.setToOrtho(false, 480, 800);
		
		// Crea lo stage
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		
		// Crea lo SpriteBatch
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		
		// Crea il background
		backgroundTexture = new Texture(Gdx.files.internal(assetPath + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Puts the background's top edge at y 800.
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);
		
		// Crea la porta
		doorsTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		doorFrames = TextureRegion.split(doorsTexture, doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];
		for (int i = 0; i < doorHalves.length; i++) {
			doorHalves[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			if(i == 0) {
				// Each half pivots on its outer edge, so an x scale of 0 opens the door toward
				// both sides.
				doorHalves[i].setPosition(119, 327);
				doorHalves[i].setOrigin(0, 0);
			}
			else {
				doorHalves[i].setPosition(doorHalves[i - 1].getX() + doorHalves[i - 1].getWidth(), doorHalves[i - 1].getY());
				doorHalves[i].setOrigin(doorHalves[1].getWidth(), 0);
			}
			stage.addActor(doorHalves[i]);
		}

		wheelTexture = new Texture(Gdx.files.internal(assetPath + "ruota.png"));
		wheelImage = new Image(wheelTexture);
		wheelImage.setPosition(132, 350);
		SceneUtils.setCenterOrigin(wheelImage);
		stage.addActor(wheelImage);
		
		bigWheelTexture = new Texture(Gdx.files.internal(assetPath + "ruotaBig.png"));
		bigWheelImage = new Image(bigWheelTexture);
		bigWheelImage.setPosition(118, 385);
		SceneUtils.setCenterOrigin(bigWheelImage);
		stage.addActor(bigWheelImage);
		
		axeTexture = new Texture(Gdx.files.internal(assetPath + "ascia.png"));
		axeImage = new Image(axeTexture);
		axeImage.setPosition(13, 213);
		SceneUtils.setCenterOrigin(axeImage);
		stage.addActor(axeImage);
		
		padlockTexture = new Texture(Gdx.files.internal(assetPath + "lucchetto.png"));
		padlockImage = new Image(padlockTexture);
		padlockImage.setPosition(121, 391);
		SceneUtils.setCenterOrigin(padlockImage);
		// The padlock is added after the big wheel, so it draws on top and gets the clicks where
		// the two overlap.
		stage.addActor(padlockImage);
		
		buttonTexture = new Texture(Gdx.files.internal(assetPath + "pulsante.png"));
		buttonImage = new Image(buttonTexture);
		buttonImage.setPosition(400, 468);
		SceneUtils.setCenterOrigin(buttonImage);
		stage.addActor(buttonImage);
		
		//Setup degli hotspot
		SceneUtils.addDoorListener(axeImage, 0);
		
		//Aggiunta dei listener
		padlockImage.addListener(new PadlockClickListener(this));
		
		// The button listener checks unlocked and rotating, so pressing it does nothing until the
		// padlock is gone and the wheels are stopped.
		buttonImage.addListener(new ButtonClickListener2(this));
		
		// Crea la freccia
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		// The arrow is positioned now but joins the stage only in revealArrow.
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);
		
		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
		sceneHelper = new TouchTrailEffect(stage, camera, world);
	}
}
