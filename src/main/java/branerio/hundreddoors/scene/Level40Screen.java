/*
 * Level 40 screen where five lamps must all be on at the same moment. show builds the camera,
 * stage and actors, and render advances the shared tween world and the stage every frame. The
 * package's listeners and callbacks drive the puzzle by writing lampOn and calling checkAllLit,
 * then showArrow, which leads on to level 41.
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

public class Level40Screen extends GameScreen {

	Texture doorTexture;
	TextureRegion doorFrames[];
	TouchTrailEffect overlay;

	int level = 40;
	String assetDir = "data/scene" + level + "a/";

	Texture backgroundTexture, lampTexture, arrowTexture, finalLampTexture;
	TextureRegion lampFrames[];
	SpriteBatch batch;
	Image background, arrowImage, finalLamp;
	Image lamps[] = new Image[5];

	float lampSpeed = 1.0f;
	boolean solved = false;
	Image doors[] = new Image[2];
	OrthographicCamera camera;
	/**
	 * Entry i is true while lamp i's click tween is running; LampClickListener2 sets it and
	 * LampDoneCallback clears it.
	 */
	boolean lampOn[] = new boolean[5];
	float lampX[] = {194f, 388f, 1f, 100f, 276f};
	float lampY[] = {690f, 536f, 365f, 188f, 188f};

	public Level40Screen() {
		init();
	}

	@Override
	public void init() {
		super.init();
		solved = false;

	}

	@Override
	public void dispose() {

		super.dispose();

		SceneUtils.dispose(doorTexture);
		overlay.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(lampTexture);
		SceneUtils.dispose(finalLampTexture);
		if (batch != null) {
			batch.dispose();
			batch = null;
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

		// Update world on every frame
		if (world != null) {
			// Advancing the world here moves every lamp, door and arrow timeline and fires their
			// callbacks.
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

		// The view is a fixed 480 x 800 space stretched to the window, so every hard-coded
		// position below uses these units.
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		if (batch != null) {
			batch.dispose();
		}
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, level);

		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));

		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());

		stage.addActor(background);

		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Splits the door texture into two equal halves side by side; row 0 holds the left and
		// right door frames.
		doorFrames = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];

		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			// The left half sits at a fixed spot with its origin at its left edge. The right half
			// is placed flush against it with its origin at its right edge, so door tweens are
			// anchored on the outer edges.
			if (i == 0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}
			stage.addActor(doors[i]);
		}

		lampTexture = new Texture(Gdx.files.internal(assetDir + "luce.png"));

		lampFrames = TextureRegion.split(lampTexture, lampTexture.getWidth() / 2, lampTexture.getHeight())[0];

		for (int i = 0; i < lamps.length; i++) {
			lampOn[i] = false;
			lamps[i] = new Image(new TextureRegionDrawable(lampFrames[0]));
			lamps[i].setPosition(lampX[i], lampY[i]);
			stage.addActor(lamps[i]);
			lamps[i].setColor(255, 255, 255, 1);

			lamps[i].addListener(new LampClickListener2(this, i));
		}

		finalLampTexture = new Texture(Gdx.files.internal(assetDir + "luceFinale.png"));
		finalLamp = new Image(finalLampTexture);
		finalLamp.setPosition(21, 287);
		SceneUtils.setCenterOrigin(finalLamp);
		stage.addActor(finalLamp);
		// The final lamp starts invisible and ignores touches, so clicks reach the actors beneath
		// it.
		finalLamp.setColor(1, 1, 1, 0);
		finalLamp.setTouchable(Touchable.disabled);

		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		// The arrow is built here but only added to the stage by showArrow.
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);

		SceneUtils.showLevelIntro(stage, world, level, doorFrames);

		overlay = new TouchTrailEffect(stage, camera, world);

	}

	/**
	 * Called after every lamp click. The method starts the finale only the first time all five
	 * flags are true at once. Example: five lamps clicked before the earliest flag is cleared give
	 * all true on the last click; a slower run lets early flags reset.
	 */
	final void checkAllLit() {
		if(!solved){
			boolean all = true;
			for (final boolean on : lampOn) {
				if (!on) {
					all = false;
				}
			}

			if (all) {
				solved = true;
				SoundManager.getInstance().playFire();
				// The final lamp fades in over 1.5 s and out over 1.5 s, then the timeline's
				// callback, DoorsOpenCallback, opens the doors.
				Timeline.createSequence().beginSequence().push(Tween.to(finalLamp, 5, 1.5f).alpha(1).ease(Linear.inOut))
						.push(Tween.to(finalLamp, 5, 1.5f).alpha(0).ease(Linear.inOut)).end().addCallback(new DoorsOpenCallback(this)).start(world);
			}
		}
		

	}

	/**
	 * Reached through ShowArrowCallback2 after the doors open. It adds the exit arrow, fades it in
	 * over 2 s, attaches the exit listener and starts an endless pulse.
	 */
	final void showArrow() {

		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);

		Timeline.createSequence().beginParallel().push(Tween.to(arrowImage, 5, 2f).alpha(1).ease(Linear.inOut)).end().addCallback(new NoOpCallback3(this)).start(world);

		arrowImage.addListener(new ExitClickListener2(this));


		int type = 3;
		// Scale up/down, repeating forever
		Timeline.createSequence().beginParallel().push(Tween.to(arrowImage, type, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut))
				.push(Tween.to(arrowImage, type, 0.7f).target(1, 1).ease(Linear.inOut)).end().repeat(-1, 0.0f).start(world);

	}

}
