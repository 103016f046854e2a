/*
 * Runs a puzzle screen of twelve bottles. show builds the stage from the scene's files. A
 * DoorClickListener7 on each bottle breaks it while NumberPanel slot 0 is in state 2, and
 * HammerClickListener acts on that slot. Each break sets a flag in bottleOpened and calls
 * checkAllOpened, which opens both doors once every flag is set. DoorsOpenedCallback3 then calls
 * showArrow, and the arrow's ArrowClickListener15 moves on to the next scene, while render
 * advances world and the stage each frame.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.ParticleActor;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class BottleScene extends GameScreen {

	Image background;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;

	Image arrow;
	Texture arrowTexture;

	Image hammer;
	Texture hammerTexture;

	public ParticleEffect particle;

	Texture doorTexture;
	TextureRegion[] doorRegions;

	int sceneNumber = 6;
	/**
	 * Built at field initialization from sceneNumber, giving "data/scene6a/"; changing sceneNumber
	 * afterwards does not change this path.
	 */
	String scenePath = "data/scene" + sceneNumber + "a/";
	TouchTrailEffect controls;

	Image[] bottles = new Image[12];
	Texture[] bottleTextures = new Texture[3];
	String[] bottleFiles = {"bottle.png", "bottle1.png", "bottle2.png"};
	TextureRegion[][] bottleRegions = new TextureRegion[3][];
	/**
	 * Frames per sheet in bottleFiles order; 5 + 4 + 3 = 12 matches the bottle count, so every
	 * bottle gets its own frame.
	 */
	int[] bottleFrames = {5, 4, 3};
	Image[] doors = new Image[2];
	boolean[] bottleOpened = new boolean[12];

	float[] bottleX = {104, 166, 228, 290, 352, 36, 71, 405, 441, 385, 410, 435};
	float[] bottleY = {181, 181, 181, 181, 181, 578, 578, 578, 578, 485, 485, 485};

	public BottleScene() {
		init();
	}

	/**
	 * Scans every flag without stopping early; while any bottle is still whole it does nothing, so
	 * each call before the last break has no effect.
	 */
	final void checkAllOpened() {
		boolean allOpened = true;
		for (boolean open : bottleOpened) {
			if (!open) {
				allOpened = false;
			}
		}

		if (allOpened) {
			SoundManager.getInstance().playDoorOpen();
			// Both doors tween together over 1.2 s toward (0, 1); showArrow runs only after the
			// pair completes.
			ActionSequence.create().parallel()
					.add(TweenFactory.create(doors[0], 3, 1.2f).target(0, 1).ease(Linear.inOut))
					.add(TweenFactory.create(doors[1], 3, 1.2f).target(0, 1).ease(Linear.inOut))
					.end().onComplete(new DoorsOpenedCallback3(this)).start(world);
		}
	}

	/**
	 * Alpha is forced to 0 before the 2 s fade so the arrow appears from invisible; the click
	 * listener is attached at once, so the arrow responds while still fading in.
	 */
	final void showArrow() {
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);
		ActionSequence.create().sequence()
				.add(TweenFactory.create(arrow, 5, 2).alpha(1).ease(Linear.inOut))
				.end().onComplete(new EmptyCallback6(this)).start(world);
		arrow.addListener(new ArrowClickListener15(this));
		// Pulse: two 0.7 s tweens, toward (0.9, 0.9) and back to (1, 1), chained and handed to
		// repeat(-1, 0) before starting on world.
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
		SceneUtils.dispose(hammerTexture);
		for (Texture texture : bottleTextures) {
			SceneUtils.dispose(texture);
		}
		SceneUtils.dispose(particle);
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
		if (world != null) world.update(delta);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Actor time step is clamped to 1/30 s, so a 0.1 s hitch advances actions by only about
		// 0.033 s, while world above gets the raw delta.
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
		// The camera is y-up, so 800 minus the height puts the background's top edge at the top of
		// the screen.
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
		doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			// Door 0 pivots on its lower-left corner; door 1 sits flush to its right and pivots on
			// its lower-right corner, so both pivot on their outer edges.
			if (i == 0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}
			stage.addActor(doors[i]);
		}

		hammerTexture = new Texture(Gdx.files.internal(scenePath + "martello.png"));
		hammer = new Image(hammerTexture);
		hammer.setPosition(25, 477);
		SceneUtils.setCenterOrigin(hammer);
		stage.addActor(hammer);


		for (int i = 0; i < bottleTextures.length; i++) {
			bottleTextures[i] = new Texture(Gdx.files.internal(scenePath + bottleFiles[i]));
			// Frame width is the sheet width divided by its frame count with integer division; a
			// 500 px sheet of 5 frames gives 100 px frames.
			bottleRegions[i] = TextureRegion.split(bottleTextures[i], bottleTextures[i].getWidth() / bottleFrames[i], bottleTextures[i].getHeight())[0];
		}

		// bottles 0-4 come from the first sheet, 5-8 from the second, 9-11 from the third
		int index, file;
		// Example: bottle 7 falls in 5..8, so it takes frame 2 of sheet 1.
		for (int i = 0; i < bottles.length; i++) {
			// Cleared on each show so a revisit starts with every bottle whole.
			bottleOpened[i] = false;
			if (i < 5) {
				index = i;
				file = 0;
			} else if (i < 9) {
				index = i - 5;
				file = 1;
			} else {
				index = i - 9;
				file = 2;
			}
			bottles[i] = new Image(new TextureRegionDrawable(bottleRegions[file][index]));
			bottles[i].setPosition(bottleX[i], bottleY[i]);
			SceneUtils.setCenterOrigin(bottles[i]);
			stage.addActor(bottles[i]);
			bottles[i].addListener(new DoorClickListener7(this, i));
		}

		hammer.addListener(new HammerClickListener(this));

		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);

		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);
		controls = new TouchTrailEffect(stage, camera, world);
		particle = new ParticleEffect();
		particle.load(Gdx.files.internal("data/particle/colpo.p"),
				Gdx.files.internal("data/particle"));

		// Added last so the effect draws above the bottles; touch is disabled so taps reach the
		// bottles beneath it.
		ParticleActor pa = new ParticleActor();
		pa.setEffect(particle);
		stage.addActor(pa);
		pa.setTouchable(Touchable.disabled);
	}
}
