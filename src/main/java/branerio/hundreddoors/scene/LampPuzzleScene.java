/*
 * Runs a lamp puzzle. show() builds the stage with two door halves, a button, four lamps and a
 * number label, and starts a timer whose RandomDigitTask picks a lamp index every second. Each
 * button press (LampButtonListener) steps only that lamp's state, moves it and calls checkAnswer.
 * When all four states equal answer, the timer stops, the doors and button tween, and
 * ArrowRevealCallback4 calls showArrow; clicking the arrow leads to the next scene id.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.FontManager;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class LampPuzzleScene extends GameScreen {

	/**
	 * sceneId names the asset folder, and the arrow click requests sceneId + 1.
	 */
	int sceneId = 83;
	String assetDir = "data/scene" + sceneId + "a/";

	SpriteBatch batch;
	OrthographicCamera camera;

	Texture backgroundTexture;
	Image background;

	Texture doorSheetTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages = new Image[2];

	Image arrowImage;
	Texture arrowTexture;

	Image buttonImage;
	Texture buttonTexture;

	Image[] lampImages = new Image[4];
	Texture lampTexture;
	// Each lamp cycles through four states, one step down per press
	int[] lampStates = new int[4];
	
	/**
	 * Base lamp positions, 117 units apart. State moves are offsets from these values, not from a
	 * lamp's current place.
	 */
	float[] lampX = { 34, 151, 268, 385 };
	float[] lampY = { 715, 715, 715, 715 };

	// Lamp states that open the door
	int[] answer = { 3, 1, 2, 0 };
	Timer timer;
	Label numberLabel;

	// Index of the lamp the button currently moves, re-rolled by the timer
	int currentValue = 0;

	TouchTrailEffect controller;

	public LampPuzzleScene() {
		init();
	}

	@Override
	public void init() {
		// Cancels any running timer and sets the lamp index back to 0 before the base reset,
		// because the timer task writes currentValue.
		SceneUtils.cancelTimer(timer);
		currentValue = 0;
		super.init();
	}

	final void showArrow() {
		// The arrow joins the stage only here, with alpha 0 before its tween starts, so it cannot
		// be seen or clicked before the puzzle is solved.
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence.create().parallel()
				.add(TweenFactory.createTween(arrowImage, 5, 2).setTarget(1).setEasing(Linear.inOut))
				.end().setCallback(new ArrowShownCallback(this)).start(world);

		arrowImage.addListener(new ArrowClickListener19(this));


		// Two 0.7 steps take the arrow to (.9, .9) and back to (1, 1), with repeat(-1, 0) on the
		// whole sequence.
		ActionSequence.create().sequence()
				.add(TweenFactory.createTween(arrowImage, 3, .7f).setValues(.9f, .9f)
						.setEasing(Linear.inOut))
				.add(TweenFactory.createTween(arrowImage, 3, .7f).setValues(1, 1)
						.setEasing(Linear.inOut))

						.end()
								.repeat(-1, 0).start(world);
	}

	/**
	 * Every lamp is compared with no early exit. For example, states {3, 1, 2, 1} fail only on the
	 * last lamp, whose answer is 0.
	 */
	final void checkAnswer() {
		boolean solved = true;
		for (int i = 0; i < lampStates.length; i++) {
			if (lampStates[i] != answer[i]) {
				solved = false;
			}
		}
		if (solved) {
			SceneUtils.cancelTimer(timer);
			// Disabling the button stops later presses from changing states or starting the door
			// sequence again.
			buttonImage.setTouchable(Touchable.disabled);
			SceneUtils.cancelTimer(timer);
			numberLabel.setVisible(false);
			SoundManager.getInstance().playDoorOpen();

			// The two door halves and then the button tween one after another, and the arrow is
			// revealed only when the whole sequence ends.
			ActionSequence.create().sequence()
					.add(TweenFactory
							.createTween(doorImages[0], 3, 1.2f)
							.setValues(0, 1)
							.setEasing(Linear.inOut))
					.add(TweenFactory
							.createTween(doorImages[1], 3, 1.2f)
							.setValues(0, 1)
							.setEasing(Linear.inOut))

					.add(TweenFactory
							.createTween(buttonImage, 5, 1.2f)
							.setTarget(0)
							.setEasing(Linear.inOut))
					.end()
							.setCallback(new ArrowRevealCallback4(this)).start(world);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorSheetTexture);
		controller.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.cancelTimer(timer);
		SceneUtils.dispose(buttonTexture);
		SceneUtils.dispose(lampTexture);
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

		if (world != null) {
			world.update(delta);
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Actors advance by at most 1/30 per frame, so a 0.1 stall moves them only about 0.033.
		// world.update still gets the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		batch.begin();
		stage.draw();
		batch.end();

		// The timer is stopped before leaving so that RandomDigitTask no longer writes to this
		// scene.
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
		// All coordinates below are in this fixed 480 × 800 space, which StretchViewport scales to
		// the screen.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, sceneId);

		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		doorSheetTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Cuts the sheet into two equal halves side by side; row 0 holds the left and the right
		// door.
		doorRegions = TextureRegion.split(doorSheetTexture, doorSheetTexture.getWidth() / 2, doorSheetTexture.getHeight())[0];

		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));

			if (i == 0) {
				doorImages[i].setPosition(114, 316);
				doorImages[i].setOrigin(0, 0);
			} else {

				// The right half sits flush against the left half. Its origin is at its own right
				// edge and the left half's origin is at its left edge, so each pivots on its outer
				// side.
				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}

			stage.addActor(doorImages[i]);
		}

		buttonTexture = new Texture(Gdx.files.internal(assetDir + "pulsante.png"));
		buttonImage = new Image(buttonTexture);
		buttonImage.setPosition(-2, 459);
		stage.addActor(buttonImage);

		buttonImage.addListener(new LampButtonListener(this));

		lampTexture = new Texture(Gdx.files.internal(assetDir + "lamp2.png"));

		for (int i = 0; i < lampImages.length; i++) {
			lampImages[i] = new Image(lampTexture);

			lampImages[i].setPosition(lampX[i], lampY[i]);

			SceneUtils.setCenterOrigin(lampImages[i]);

			stage.addActor(lampImages[i]);

			lampStates[i] = 0;
		}

		timer = new Timer();
		// The first run comes at once, then one run every second, with a repeat count of 999999.
		timer.scheduleTask(new RandomDigitTask(this), 0, 1, 999999);

		timer.start();

		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrowImage);

		numberLabel = new Label("" + currentValue, new LabelStyle(FontManager.getInstance().getDefaultFont(), Color.WHITE));
		numberLabel.setPosition(21, 466);
		stage.addActor(numberLabel);

		SceneUtils.setCenterOrigin(numberLabel);
		// The label takes no touches, so it never catches input meant for the actors under it.
		numberLabel.setTouchable(Touchable.disabled);

		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);

		controller = new TouchTrailEffect(stage, camera, world);
	}

}
