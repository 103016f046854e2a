/*
 * Runs a four-digit code lock level on a 480x800 stage. show builds the background, two door
 * halves, four tappable digit labels and a hidden next button. Each tap goes through
 * DigitClickListener5, which bumps one digit and calls checkCodeSolved. A match plays a bell and
 * queues grow-and-fade tweens on the labels, with CodeUnlockCallback set as that sequence's
 * callback; it shrinks the doors and registers CodeRevealCallback, which calls showNextButton. The
 * fields are package-visible because those helper classes read and write them directly.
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
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.FontManager;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class CodeLockScreen extends GameScreen {
	int level = 69;
	/**
	 * Field initializers run in order, so level is already 69 here and this becomes
	 * "data/scene69a/".
	 */
	String assetPath = "data/scene" + level + "a/";

	Image background;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;

	Image nextButton;
	Texture nextButtonTexture;

	Texture doorsTexture;
	TextureRegion[] doorRegions;

	TouchTrailEffect overlay;

	Label[] digitLabels = new Label[4];
	/**
	 * This is the code the player must reach. enteredCode starts as all zeros, so digit 0 needs
	 * five taps to show 5.
	 */
	int[] targetCode = new int[] { 5, 6, 4, 8 };
	Image[] doorImages = new Image[2];

	/**
	 * Paired by index with digitY to give a 2x2 grid: indices 0 and 1 sit on the upper row at y
	 * 558, and 2 and 3 below at y 356.
	 */
	int[] digitX = new int[] { 162, 290, 162, 290 };
	int[] digitY = new int[] { 558, 558, 356, 356 };
	int[] enteredCode = new int[4];


	public CodeLockScreen() {
		init();
	}


	/**
	 * Verifies if the code is properly unlocked.
	 */
	final void checkCodeSolved() {
		boolean codeSolved = true;

		// Digits are compared by position and the loop stops at the first mismatch, so 5,6,8,4
		// fails at index 2.
		for (int i = 0; i < enteredCode.length; i++) {
			if (enteredCode[i] != targetCode[i]) {
				codeSolved = false;
				break;
			}
		}

		if (codeSolved) {
			SoundManager.getInstance().playBell();
			ActionSequence seq = ActionSequence.create().sequence();

			for (int i = 0; i < digitLabels.length; i++) {
				seq.add(TweenFactory.create(digitLabels[i], 3, 2)
						.scale(15, 15).ease(Linear.inOut));
				seq.add(TweenFactory.create(digitLabels[i], 5, 2)
						.alpha(0).ease(Linear.inOut));
				// Disabling touch stops further taps from changing digits or rerunning this check
				// while the tweens play.
				digitLabels[i].setTouchable(Touchable.disabled);
			}

			seq.build().setCallback(new CodeUnlockCallback(this)).start(world);
		}
	}


	final void showNextButton() {
		// The button joins the stage only now and starts transparent, so it fades in from alpha 0.
		stage.addActor(nextButton);
		nextButton.setColor(1, 1, 1, 0);

		ActionSequence.create().parallel()
				.add(TweenFactory.create(nextButton, 5, 2)
						.alpha(1).ease(Linear.inOut)).build()
				.setCallback(new CodeNoopCallback(this)).start(world);

		nextButton.addListener(new CodeNextLevelListener(this));

		// This looping pulse between 0.9 scale and full size is built apart from the one-shot
		// fade, so each runs on its own.
		ActionSequence.create().sequence()
				.add(TweenFactory.create(nextButton, 3, 0.7f)
						.scale(0.9f, 0.9f).ease(Linear.inOut))
				.add(TweenFactory.create(nextButton, 3, 0.7f)
						.scale(1, 1).ease(Linear.inOut)).build()
				.repeat(-1, 0).start(world);

	}


	@Override
	public void init() {
		super.init();
	}


	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorsTexture);
		overlay.dispose();
		batch.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(nextButtonTexture);
		SceneUtils.dispose(stage);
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
		if (world != null)
			world.update(delta);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Capping the step at 1/30 keeps one long frame, such as after a stall, from jumping stage
		// actions far ahead.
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
		// the scene is 480x800 pixels
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		// show can run more than once, so any earlier batch is freed before a new one replaces it.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, level);

		// scene stage
		backgroundTexture = new Texture(Gdx.files.internal(assetPath + "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		// doors
		doorsTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		doorRegions = TextureRegion.split(
				doorsTexture,
				doorsTexture.getWidth() / 2,
				doorsTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			// The left half pivots on its left edge and the right half on its right edge, so
			// scaling x to zero collapses each toward its outer side.
			if (i == 0) {
				doorImages[i].setPosition(114, 316);
				doorImages[i].setOrigin(0, 0);
			}
			else {
				// The right half sits directly after the left one at the same height, so its x is
				// 114 plus the left half's width.
				doorImages[i].setPosition(doorImages[i - 1].getX()
						+ doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}

		for (int i = 0; i < digitLabels.length; i++) {
			enteredCode[i] = 0;
			digitLabels[i] = new Label("" + enteredCode[i], new LabelStyle(
					FontManager.getInstance().getFont(),
					Color.BLACK));
			digitLabels[i].setPosition(digitX[i], digitY[i]);
			digitLabels[i].addListener(new DigitClickListener5(this, i));
			stage.addActor(digitLabels[i]);
			SceneUtils.setCenterOrigin(digitLabels[i]);
		}

		nextButtonTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		nextButton = new Image(nextButtonTexture);
		nextButton.setPosition(143, 339);
		SceneUtils.setCenterOrigin(nextButton);

		SceneUtils.showLevelIntro(stage, world, level, doorRegions);
		overlay = new TouchTrailEffect(stage, camera, world);
	}

}
