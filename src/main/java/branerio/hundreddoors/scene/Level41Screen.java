/*
 * Level 41 screen where a hand image cycles through seven frames. While the hand shows frame k (1
 * to 6), sign k - 1 reacts to clicks, each click stepping that sign through six symbols. When
 * every sign matches the solution at its index, the signs grow, fade and are removed, the doors
 * open and an exit arrow leads to level 42.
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
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class Level41Screen extends GameScreen {

	Texture doorTexture;
	TextureRegion doorFrames[];
	TouchTrailEffect overlay;

	int level = 41;
	String assetDir = "data/scene" + level + "a/";

	Texture backgroundTexture, arrowTexture, signTexture, handTexture;
	TextureRegion signFrames[];
	TextureRegion handFrames[];
	SpriteBatch batch;
	Image background, arrowImage, handImage;

	Image doors[] = new Image[2];
	Image signs[] = new Image[6];
	OrthographicCamera camera;

	/**
	 * Holds the current hand frame, 0 to 6; frame 0 matches no sign.
	 */
	int selected = 0;

	/**
	 * Holds the symbol index, 0 to 5, that each sign currently shows.
	 */
	int signState[] = new int[6];

	/**
	 * The signs sit in two columns at x 28 and 403 and three rows, paired by index with signY.
	 */
	float signX[] = {28f, 403f, 28f, 403f, 28f, 403f};
	float signY[] = {590f, 590f, 477f, 477f, 360f, 360f};
	/**
	 * Gives the required symbol for each sign; for example, sign 0 needs three clicks from symbol
	 * 0 while the hand shows frame 1.
	 */
	int solution[] = {3, 1, 0, 4, 5, 2};

	public Level41Screen() {
		init();
	}

	@Override
	public void init() {
		// The hand returns to frame 0 on every init, including the one run by the constructor.
		selected = 0;
		super.init();
	}

	@Override
	public void dispose() {
		super.dispose();

		SceneUtils.dispose(doorTexture);
		overlay.dispose();
		batch.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(handTexture);
		SceneUtils.dispose(signTexture);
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

		// Update world on every frame
		if (world != null) {
			world.update(delta);
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Advance stage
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
		// The view is a fixed 480 x 800 space stretched to the window; all positions below use
		// these units.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();


		NumberPanel.getInstance().setup(stage, this, level);

		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));

		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());

		stage.addActor(background);

		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		doorFrames = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];

		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			// The left door half is anchored at its left edge and the right half, placed flush
			// beside it, at its right edge.
			if (i == 0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}
			stage.addActor(doors[i]);
		}

		handTexture = new Texture(Gdx.files.internal(assetDir + "mano.png"));
		// Splits the hand texture into seven equal frames, a count that must match the % 7 in
		// HandClickListener.
		handFrames = TextureRegion.split(handTexture, handTexture.getWidth() / 7, handTexture.getHeight())[0];

		handImage = new Image(new TextureRegionDrawable(handFrames[0]));
		handImage.setPosition(206, 213);
		stage.addActor(handImage);
		
		handImage.addListener(new HandClickListener(this));

		signTexture = new Texture(Gdx.files.internal(assetDir + "segni.png"));
		// Splits the sign texture into six symbol frames, indexed by signState through
		// SignClickListener's % 6.
		signFrames = TextureRegion.split(signTexture, signTexture.getWidth() / 6, signTexture.getHeight())[0];

		for (int i = 0; i < signs.length; i++) {
			// Every sign starts on symbol 0, which differs from the solution at five of the six
			// positions.
			signState[i] = 0;
			signs[i] = new Image(new TextureRegionDrawable(signFrames[0]));
			signs[i].setPosition(signX[i], signY[i]);
			SceneUtils.setCenterOrigin(signs[i]);

			stage.addActor(signs[i]);

			signs[i].addListener(new SignClickListener(this, i));
		}

		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);

		SceneUtils.showLevelIntro(stage, world, level, doorFrames);

		overlay = new TouchTrailEffect(stage, camera, world);

	}

	/**
	 * Called after each sign change. It compares all six positions, and when they all match it
	 * plays the bell and starts the clearing timeline.
	 */
	final void checkSolved() {

		boolean solved = true;

		for (int i = 0; i < solution.length; i++) {
			if (solution[i] != signState[i]) {
				solved = false;
			}
		}

		if (solved) {

			SoundManager.getInstance().playBell();

			Timeline timeline = Timeline.createSequence().beginParallel().beginSequence();

			for (int i = 0; i < signs.length; i++) {
				// Each sign gets a 2 s tween of type 3 toward (15, 15) and a 2 s fade to alpha 0.
				timeline.push(Tween.to(signs[i], 3, 2f).target(15, 15).ease(Linear.inOut));
				timeline.push(Tween.to(signs[i], 5, 2f).alpha(0).ease(Linear.inOut));
				// Disabling touch stops SignClickListener from firing again, so the solved branch
				// is not re-entered.
				signs[i].setTouchable(Touchable.disabled);
			}

			// When the timeline invokes SignsClearedCallback, that callback removes the signs and
			// opens the doors.
			timeline.end().addCallback(new SignsClearedCallback(this)).start(world);
		}

	}

	/**
	 * Reached through ShowArrowCallback22 after the doors open. It adds the exit arrow, fades it
	 * in over 2 s, attaches the exit listener and pulses it endlessly.
	 */
	final void showArrow() {

		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);

		Timeline.createSequence().beginParallel().push(Tween.to(arrowImage, 5, 2f).alpha(1).ease(Linear.inOut)).end().addCallback(new NoOpCallback22(this)).start(world);

		arrowImage.addListener(new ExitClickListener22(this));


		int type = 3;
		// Scale up/down, repeating forever
		Timeline.createSequence().beginParallel().push(Tween.to(arrowImage, type, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut))
				.push(Tween.to(arrowImage, type, 0.7f).target(1, 1).ease(Linear.inOut)).end().repeat(-1, 0.0f).start(world);

	}

}
