/*
 * Scene 95 is a puzzle in which seven figures must end up so that currentOrder equals targetOrder.
 * show() builds the stage: background, two door halves, a statue frame, seven DraggableImage3
 * figures and an arrow that is not yet added. It also starts a timer that runs RandomFaceTask
 * every 3 s. checkFigures compares currentOrder with targetOrder over every entry. A full match
 * disables the figures and opens the doors, then IntroCallback2 calls showArrow. A wrong but fully
 * filled placement resets every figure. Clicking the arrow leads to the next scene.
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class FigurePuzzleScreen extends GameScreen {
	/**
	 * Also feeds the number panel, the level intro, the transition, and the next scene number
	 * (sceneNumber + 1).
	 */
	int sceneNumber = 95;
	/**
	 * Computed once during field initialisation as "data/scene95a/", so reassigning sceneNumber
	 * later does not change it.
	 */
	String assetDir = "data/scene" + sceneNumber + "a/";
	OrthographicCamera camera;
	Texture bgTexture;
	Image bgImage;
	Texture portaTexture;
	/**
	 * Left and right halves of porta.jpg, passed to the intro and transition helpers as well as
	 * used for the doors.
	 */
	TextureRegion[] portaRegions;
	Image[] figureImages = new Image[7];
	Image[] doorImages = new Image[2];
	Texture figureTexture;
	TextureRegion[] figureRegions;
	Texture arrowTexture;
	Image arrowImage;
	SpriteBatch batch;
	TouchTrailEffect hud;
	/**
	 * Home coordinates of figure i: figure 0 starts at (-7, 177). checkFigures puts each figure
	 * back here after a wrong complete placement.
	 */
	float[] xPositions = { -7, 48, 138, 291, 125, -4, 333 };
	float[] yPositions = { 177, 197, 187, 193, 199, 200, 210 };
	/**
	 * An entry of -1 means nothing has been recorded for it. show() and a failed full check reset
	 * every entry to -1.
	 */
	int[] currentOrder = new int[7];
	/**
	 * The solution requires entry i to equal i for all seven entries.
	 */
	int[] targetOrder = new int[] { 0, 1, 2, 3, 4, 5, 6 };
	Texture statiTexture;
	TextureRegion[] statiRegions;
	Image statiImage;
	Timer timer;
	int state = 0;
	boolean busy = false;

	public FigurePuzzleScreen() {
		init();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		// Update
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Tween sequences are started on world, so updating it advances them; this step is skipped
		// while world is null.
		if (world != null) {
			world.update(delta);
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Uses the frame delta capped at 1/30 s, so a 0.2 s stall advances actors by only about
		// 0.033 s.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();
		// Cancels the statue timer before leaving, so the task stops running once scene -1 is
		// requested.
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
		camera = new OrthographicCamera();
		int virtualWidth = 480;
		int virtualHeight = 800;
		camera.setToOrtho(false, virtualWidth, virtualHeight);
		// StretchViewport maps the 480×800 virtual area onto any screen size, so every position
		// set below is in virtual units.
		Viewport viewport = new StretchViewport(virtualWidth, virtualHeight, camera);
		stage = new Stage(viewport);
		Gdx.input.setInputProcessor(stage);
		// show() can run more than once, so the previous batch is disposed before a new one
		// replaces it.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		// setup number panel
		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		// setup bg
		bgTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		bgImage = new Image(bgTexture);
		// Aligns the background's top edge with y = 800. For example, a 1000-high image would sit
		// at y = -200.
		bgImage.setPosition(0, virtualHeight - bgImage.getHeight());
		stage.addActor(bgImage);
		// setup porte
		portaTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Splitting into two equal columns and taking row 0 yields [left door, right door].
		portaRegions = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));
			// The left door is placed at (112, 308) and scales about its bottom-left corner.
			if (i == 0) {
				doorImages[i].setPosition(112, 308);
				doorImages[i].setOrigin(0, 0);
			} else {
				// The right door sits flush against the left one and takes its origin at its own
				// right edge, so an X-scale to 0 opens it toward the right.
				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		// setup statue
		statiTexture = new Texture(Gdx.files.internal(assetDir + "stati.png"));
		// statue.png is cut into seven equal frames; the image starts on frame 0.
		statiRegions = TextureRegion.split(statiTexture, statiTexture.getWidth() / 7, statiTexture.getHeight())[0];
		statiImage = new Image(new TextureRegionDrawable(statiRegions[0]));
		statiImage.setPosition(145, 329);
		SceneUtils.setCenterOrigin(statiImage);
		stage.addActor(statiImage);
		// setup figures
		figureTexture = new Texture(Gdx.files.internal(assetDir + "figure.png"));
		figureRegions = TextureRegion.split(figureTexture, figureTexture.getWidth() / 7, figureTexture.getHeight())[0];
		for (int i = 0; i < figureImages.length; i++) {
			// Each figure is a DraggableImage3 given this screen and its index i.
			figureImages[i] = new DraggableImage3(this, new TextureRegionDrawable(figureRegions[i]), i);
			figureImages[i].setPosition(xPositions[i], yPositions[i]);
			// Every entry starts empty, so checkFigures sees neither a match nor a full placement
			// until entries are set.
			currentOrder[i] = -1;
			stage.addActor(figureImages[i]);
		}
		// setup arrow
		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(143, 326);
		SceneUtils.setCenterOrigin(arrowImage);
		// The arrow is prepared here but joins the stage only in showArrow.
		SceneUtils.showLevelIntro(stage, world, sceneNumber, portaRegions);
		// setup hud
		hud = new TouchTrailEffect(stage, camera, world);
		// setup statue changer
		timer = new Timer();
		// libGDX Timer arguments: first run with no delay, then every 3 s, repeating 9999 times.
		timer.scheduleTask(new RandomFaceTask(this), 0, 3, 9999);
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(portaTexture);
		hud.dispose();
		batch.dispose();
		SceneUtils.dispose(bgTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(figureTexture);
		// Cancelling the timer here keeps the statue task from running against a disposed screen.
		SceneUtils.cancelTimer(timer);
		SceneUtils.dispose(statiTexture);
	}

	@Override
	public void init() {
		// Stops any statue timer left from an earlier show() before the base state is reset.
		SceneUtils.cancelTimer(timer);
		state = 0;
		super.init();
	}

	// check if puzzle is solved
	final void checkFigures() {
		// checkOK means every entry matches targetOrder; cleanCheck means no entry is -1. The loop
		// never breaks, so both flags cover all seven entries.
		boolean checkOK = true;
		boolean cleanCheck = true;
		for (int i = 0; i < targetOrder.length; i++) {
			if (targetOrder[i] != currentOrder[i]) {
				checkOK = false;
			}
			if (currentOrder[i] == -1) {
				cleanCheck = false;
			}
		}
		if (checkOK) {
			// The statue changer is stopped before the statue is hidden, and figures are locked so
			// the solved layout cannot be changed.
			SceneUtils.cancelTimer(timer);
			// disable figures
			for (Image i : figureImages) {
				i.setTouchable(Touchable.disabled);
			}
			statiImage.setVisible(false);
			// After the doors finish opening, IntroCallback2 calls showArrow.
			SoundManager.getInstance().playDoorOpen();
			// tween type 3 scales the doors
			ActionSequence.create().then().add(TweenFactory.tween(doorImages[0], 3, 1.2f).target(0, 1).ease(Linear.inOut)).add(TweenFactory.tween(doorImages[1], 3, 1.2f).target(0, 1).ease(Linear.inOut)).end().onComplete(new IntroCallback2(this)).start(world);
		} else if (cleanCheck) {
			// Every entry is filled but the order is wrong. Each figure gets its home position,
			// scale 1, full alpha and visibility back, and its entry returns to -1. A partly
			// filled board triggers neither branch.
			SoundManager.getInstance().playError();
			for (int i = 0; i < figureImages.length; i++) {
				figureImages[i].setScale(1, 1);
				figureImages[i].setPosition(xPositions[i], yPositions[i]);
				SceneUtils.setAlpha(figureImages[i], 1.0f);
				figureImages[i].setVisible(true);
				currentOrder[i] = -1;
			}
		}
	}

	// show final arrow
	final void showArrow() {
		// The arrow is added only now, fully transparent, and fades to alpha 1 over 2 s.
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence.create().parallel().add(TweenFactory.tween(arrowImage, 5, 2f).alpha(1).ease(Linear.inOut)).end().onComplete(new NoOpFigureCallback(this)).start(world);
		// The next-level listener is attached at once, so the arrow accepts clicks while it is
		// still fading in.
		arrowImage.addListener(new FigureNextLevelListener2(this));
		// Endless pulse: scale to 0.9 over 0.7 s, back to 1 over 0.7 s, with repeat(-1) looping it
		// with no delay.
		ActionSequence.create().sequence().add(TweenFactory.tween(arrowImage, 3, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut)).add(TweenFactory.tween(arrowImage, 3, 0.7f).target(1, 1).ease(Linear.inOut)).end().repeat(-1, 0.0f).start(world);
	}

}
