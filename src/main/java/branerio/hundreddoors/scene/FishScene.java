/*
 * Runs a feeding puzzle: show lays out five draggable fish, a mouth and two doors, and each
 * FishDragListener records a fed fish in placedFish at placedCount. After the fifth feed
 * checkFishOrder compares placedFish with correctOrder. A mismatch sends every fish home and
 * clears the record; a match hides the mouth and opens the doors. FishOpenedCallback then calls
 * showMouth to fade in the exit arrow, which FishExitListener handles.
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
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class FishScene extends GameScreen {

	Image background;
	Texture backgroundTexture;
	SpriteBatch batch;
	Image mouth;
	Texture mouthTexture;

	OrthographicCamera camera;

	Image arrow;
	Texture arrowTexture;

	Texture fishTexture;
	TextureRegion[] fishRegions;

	Texture doorTexture;
	TextureRegion[] doorRegions;

	int sceneNumber = 70;
	/**
	 * Built at field initialization from sceneNumber, giving "data/scene70a/".
	 */
	String scenePath = "data/scene" + sceneNumber + "a/";
	TouchTrailEffect controls;

	Image[] fishes = new Image[5];
	Image[] doors = new Image[2];
	/**
	 * Fish indices in feeding order, with -1 marking an empty slot; placedCount is the next slot
	 * to fill.
	 */
	int[] placedFish = new int[5];
	// order in which the fish have to be fed to the mouth
	int[] correctOrder = {4, 3, 2, 0, 1};
	/**
	 * Tolerance passed to isWithin on each axis around (dropX, dropY), in 480 x 800 stage units.
	 */
	int dropSize = 70;
	int dropX = 189, dropY = 447;
	/**
	 * Home lower-left position of each fish by index, where misses and failed rounds send it back.
	 */
	float[] fishHomeX = {28, 84, 146, 162, 220, 264, 312, 367};
	float[] fishHomeY = {243, 219, 201, 259, 223, 190, 240, 200};
	int placedCount = 0;

	public FishScene() {
		init();
	}

	/**
	 * The caller passes the fish's lower-left corner. Both axes must be within dropSize of the
	 * drop point, as isWithin decides.
	 */
	final boolean isOverDrop(float x, float y) {
		return SceneUtils.isWithin(dropX, x, dropSize) && SceneUtils.isWithin(dropY, y, dropSize);
	}

	/**
	 * Element-wise check of all five slots: feeding 4, 3, 2, 0, 1 in that order passes, while 4,
	 * 3, 2, 1, 0 fails at slot 3 and resets.
	 */
	final void checkFishOrder() {
		boolean allOrdered = true;
		for (int i = 0; i < placedFish.length; i++) {
			if (placedFish[i] != correctOrder[i]) {
				allOrdered = false;
			}
		}
		if (!allOrdered) {
			SoundManager.getInstance().playError();
			// Each fish is shown again and tweened over 1 s back home from wherever it was hidden,
			// and its slot is cleared so the next round starts empty.
			for (int i = 0; i < fishes.length; i++) {
				fishes[i].setVisible(true);
				ActionSequence.create().sequence()
						.add(TweenFactory.create(fishes[i], 1, 1).target(fishHomeX[i], fishHomeY[i]).ease(Linear.inOut))
						.end().start(world);
				placedFish[i] = -1;
			}
			placedCount = 0;
		} else {
			mouth.setVisible(false);
			SoundManager.getInstance().playDoorOpen();
			// Both doors tween together over 1.2 s toward (0, 1); FishOpenedCallback fires once
			// both complete.
			ActionSequence.create().parallel()
					.add(TweenFactory.create(doors[0], 3, 1.2f).target(0, 1).ease(Linear.inOut))
					.add(TweenFactory.create(doors[1], 3, 1.2f).target(0, 1).ease(Linear.inOut))
					.end().onComplete(new FishOpenedCallback(this)).start(world);
		}
	}

	/**
	 * Reveals the exit arrow: alpha is forced to 0 before a 2 s fade, the exit listener is
	 * attached at once so taps work mid-fade, and a pulse of two 0.7 s tweens is handed to
	 * repeat(-1, 0).
	 */
	final void showMouth() {
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);
		ActionSequence.create().sequence()
				.add(TweenFactory.create(arrow, 5, 2).alpha(1).ease(Linear.inOut))
				.end().onComplete(new FishEmptyCallback(this)).start(world);
		arrow.addListener(new FishExitListener(this));
		ActionSequence.create().sequence()
				.add(TweenFactory.create(arrow, 3, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut))
				.add(TweenFactory.create(arrow, 3, 0.7f).target(1, 1).ease(Linear.inOut))
				.end().repeat(-1, 0).start(world);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		controls.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(fishTexture);
		SceneUtils.dispose(mouthTexture);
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
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (world != null) world.update(delta);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Actor time step is clamped to 1/30 s, so a 0.1 s hitch advances actions by about 0.033
		// s, while world above gets the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();
		if (Gdx.input.isKeyJustPressed(Keys.BACK))
			SceneManager.getInstance().showScene(this, -1);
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
		NumberPanel.getInstance().setup(stage, this, sceneNumber);

		backgroundTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
		background = new Image(backgroundTexture);
		// The camera is y-up, so 800 minus the height puts the background's top at the top of the
		// screen.
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
		doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			// Door 0 pivots on its lower-left corner and door 1, flush to its right, on its
			// lower-right corner, so both pivot on their outer edges.
			if (i == 0) {
				doors[i].setPosition(114, 316);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}
			stage.addActor(doors[i]);
		}

		mouthTexture = new Texture(Gdx.files.internal(scenePath + "bocca.png"));
		mouth = new Image(mouthTexture);
		mouth.setPosition(112, 356);
		SceneUtils.setCenterOrigin(mouth);
		stage.addActor(mouth);

		fishTexture = new Texture(Gdx.files.internal(scenePath + "pesci.png"));
		// The sheet is split into five equal-width frames, one per fish index.
		fishRegions = TextureRegion.split(fishTexture, fishTexture.getWidth() / 5, fishTexture.getHeight())[0];
		// Resetting the count and every slot on each show makes a revisit start with nothing fed.
		placedCount = 0;
		for (int i = 0; i < fishes.length; i++) {
			placedFish[i] = -1;
			fishes[i] = new DraggableFish(this, new TextureRegionDrawable(fishRegions[i]), i);
			// Pulse length grows 0.2 s per index, from 0.7 s for fish 0 to 1.5 s for fish 4, so
			// the fish move out of step; each pulse tweens toward (0.8, 1) and back.
			ActionSequence.create().sequence()
					.add(TweenFactory.create(fishes[i], 3, 0.7f + (float) (i * 0.2)).target(0.8f, 1).ease(Linear.inOut))
					.add(TweenFactory.create(fishes[i], 3, 0.7f + (float) (i * 0.2)).target(1, 1).ease(Linear.inOut))
					.end().repeat(-1, 0).start(world);
			fishes[i].setPosition(fishHomeX[i], fishHomeY[i]);
			SceneUtils.setCenterOrigin(fishes[i]);
			stage.addActor(fishes[i]);
		}

		// Built here but added to the stage only by showMouth.
		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrow);

		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);
		controls = new TouchTrailEffect(stage, camera, world);
	}
}
