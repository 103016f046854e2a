/*
 * Runs scene 99, where eight buttons must be pressed in a fixed sixteen-step order to open a door.
 * show builds the stage, door halves, buttons and arrow, and gives each button a
 * SequenceButtonListener that checks its index against solution[step] and updates the step and
 * solved fields kept here. On the last match the listener tweens both door halves, and
 * SequenceSolvedCallback2 then calls showArrow. render advances the world and stage each frame.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class ButtonSequenceScene extends GameScreen {
	Image tipImage;
	Timer timer;
	Image rodImage;
	Texture rodTexture;
	Image backgroundImage;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;
	Image arrowImage;
	Texture arrowTexture;
	Texture buttonSheetTexture;
	Texture doorTexture;
	TextureRegion[] doorFrames;
	Image buttonImage;
	Texture buttonTexture;
	TouchTrailEffect sceneHelper;
	/**
	 * Must stay declared before assetFolder: field initializers run in order, so assetFolder reads
	 * 99 here and builds data/scene99a/; declared after it, it would read 0.
	 */
	int sceneNumber = 99;
	String assetFolder = ("data/scene" + this.sceneNumber) + "a/";
	Image[] buttons = new Image[8];
	TextureRegion[] buttonFrames = new TextureRegion[8];
	Image[] doorImages = new Image[2];
	// Order in which the buttons must be pressed to open the door
	int[] solution = new int[]{7, 1, 3, 4, 5, 6, 0, 2, 0, 7, 6, 1, 3, 2, 4, 5};
	/**
	 * Count of correct presses so far, and also the index into solution of the next expected
	 * button; it stays below 16 while solved is false.
	 */
	int step = 0;
	int lastPressed = -1;
	/**
	 * Button positions by index: 0 to 3 form the left column at x 23, running down from y 610 to y
	 * 346, and 4 to 7 form the right column at x 394 in the same rows.
	 */
	int[] buttonX = new int[]{23, 23, 23, 23, 394, 394, 394, 394};
	int[] buttonY = new int[]{610, 521, 434, 346, 610, 521, 434, 346};
	/**
	 * Set once the sequence completes; listeners then ignore clicks apart from playing the sound.
	 */
	boolean solved = false;

	public ButtonSequenceScene() {
		init();
	}

	/**
	 * The arrow is added fully transparent and tweened to alpha 1 over 2.0 s. Its click listener
	 * is attached at once rather than on completion, so it can be tapped mid-fade. A second chain
	 * tweens it toward (0.9, 0.9) and back to (1, 1), 0.7 s each, repeated via repeat(-1, 0).
	 */
	final void showArrow() {
		this.stage.addActor(this.arrowImage);
		this.arrowImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		ActionSequence.obtain().parallel().push(TweenFactory.create(this.arrowImage, 5, 2.0f).alpha(1.0f).ease(Linear.inOut)).end().onComplete(
			new DoorCallback(this)).start(this.world);
		this.arrowImage.addListener(new DoorAdvanceListener(this));
		ActionSequence.obtain().push(TweenFactory.create(this.arrowImage, 3, 0.7f).to(0.9f, 0.9f).ease(Linear.inOut)).push(
			TweenFactory.create(this.arrowImage, 3, 0.7f).to(1.0f, 1.0f).ease(Linear.inOut)).repeat(-1, 0.0f).start(this.world);
	}

	/**
	 * Returns the puzzle to its start (no correct presses, no last press, unsolved) and cancels
	 * any pending timer.
	 */
	@Override
	public void init() {
		super.init();
		SceneUtils.cancelTimer(this.timer);
		this.step = 0;
		this.lastPressed = -1;
		this.solved = false;
		SceneUtils.cancelTimer(this.timer);
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(this.doorTexture);
		this.sceneHelper.dispose();
		SceneUtils.dispose(this.backgroundTexture);
		SceneUtils.dispose(this.arrowTexture);
		SceneUtils.dispose(this.stage);
		SceneUtils.dispose(this.buttonSheetTexture);
		SceneUtils.cancelTimer(this.timer);
		SceneUtils.dispose(this.rodTexture);
		SceneUtils.dispose(this.buttonTexture);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	/**
	 * Clears to opaque black and advances the world by the full delta, but steps the stage by at
	 * most 0.033333335 s, so after a 0.1 s stall actors move only about 1/30 s. The back key
	 * cancels the timer and leaves for scene -1.
	 */
	@Override
	public void render(float f) {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(16384);
		if (this.world != null) {
			this.world.update(f);
		}
		this.camera.update();
		this.batch.setProjectionMatrix(this.camera.combined);
		this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f));
		this.batch.begin();
		this.stage.draw();
		this.batch.end();
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			SceneUtils.cancelTimer(this.timer);
			SceneManager.getInstance().showScene(this, -1);
		}
	}

	@Override
	public void resize(int i, int i2) {
	}

	@Override
	public void resume() {
	}

	/**
	 * Builds everything in a fixed 480 by 800 world stretched to the screen. The stage becomes the
	 * input processor so the button, rod and arrow listeners receive touches. Any earlier
	 * SpriteBatch is disposed so a repeat call does not leak it.
	 */
	@Override
	public void show() {
		this.camera = new OrthographicCamera();
		this.camera.setToOrtho(false, 480.0f, 800.0f);
		this.stage = new Stage(new StretchViewport(480.0f, 800.0f, this.camera));
		Gdx.input.setInputProcessor(this.stage);
		if (this.batch != null) this.batch.dispose();
		this.batch = new SpriteBatch();
		NumberPanel.getInstance().setup(this.stage, this, this.sceneNumber);
		this.backgroundTexture = new Texture(Gdx.files.internal(this.assetFolder + "bg.jpg"));
		this.backgroundImage = new Image(this.backgroundTexture);
		this.backgroundImage.setPosition(0.0f, 800.0f - this.backgroundImage.getHeight());
		this.stage.addActor(this.backgroundImage);
		this.doorTexture = new Texture(Gdx.files.internal(this.assetFolder + "porta.jpg"));
		// Splits porta.jpg into one row of two equal halves; row 0 holds the left and right door
		// frames.
		this.doorFrames = TextureRegion.split(this.doorTexture, this.doorTexture.getWidth() / 2, this.doorTexture.getHeight())[0];
		for (int i = 0; i < this.doorImages.length; i++) {
			this.doorImages[i] = new Image(new TextureRegionDrawable(this.doorFrames[i]));
			// The left half sits at (113, 319) with its origin at its lower-left corner. The right
			// half starts at the left half's right edge with its origin at its own lower-right
			// corner, so each half is anchored at its outer edge.
			if (i == 0) {
				this.doorImages[i].setPosition(113.0f, 319.0f);
				this.doorImages[i].setOrigin(0.0f, 0.0f);
			} else {
				this.doorImages[i].setPosition(this.doorImages[i - 1].getX() + this.doorImages[i - 1].getWidth(), this.doorImages[i - 1].getY());
				this.doorImages[i].setOrigin(this.doorImages[1].getWidth(), 0.0f);
			}
			this.stage.addActor(this.doorImages[i]);
		}
		this.buttonSheetTexture = new Texture(Gdx.files.internal(this.assetFolder + "s.png"));
		this.buttonFrames = TextureRegion.split(this.buttonSheetTexture, this.buttonSheetTexture.getWidth() / 8, this.buttonSheetTexture.getHeight())[0];
		this.buttonTexture = new Texture(Gdx.files.internal(this.assetFolder + "pulsante.png"));
		this.buttonImage = new Image(this.buttonTexture);
		this.buttonImage.setPosition(14.0f, 277.0f);
		SceneUtils.setCenterOrigin(this.buttonImage);
		this.stage.addActor(this.buttonImage);
		this.buttonImage.addListener(new DoorSpinStartListener(this));
		this.rodTexture = new Texture(Gdx.files.internal(this.assetFolder + "asta.png"));
		this.rodImage = new Image(this.rodTexture);
		this.rodImage.setPosition(227.0f, 200.0f);
		SceneUtils.setCenterOrigin(this.rodImage);
		this.stage.addActor(this.rodImage);
		SceneUtils.addDoorListener(this.rodImage, 0);
		this.arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		this.arrowImage = new Image(this.arrowTexture);
		this.arrowImage.setPosition(143.0f, 339.0f);
		SceneUtils.setCenterOrigin(this.arrowImage);
		for (int i2 = 0; i2 < this.buttons.length; i2++) {
			this.buttons[i2] = new Image(new TextureRegionDrawable(this.buttonFrames[i2]));
			this.buttons[i2].setPosition(this.buttonX[i2], this.buttonY[i2]);
			SceneUtils.setCenterOrigin(this.buttons[i2]);
			this.buttons[i2].addListener(new SequenceButtonListener(this, i2));
			this.stage.addActor(this.buttons[i2]);
		}
		this.tipImage = new Image(new TextureRegionDrawable(this.buttonFrames[0]));
		this.tipImage.setPosition(210.0f, 471.0f);
		SceneUtils.setCenterOrigin(this.tipImage);
		this.stage.addActor(this.tipImage);
		this.tipImage.setVisible(false);
		SceneUtils.showLevelIntro(this.stage, this.world, this.sceneNumber, this.doorFrames);
		this.sceneHelper = new TouchTrailEffect(this.stage, this.camera, this.world);
	}
}
