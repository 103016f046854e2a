/*
 * Runs a combination lock entered by swipes. show() builds two door halves and a row of nine step
 * lights, then chains a SwipeDetector behind the stage so that SequenceInputListener turns swipes
 * into checkPress calls. Each correct input lights one step, and a wrong input clears all lit
 * steps. After the ninth correct input the doors tween, and SequenceSolvedCallback calls
 * showArrow, whose arrow leads to the next scene id.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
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
import branerio.hundreddoors.core.SwipeDetector;
import branerio.hundreddoors.easing.Linear;

public class SequenceLockScene extends GameScreen {

	int sceneId = 84;
	String assetDir = "data/scene" + sceneId + "a/";

	SpriteBatch batch;
	OrthographicCamera camera;

	Texture backgroundTexture;
	Image background;

	Image arrowImage;
	Texture arrowTexture;

	Texture doorSheetTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages = new Image[2];

	Texture confermaTexture;
	TextureRegion[] stepRegions;
	/**
	 * There is one light per entry of sequence, and checkPress indexes both with stepIndex, so the
	 * two arrays must stay the same length.
	 */
	Image[] stepImages = new Image[9];
	/**
	 * Counts the correct inputs entered so far, from 0 up to sequence.length.
	 */
	int stepIndex = 0;

	// Inputs that must be entered in order to open the door
	int[] sequence = { 3, 1, 1, 3, 1, 3, 3, 1, 3 };

	public SequenceLockScene() {
		init();
	}

	final void showArrow() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence.create().parallel()
				.add(TweenFactory.createTween(arrowImage, 5, 2).setTarget(1).setEasing(Linear.inOut))
				.end().setCallback(new SequenceArrowShownCallback(this)).start(world);

		arrowImage.addListener(new SequenceArrowClickListener(this));


		ActionSequence.create().sequence()
				.add(TweenFactory.createTween(arrowImage, 3, .7f).setValues(.9f, .9f)
						.setEasing(Linear.inOut))
				.add(TweenFactory.createTween(arrowImage, 3, .7f).setValues(1, 1)
						.setEasing(Linear.inOut))

						.end()
								.repeat(-1, 0).start(world);
	}

	@Override
	public void init() {
		// Every reset restarts the entry from the first step.
		stepIndex = 0;
		super.init();
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorSheetTexture);
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(confermaTexture);
		if (batch != null) {
			batch.dispose();
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	/**
	 * Input 1 is a left swipe and 3 is a right swipe, so the sequence reads right, left, left,
	 * right, left, right, right, left, right.
	 */
	final void checkPress(int input) {
		// Once all nine inputs are in, further swipes are ignored, so the door sequence starts
		// only once.
		if (stepIndex == sequence.length) {
			return;
		}
		// A wrong input is not credited as a new first step. After 3, 1, a swipe of 3 (1 expected)
		// resets stepIndex to 0, even though 3 would start the sequence.
		if (sequence[stepIndex] != input) {
			SoundManager.getInstance().playError();
			// Only the lights already lit, those below stepIndex, go back to region 0.
			for (int i = 0; i < stepIndex; i++) {
				stepImages[i].setDrawable(new TextureRegionDrawable(stepRegions[0]));
			}
			stepIndex = 0;
			return;
		}

		SoundManager.getInstance().playBeep();

		stepImages[stepIndex].setDrawable(new TextureRegionDrawable(stepRegions[1]));

		stepIndex++;

		if (stepIndex == sequence.length) {
			SoundManager.getInstance().playDoorOpen();

			// When both door halves have tweened in turn, SequenceSolvedCallback shows the arrow.
			ActionSequence.create().sequence()
					.add(TweenFactory
							.createTween(doorImages[0], 3, 1.2f)
							.setValues(0, 1).setEasing(Linear.inOut))
					.add(TweenFactory
							.createTween(doorImages[1], 3, 1.2f)
							.setValues(0, 1).setEasing(Linear.inOut))
					.end()
							.setCallback(new SequenceSolvedCallback(this)).start(world);
		}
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

		// Actor time is capped at 1/30 per frame, while world.update gets the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		batch.begin();
		stage.draw();
		batch.end();

		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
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
		doorRegions = TextureRegion.split(doorSheetTexture, doorSheetTexture.getWidth() / 2, doorSheetTexture.getHeight())[0];

		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));

			if (i == 0) {
				doorImages[i].setPosition(114, 316);
				doorImages[i].setOrigin(0, 0);
			} else {

				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				// The right door sits flush with the left one. Its origin is on its right edge and
				// the left door's origin is on its left edge, so each pivots on its outer side.
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}

			stage.addActor(doorImages[i]);
		}

		confermaTexture = new Texture(Gdx.files.internal(assetDir + "conferma.png"));
		// The sheet is split into two regions: 0 marks an open step and 1 a completed one.
		stepRegions = TextureRegion.split(confermaTexture, confermaTexture.getWidth() / 2, confermaTexture.getHeight())[0];

		for (int i = 0; i < stepImages.length; i++) {
			stepImages[i] = new Image(new TextureRegionDrawable(stepRegions[0]));
			// Lights are spaced 25 apart from x 121, so the ninth sits at 121 + 8 × 25 = 321.
			stepImages[i].setPosition(121 + i * 25, 698);
			SceneUtils.setCenterOrigin(stepImages[i]);
			stage.addActor(stepImages[i]);
		}

		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrowImage);

		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);

		// The multiplexer starts from the processor set just above, the stage. The stage therefore
		// gets each event first, and the SwipeDetector gets it only when the stage leaves it
		// unhandled; this line must come after setInputProcessor(stage).
		InputMultiplexer multiplexer = new InputMultiplexer(Gdx.input.getInputProcessor());

		multiplexer.addProcessor(new SwipeDetector(new SequenceInputListener(this)));

		Gdx.input.setInputProcessor(multiplexer);

	}

}
