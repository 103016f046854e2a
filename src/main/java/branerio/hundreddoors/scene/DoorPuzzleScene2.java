/*
 * Builds and runs a puzzle screen where eight tiles must be tapped in a fixed order to open a
 * two-part door. show() loads textures from the scene folder and lays out the doors, the tiles, a
 * blinking image driven by a libGDX Timer and an arrow kept off the stage; render() advances the
 * shared tween world and the stage each frame. Each DoorTileClickListener updates step, and when
 * step reaches the end of solution the doors fold open and showArrowIntro() brings in the arrow,
 * whose NextLevelArrowListener moves on to the next level. solution, animOrder and frameIndex are
 * set in the constructor before init(), and show() must run before render() or dispose(), which
 * use its camera, batch and stage.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class DoorPuzzleScene2 extends GameScreen {

	public DoorPuzzleScene2() {
		// Tile indices in the order they must be tapped; 0 to 3 are the red tiles in the left
		// column and 4 to 7 the ball tiles in the right column, each column listed top to bottom.
		solution = new int[] { 5, 6, 7, 4, 1, 0, 2, 3 };
		// Indices into semiFrames, which is split into six frames, so every entry must lie in 0 to
		// 5; ArrowBlinkTask shows them in this order.
		animOrder = new int[] { 4, 3, 1, 2, 0, 5, 3, 1, 2, 0 };
		frameIndex = 0;
		init();
        if (timer != null) {
            timer.stop();
            timer.clear();
        }
	}

	Timer timer;
	Image background;
	Texture bgTexture;
	SpriteBatch batch;
	OrthographicCamera camera;
	Image arrow;
	Texture arrowTexture;
	Texture portaTexture;
	TextureRegion[] doorFrames;
	Texture ballTexture;
	TextureRegion[] ballFrames;
	Texture redTexture;
	TextureRegion[] redFrames;
	TouchTrailEffect hintController;
	Image semiImage;
	Texture semiTexture;
	TextureRegion[] semiFrames;
	int level = 29;
	/**
	 * folder is built from level when the fields are initialised, giving data/scene29a/; changing
	 * level afterwards does not change folder.
	 */
	String folder = "data/scene" + level + "a/";
	Image[] doors = new Image[2];
	Image[] tiles = new Image[8];
	int step = 0;
	/**
	 * Tile i is placed at (tileX[i], tileY[i]), so both arrays must keep one entry per element of
	 * tiles.
	 */
	float[] tileX = { 11, 11, 11, 11, 390, 390, 390, 390 };
	float[] tileY = { 608, 520, 433, 345, 608, 520, 433, 345 };
	int[] solution;
	int[] animOrder;
	int frameIndex;

	/**
	 * Called through DoorSequenceCallback2 once the doors have opened: the arrow joins the stage
	 * with its color alpha at 0, gets a 2-second type-5 tween toward 1, becomes clickable only
	 * now, and pulses between scale 0.9 and 1 in 0.7-second halves through repeat(-1, 0).
	 */
	final void showArrowIntro() {
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);
		ActionSequence.create().beginSequence()
				.add(TweenFactory.tween(arrow, 5, 2f).target(1f).ease(Linear.inOut)).end()
				.setCallback(new EmptyDoorCallback(this)).start(world);
		arrow.addListener(new NextLevelArrowListener(this));
		ActionSequence.create().beginSequence()
				.add(TweenFactory.tween(arrow, 3, 0.7f).scale(0.9f, 0.9f).ease(Linear.inOut))
				.add(TweenFactory.tween(arrow, 3, 0.7f).scale(1f, 1f).ease(Linear.inOut)).end().repeat(-1, 0)
				.start(world);
	}

	@Override
	public void init() {
		super.init();
		// Cancels any timer left from an earlier showing, then step and frameIndex restart the tap
		// sequence and the blink cycle from their first entries.
		SceneUtils.cancelTimer(timer);
		step = 0;
		frameIndex = 0;
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(portaTexture);
		hintController.dispose();
		SceneUtils.dispose(bgTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(redTexture);
		SceneUtils.dispose(ballTexture);
		SceneUtils.dispose(semiTexture);
		batch.dispose();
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
		// Stage time is capped at 0.033333335 s, about one frame at 30 fps, so a long stall cannot
		// jump stage actions forward; world still gets the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
		batch.begin();
		stage.draw();
		batch.end();
		// The timer is disposed first so its task stops before leaving for scene -1.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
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
		// Fixed 480 by 800 virtual screen; StretchViewport scales it to the window, so every
		// position below is in these units.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		// show() can run more than once, so the previous batch is released before a new one
		// replaces it.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, level);
		bgTexture = new Texture(Gdx.files.internal(folder + "bg.jpg"));
		background = new Image(bgTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);
		portaTexture = new Texture(Gdx.files.internal(folder + "porta.jpg"));
		// porta.jpg holds the two door halves side by side; row 0 of the split gives the left half
		// at index 0 and the right half at index 1.
		doorFrames = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];
		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			// Door 0 pivots on its left edge and door 1 on its right edge, so scaling x to 0 in
			// DoorTileClickListener folds each half toward its outer side.
			if (i == 0) {
				doors[i].setPosition(119, 480 - 153);
				doors[i].setOrigin(0, 0);
			} else {
				// The right half is placed flush against the left half's right edge at the same
				// height.
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}
			stage.addActor(doors[i]);
		}
		redTexture = new Texture(Gdx.files.internal(folder + "r.png"));
		redFrames = TextureRegion.split(redTexture, redTexture.getWidth() / 4, redTexture.getHeight())[0];
		ballTexture = new Texture(Gdx.files.internal(folder + "b.png"));
		ballFrames = TextureRegion.split(ballTexture, ballTexture.getWidth() / 4, ballTexture.getHeight())[0];
		// Tiles 0 to 3 take the four red frames and tiles 4 to 7 the four ball frames; each
		// listener keeps its tile's index to compare against solution.
		for (int i = 0; i < tiles.length; i++) {
			if (i < 4) {
				tiles[i] = new Image(new TextureRegionDrawable(redFrames[i]));
			} else {
				tiles[i] = new Image(new TextureRegionDrawable(ballFrames[i - 4]));
			}
			tiles[i].setPosition(tileX[i], tileY[i]);
			SceneUtils.setCenterOrigin(tiles[i]);
			stage.addActor(tiles[i]);
			tiles[i].addListener(new DoorTileClickListener(this, i));
		}
		semiTexture = new Texture(Gdx.files.internal(folder + "semi.png"));
		semiFrames = TextureRegion.split(semiTexture, semiTexture.getWidth() / 6, semiTexture.getHeight())[0];
		// Starts on the first frame in animOrder before the timer's first run replaces it.
		semiImage = new Image(new TextureRegionDrawable(semiFrames[animOrder[0]]));
		semiImage.setPosition(166, 800 - 81 - 302);
		SceneUtils.setCenterOrigin(semiImage);
		stage.addActor(semiImage);
		timer = new Timer();
		// No delay, one run per second, repeat count 99999; the task reads frameIndex, animOrder,
		// semiFrames and semiImage straight from this scene.
		timer.scheduleTask(new ArrowBlinkTask(this), 0, 1, 99999);
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		// Built now but only added to the stage by showArrowIntro once the puzzle is solved.
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 800 - 79 - 304);
		SceneUtils.setCenterOrigin(arrow);
		SceneUtils.showLevelIntro(stage, world, level, doorFrames);
		hintController = new TouchTrailEffect(stage, camera, world);
	}
}
