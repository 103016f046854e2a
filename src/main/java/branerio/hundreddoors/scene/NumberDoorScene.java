/*
 * Runs a combination-lock level in which eight clickable digit labels sit in front of a two-leaf
 * door and each click advances one digit. checkSolved compares the digits with a fixed target. On
 * a match the labels are animated away, NumberOpenCallback opens the door leaves,
 * NumberSolvedCallback calls showArrow, and clicking the arrow moves on to the next scene. show
 * builds the camera, batch, stage and actors, and must run before render or dispose use them.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class NumberDoorScene extends GameScreen {
	OrthographicCamera camera;

	TouchTrailEffect hud;

	SpriteBatch batch;

	Texture backgroundTexture, arrowTexture;

	Image backgroundImage, arrow;

	Texture doorTexture;

	BitmapFont font;

	TextureRegion doorFrames[];

	/**
	 * labels and digits are parallel arrays: digits[i] is the value that labels[i] displays, and
	 * show resets it to 0.
	 */
	Label labels[] = new Label[8];

	int digits[] = new int[8];

	/**
	 * Gives the position of each digit label, indexed like labels. The first four share x 172 and
	 * the last four x 289, and each column steps down from y 603 to y 354.
	 */
	int labelX[] = { 172, 172, 172, 172, 289, 289, 289, 289 };

	int labelY[] = { 603, 518, 437, 354, 603, 518, 437, 354 };

	/**
	 * The combination checkSolved requires, compared slot by slot with digits.
	 */
	int[] targetDigits = { 8, 2, 4, 4, 3, 4, 8, 4 };

	Image doors[] = new Image[2];

	/**
	 * Also selects the asset folder, and plus one it gives the scene that the arrow click
	 * requests.
	 */
	int sceneId = 26;

	/**
	 * Built from sceneId during field initialisation, so it must stay declared after sceneId; here
	 * it resolves to data/scene26a/.
	 */
	String assetDir = "data/scene" + sceneId + "a/";

	public NumberDoorScene() {
		init();
	}

	/**
	 * Stops at the first digit that differs from its target. Only a match on all eight digits
	 * starts the solve animation, so any click that leaves a digit wrong changes nothing beyond
	 * its label.
	 */
	final void checkSolved() {
		boolean solved = true;
		for (int i = 0; i < digits.length; i++) {
			if (digits[i] != targetDigits[i]) {
				solved = false;
				break;
			}
		}
		if (solved) {
			SoundManager.getInstance().playBell();
			ActionSequence seq = ActionSequence.create().beginSequence();
			for (int i = 0; i < labels.length; i++) {
				seq.push(TweenFactory
						.to(labels[i], 3, 2)
						.scaleTo(15, 15).ease(Linear.inOut));
				seq.push(TweenFactory
						.to(labels[i], 5, 2).alpha(0)
						.ease(Linear.inOut));
				// Disabling touch keeps clicks during the animation from changing digits and
				// calling checkSolved again.
				labels[i].setTouchable(Touchable.disabled);
			}
			// The chain continues in NumberOpenCallback, which opens the door leaves.
			seq.end().setCallback(new NumberOpenCallback(this)).start(world);
		}
	}

	/**
	 * Adds the arrow fully transparent and fades it in. It then attaches the listener that leads
	 * to the next scene and starts a pulse between scale 0.9 and 1. The arrow only becomes
	 * clickable here, after the doors have opened.
	 */
	final void showArrow() {
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);
		ActionSequence seq2 = ActionSequence.create().beginParallel();
		seq2.push(TweenFactory
				.to(arrow, 5, 2).alpha(1)
				.ease(Linear.inOut));
		seq2.end().setCallback(new NumberNoopCallback(this)).start(world);
		arrow.addListener(new NumberArrowClickListener(this));
		ActionSequence seq = ActionSequence.create().beginParallel();
		seq.push(TweenFactory
				.to(arrow, 3, 0.7f).scaleTo(0.9f, 0.9f)
				.ease(Linear.inOut));
		seq.push(TweenFactory
				.to(arrow, 3, 0.7f).scaleTo(1, 1)
				.ease(Linear.inOut));
		seq.end().repeat(-1, 0).start(world);
	}

	@Override
	public void init() {
		super.init();
	}

	/**
	 * Nulling batch and font afterwards means the null checks in show and here skip them and do
	 * not dispose them twice.
	 */
	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		hud.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
		if (font != null) {
			font.dispose();
			font = null;
		}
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

		// Actors advance by at most 1/30 s per frame, so a 0.1 s hitch moves them only about 0.033
		// s, while world still gets the full delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();
		// The back key asks the scene manager for scene -1 rather than for the next level.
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
		// Sets up a 480 by 800 world with y pointing up; the stretch viewport scales it to the
		// screen, so every position below is in these units.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		// Routing input to the stage is what lets the label and arrow listeners receive clicks.
		Gdx.input.setInputProcessor(stage);
		// If show runs again, the previous batch is released before a new one is made; the font
		// below is handled the same way.
		if (batch != null)
			batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, sceneId);
		// create the background
		backgroundTexture = new Texture(Gdx.files.internal(assetDir
				+ "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Puts the image's top edge at the top of the 800-unit world.
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);

		// create the door
		doorTexture = new Texture(Gdx.files.internal(assetDir
				+ "porta.jpg"));
		// Splits the door picture into a left and a right half. Row 0 holds both leaves, which are
		// also passed to the intro and transition helpers.
		doorFrames = TextureRegion.split(doorTexture,
				doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			// The left leaf pivots on its left edge. The right leaf, placed flush against it,
			// pivots on its right edge, so when both widths are scaled to 0 each leaf collapses
			// toward its outer side.
			if (i == 0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(
						doors[i - 1].getX() + doors[i - 1].getWidth(),
						doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}
			stage.addActor(doors[i]);
		}

		// setup labels
		if (font != null)
			font.dispose();
		font = new BitmapFont(
				Gdx.files.internal("data/font/f50.fnt"),
				Gdx.files.internal("data/font/f50.png"), false);
		for (int i = 0; i < labels.length; i++) {
			// Resetting here means every call to show starts the lock at all zeros.
			digits[i] = 0;
			labels[i] = new Label("" + digits[i], new Label.LabelStyle(font,
					Color.BLACK));
			labels[i].setPosition(labelX[i], labelY[i]);
			labels[i].addListener(new NumberClickListener(this, i));
			stage.addActor(labels[i]);
			SceneUtils.setCenterOrigin(labels[i]);
		}

		// create the arrow
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);

		// setup other stuff
		SceneUtils.showLevelIntro(stage, world, sceneId, doorFrames);
		hud = new TouchTrailEffect(stage, camera, world);
	}
}
