/*
 * Builds and runs scene 38, a puzzle of eight clickable heart and hat pieces in front of a
 * two-part door. show creates the camera, stage, textures and actors, and gives each piece a
 * DoorClickListener3. Those listeners read and write the shared solution, clicks, currentDoor and
 * lastClicked state and call resetDoors. revealArrow runs from the door tween's callback. render
 * advances the tween world, draws the stage and handles the back key. dispose releases objects
 * created in show, so show must have run before it.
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
import branerio.hundreddoors.core.SoundManager;

public class HeartHatScene extends GameScreen {
	TouchTrailEffect sceneHelper;
	OrthographicCamera camera;
	SpriteBatch batch;
	
	Texture backgroundTexture;
	Image backgroundImage;
	
	// Porta
	Texture doorsTexture;
	TextureRegion[] doorFrames;
	
	Image[] doorHalves;
	
	Image[] choiceImages;
	Texture heartTexture;
	Texture hatTexture;
	/**
	 * choiceXs, choiceYs and isHeart are parallel arrays indexed like choiceImages. Entry i gives
	 * piece i its position and picks the heart or hat texture.
	 */
	float[] choiceXs;
	float[] choiceYs;
	boolean[] isHeart;
	
	int[] solution;
	/**
	 * clicks[i] counts all clicks on piece i without wrapping, because it also sets the rotation
	 * target; the check against solution takes it modulo 4.
	 */
	int[] clicks;
	/**
	 * currentDoor is the index of the piece to set next and equals solution.length when solved.
	 * lastClicked allows the previous piece to be clicked again.
	 */
	int currentDoor;
	int lastClicked;
	
	// Freccia
	Image arrowImage;
	Texture arrowTexture;
	
	/**
	 * sceneNumber builds the asset folder, here data/scene38a/. It is also passed to the number
	 * panel, intro and transition.
	 */
	int sceneNumber = 38;
	String assetPath;
	
	public HeartHatScene () {
		assetPath = "data/scene" + sceneNumber + "a/";
		doorHalves = new Image[2];
		choiceImages = new Image[8];
		
		choiceXs = new float[] {
				392, 392, 1, 1,
				392, 392, 1, 1 
		};
		
		choiceYs = new float[] {
				355, 610, 440, 610,
				526, 440, 355, 526
		};
		
		isHeart = new boolean[] {
				true, true, false, false,
				true, true, false, false
		};
		
		// Numero di clic (modulo 4) richiesti per ogni pezzo
		solution = new int[] {
			3, 1, 3, 3,
			2, 1, 2, 1
		};
		
		clicks = new int[8];
		
		currentDoor = 0;
		lastClicked = 0;
		
		init();
	}
	
	/**
	 * Plays the error sound, tweens every piece back to rotation 0 and zeroes its count, so
	 * progress restarts at piece 0. lastClicked is left as it was.
	 */
	final void resetDoors() {
		SoundManager.getInstance().playError();
		currentDoor = 0;
		for(int i=0; i<clicks.length; i++) {
			TweenFactory.tween(choiceImages[i], 4, 0.5f)
				.target(0)
				.setEase(Linear.inOut)
				.start(world);
			clicks[i] = 0;
		}
	}
	
	/**
	 * Adds the arrow with alpha 0 and tweens it toward 1 over 2 seconds. It then starts a pulse
	 * that scales the arrow to 0.9 and back to 1, 0.7 seconds each way, set up with repeat(-1, 0).
	 */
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
		.setCallback(new NoOpCallback(this))
		.start(world);

		// The listener is attached right away, so the arrow takes clicks while it is still fading
		// in.
		arrowImage.addListener(new HeartArrowClickListener(this));
		
		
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

	@Override
	public void init () {
			super.init();
			
			// Only progress is reset here; clicks is zeroed per piece in show.
			currentDoor = 0;
			lastClicked = 0;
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
		SceneUtils.dispose(heartTexture);
		SceneUtils.dispose(hatTexture);
		// batch is set to null after disposal, so the null check in show and here does not dispose
		// it twice.
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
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
		// Stage actions get a delta capped at 1/30 s, so a 0.1 s hitch advances them about 0.033
		// s. The tween world gets the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		// Disegna la scena
		stage.draw();
		batch.end();
		
		// Controlla il tasto indietro
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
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
		// Uses a fixed 480x800 unit space stretched to the screen; every position in this class is
		// in these units.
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
		// Puts the background's top edge at y 800; a 900-high image, for example, starts at y
		// -100.
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);
		
		// Crea la porta
		doorsTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		// Cuts the door texture into left and right halves of equal width; row 0 of the split
		// holds both regions.
		doorFrames = TextureRegion.split(doorsTexture, doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];
		for (int i = 0; i < doorHalves.length; i++) {
			doorHalves[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			// The left half pivots on its left edge and the right half on its right edge.
			// Shrinking their x scale to 0 therefore opens the door toward both sides.
			if(i == 0) {
				doorHalves[i].setPosition(119, 327);
				doorHalves[i].setOrigin(0, 0);
			}
			else {
				// Places the right half flush against the left one: left x plus left width, same
				// y.
				doorHalves[i].setPosition(doorHalves[i - 1].getX() + doorHalves[i - 1].getWidth(), doorHalves[i - 1].getY());
				doorHalves[i].setOrigin(doorHalves[1].getWidth(), 0);
			}
			stage.addActor(doorHalves[i]);
		}
		
		// Crea i pulsanti
		heartTexture = new Texture(Gdx.files.internal(assetPath + "cuore.png"));
		hatTexture = new Texture(Gdx.files.internal(assetPath + "cappello.png"));
		for(int i=0; i<choiceImages.length; i++) {
			if(isHeart[i]) choiceImages[i] = new Image(heartTexture);
			else choiceImages[i] = new Image(hatTexture);
			
			choiceImages[i].setPosition(choiceXs[i], choiceYs[i]);
			SceneUtils.setCenterOrigin(choiceImages[i]);
			stage.addActor(choiceImages[i]);
			clicks[i] = 0;
			
			// Index i selects this piece's entries in solution and clicks.
			choiceImages[i].addListener(new DoorClickListener3(this, i));
		}
		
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
