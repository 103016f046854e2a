/*
 * Runs scene 16, where eight buttons must be tapped in a fixed order to open a double door. show()
 * builds the camera, stage, door leaves, globe, hint sprite and buttons. Each button gets a
 * DoorClickListener, which updates the progress, hintIndex and lastAction fields that the listener
 * classes share. Tapping the globe starts a timed hint run that steps through the order. Finishing
 * the order opens the door, and showArrow then adds a pulsing exit arrow that leads to the next
 * scene, while render() steps the tween world and the stage each frame.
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
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class DoorSequenceScene extends GameScreen{

	TouchTrailEffect touchTrail;

	/**
	 * Hint timer. HintStartListener replaces it on each hint run, and it is cancelled through
	 * SceneUtils on init, on dispose, on the back key and when the door opens.
	 */
	Timer timer;

	Timeline breathing;

	Texture textureBackground;
	Image imgBackground;

	SpriteBatch batch;

	OrthographicCamera camera;

	Image imgArrow;
	Texture textureArrow;
	
	
	Image imgGlobe;
	Image imgGlobe1;
	Texture textureGlobe1;
	Texture textureGlobe;
	
	// blocco testure pulsanti

	Texture sheetTextureButton;
	TextureRegion[] regionsTextureButton;
	
	// piccole freccette target
	TextureRegion[] regionsTextureMsgButton;
	Texture sheetButtonMsgTexture;
	
	// door texture
	Texture sheetTextureDoor;
	TextureRegion[] regionsTextureDoor;
	
	int sceneNumber = 16;
	/**
	 * Built once from sceneNumber during field initialization, giving "data/scene16a/"; changing
	 * sceneNumber afterwards does not update it.
	 */
	String assetDirectory = "data/scene" + sceneNumber + "a/";
	
	// 8 pulsanti del gioco
	Image[] imgTasti = new Image[8];

	Image[] imgPortaAnte = new Image[2];

	// order in which the buttons must be pressed
	int[] correctOrder = new int[] { 7, 1, 3, 4, 5, 6, 0, 2 };

	/**
	 * Count of correct taps so far, from 0 to 8; it indexes correctOrder for the next expected
	 * button.
	 */
	int progress = 0;

	/**
	 * Is -1 while no hint run is active; otherwise it is the position in correctOrder whose button
	 * the hint arrow shows.
	 */
	int hintIndex = -1;

	/**
	 * Button i sits at (btnX[i], btnY[i]), in two columns of four: the left column at x 23, the
	 * right at x 394, with the top row at y 610.
	 */
	int[] btnX = new int[] { 23, 23, 23, 23, 394, 394, 394, 394 };
	int[] btnY = new int[] { 610, 528, 437, 354, 610, 528, 437, 354 };
	/**
	 * Set once the door starts opening; from then on, taps on the buttons and the globe are
	 * ignored.
	 */
	boolean lastAction;

	public DoorSequenceScene() {
		init();
	}

	@Override
	public void init() {
		super.init();
		SceneUtils.cancelTimer(timer);
		progress = 0;
		hintIndex = -1;
		lastAction = false;
		SceneUtils.cancelTimer(timer);
	}
	/**
	 * Called from SequenceDoneListener after both door leaves reach zero width. The arrow is added
	 * at alpha 0 and tweened toward 1, then gets its exit listener and a pulse between scale 0.9
	 * and 1.
	 */
	final void showArrow() {
		stage.addActor(imgArrow);
		imgArrow.setColor(1f, 1f, 1f, 0);

		Timeline.createSequence().beginSequence().push(TweenFactory.to(imgArrow, 5, 2f)
				.target(1f)
				.ease(Linear.inOut))
				.end()
				.addCallback(new IntroDoneListener(this)).start(world);

		imgArrow.addListener(new ExitArrowClickListener(this));

		Timeline.createSequence().beginSequence()
				.push(TweenFactory.to(imgArrow, 3, .7f)
						.scale(.9f, .9f).ease(Linear.inOut))
				.push(TweenFactory.to(imgArrow, 3, .7f)
						.scale(1f, 1f).ease(Linear.inOut))
				.end()
				.repeat(-1, 0F).start(world);

	}
	/**
	 * touchTrail and batch are created in show(), so this expects show() to have run first.
	 */
	@Override
	public void dispose() {
		super.dispose();


		SceneUtils.dispose(sheetTextureDoor);	

		touchTrail.dispose();	
		batch.dispose();
		SceneUtils.dispose(textureBackground);
		SceneUtils.dispose(textureArrow);
		SceneUtils.dispose(stage);	
		SceneUtils.dispose(textureGlobe);
		SceneUtils.dispose(textureGlobe1);	
		SceneUtils.dispose(sheetButtonMsgTexture);
		SceneUtils.dispose(sheetTextureButton);
		SceneUtils.cancelTimer(timer);
	}
	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (world != null) {
			world.update(delta);
		}

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// The stage step is capped at 1/30 s, so a 0.2 s stall moves actors by only about 0.033 s;
		// the tween world above still gets the full delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		
		batch.end();
		// The hint timer is cancelled before SceneManager is asked to leave with target -1.
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneUtils.cancelTimer(timer);
			SceneManager.getInstance().showScene(this, -1);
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

		/* Blocco camera */
		camera = new OrthographicCamera();	
		// Fixed 480x800 virtual space that the StretchViewport scales to the window; all positions
		// below are in these units.
		camera.setToOrtho(false, 480, 800);		
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);		
		// show() may run more than once, so any old batch is disposed before a new one is made.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		/* Fine blocco camera */
		
		
		/* Blocco numeretti */
		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		/* Fine blocco numeretti */
		
		/* Blocco base background scene texture */
		
		textureBackground = new Texture(Gdx.files.internal(assetDirectory + "bg.jpg"));
		imgBackground = new Image(textureBackground);
		// Aligns the background's top edge with the top of the 800-unit screen.
		imgBackground.setPosition(0, 800 - imgBackground.getHeight());
		stage.addActor(imgBackground);

		/* Fine blocco */
		
		/* Blocco portone di aprire */
		sheetTextureDoor = new Texture(Gdx.files.internal(assetDirectory + "porta.jpg"));
		// The door sheet is cut into two equal halves side by side; row 0 of the split holds the
		// left leaf, then the right leaf.
		regionsTextureDoor = TextureRegion.split(sheetTextureDoor, 
				sheetTextureDoor.getWidth() / 2, sheetTextureDoor.getHeight())[0];
		
		for (int i = 0; i < imgPortaAnte.length; i++) {
			imgPortaAnte[i] = new Image(new TextureRegionDrawable(regionsTextureDoor[i]));
			if(i == 0)
			{
				// The left leaf has its origin on its left edge, so scaling its width to 0 folds
				// it toward the left.
				imgPortaAnte[i].setPosition(119, 327);
				imgPortaAnte[i].setOrigin(0, 0);
			}
			else
			{
				// The right leaf starts where the left one ends and has its origin on its own
				// right edge, so the two leaves part from the middle.
				imgPortaAnte[i].setPosition(imgPortaAnte[i - 1].getX() +  imgPortaAnte[i - 1].getWidth(), imgPortaAnte[i - 1].getY());
				imgPortaAnte[i].setOrigin(imgPortaAnte[1].getWidth(), 0); //Centre is different

			}
			stage.addActor(imgPortaAnte[i]);
		}
		
		/* Needed for hints */
		sheetButtonMsgTexture = new Texture(Gdx.files.internal(assetDirectory + "s.png"));
		// The hint sheet holds eight equal frames in a row; frame n marks button n, and
		// HintTimerTask picks the frame through correctOrder.
		regionsTextureMsgButton = TextureRegion.split(sheetButtonMsgTexture, 
				sheetButtonMsgTexture.getWidth() / 8, sheetButtonMsgTexture.getHeight())[0];

		textureGlobe1 = new Texture(Gdx.files.internal(assetDirectory + "mondo1.png"));
		imgGlobe1 = new Image(textureGlobe1);
		imgGlobe1.setPosition(8, 194);
		stage.addActor(imgGlobe1);

		textureGlobe = new Texture(Gdx.files.internal(assetDirectory + "mondo.png"));
		imgGlobe = new Image(textureGlobe);
		imgGlobe.setPosition(19, 230);
		SceneUtils.setCenterOrigin(imgGlobe);
		stage.addActor(imgGlobe);

		// Globe tween with target 360 about the globe's centered origin, set to repeat and started
		// at once.
		breathing = Timeline.createSequence().beginSequence()
				.push(TweenFactory.to(imgGlobe, 4, 10f)
						.target(360).ease(Linear.inOut))
				.end().repeat(-1, 0F);
		breathing.start(world);
		
		imgGlobe.addListener(new HintStartListener(this));

		// arrow

		textureArrow = new Texture(Gdx.files.internal("data/freccia.png"));
		// Created here, but added to the stage only by showArrow, after the door opens.
		imgArrow = new Image(textureArrow);
		
		imgArrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(imgArrow);
		
		
		// add buttons
		sheetTextureButton = new Texture(Gdx.files.internal(assetDirectory + "s1.png"));
		// Split the same way, one frame per button, so region i matches imgTasti[i].
		regionsTextureButton = TextureRegion.split(sheetTextureButton, 
				sheetTextureButton.getWidth() / 8, sheetTextureButton.getHeight())[0];

		for (int i = 0; i < imgTasti.length; i++) {
			imgTasti[i] = new Image(new TextureRegionDrawable(regionsTextureButton[i]));
			imgTasti[i].setPosition(btnX[i], btnY[i]);
			SceneUtils.setCenterOrigin(imgTasti[i]);
			// Each listener keeps its own index i, which DoorClickListener compares with
			// correctOrder.
			imgTasti[i].addListener(new DoorClickListener(this, i));
			stage.addActor(imgTasti[i]);		
		}
		
		// Starts on frame 0 and hidden; HintTimerTask swaps its frame and toggles its visibility.
		hintArrow = new Image(new TextureRegionDrawable(regionsTextureMsgButton[0]));
		hintArrow.setPosition(186f,  456);
		stage.addActor(hintArrow);
		hintArrow.setVisible(false);
		
		SceneUtils.showLevelIntro(stage, world, sceneNumber, regionsTextureDoor);
		touchTrail = new TouchTrailEffect(stage, camera, world);
	}
	
	/**
	 * Shared with DoorClickListener, which hides it when the door opens, and with HintTimerTask.
	 */
	Image hintArrow;
	
}
