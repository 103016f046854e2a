/*
 * Runs a two-stage puzzle: swipes cut away the ivy, then clicks on two lamps in a fixed order open
 * the doors. show() builds the stage and sends input first to the stage and then to a swipe
 * detector, whose SwipeInputHandler calls fadeIvy. fadeIvy lowers the ivy's alpha and sets solved
 * once the ivy is gone. LampClickListener checks solved and tracks progress in sequenceIndex
 * against solutionSequence. Once all eleven steps are done, the door tween calls back into
 * showArrow, and the arrow's IvyClickListener moves to the next scene.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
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

public class IvyKnifeScene extends GameScreen {
	Image backgroundImage;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;
	Image knifeImage;
	Texture knifeTexture;
	/**
	 * Counts down by one for each accepted swipe, starting from 10; the ivy's alpha is fadeCounter
	 * * 0.1.
	 */
	int fadeCounter = 10;
	Image ivyImage;
	Texture ivyTexture;
	/**
	 * Set when the ivy is removed; lamp clicks are ignored until then.
	 */
	boolean solved;
	Image arrowImage;
	Texture arrowTexture;
	Image[] lampImages = new Image[2];
	Texture lampTexture;
	Image[] doorImages = new Image[2];
	Texture doorTexture;
	TextureRegion[] doorRegions;
	/**
	 * Number of leading entries of solutionSequence that have been clicked correctly so far.
	 */
	int sequenceIndex = 0;
	/**
	 * Lamp indices to click in order, eleven entries: 0 is the lamp at x 38 and 1 is the lamp at x
	 * 387.
	 */
	int[] solutionSequence = {1, 1, 1, 0, 0, 0, 1, 1, 0, 0, 1};
	float[] lampX = {38.0F, 387.0F};
	float[] lampY = {695.0F, 695.0F};
	int sceneId = 28;
	/**
	 * Built once at construction from sceneId, which is declared above it, giving data/scene28a/;
	 * a later change to sceneId does not update it.
	 */
	String assetDir = "data/scene" + sceneId + "a/";

	public IvyKnifeScene() {
		init();
	}

	/**
	 * Has an effect only while NumberPanel slot 0 is in state 2, the state in which a knife click
	 * calls closeDoor. Example: the third accepted swipe leaves fadeCounter at 7 and alpha at 0.7,
	 * and the tenth removes the ivy and sets solved.
	 */
	final void fadeIvy() {
		if (NumberPanel.getInstance().getState(0) == 2) {
			SoundManager.getInstance().playCut();
			fadeCounter -= 1;
			if (fadeCounter == 0) {
				ivyImage.remove();
				solved = true;
			} else {
				ivyImage.setColor(1.0F, 1.0F, 1.0F, fadeCounter * 0.1F);
			}
		}
	}

	/**
	 * Fades the arrow in from alpha 0 over 2 seconds, attaches the listener that leaves the scene,
	 * and starts a two-step tween toward (0.9, 0.9) and back to (1, 1) with repeat(-1, 0).
	 * LampTweenCallback calls this after the doors have tweened.
	 */
	final void showArrow() {
		stage.addActor(this.arrowImage);
		this.arrowImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		ActionSequence.create().beginSequence()
				.push(TweenFactory.to(this.arrowImage, 5, 2.0F).targetValue(1.0F)
						.ease(Linear.inOut))
				.end().setCallback(new IvySceneNoopCallback(this)).start(world);
		this.arrowImage.addListener(new IvyClickListener(this));
		ActionSequence.create().beginSequence()
				.push(TweenFactory.to(this.arrowImage, 3, 0.7F).targetValues(0.9F, 0.9F)
						.ease(Linear.inOut))
				.push(TweenFactory.to(this.arrowImage, 3, 0.7F).targetValues(1.0F, 1.0F)
						.ease(Linear.inOut))
				.end().repeat(-1, 0.0F).start(world);
	}

	@Override
	public void init() {
		super.init();
		this.solved = false;
		this.sequenceIndex = 0;
		this.fadeCounter = 10;
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(ivyTexture);
		SceneUtils.dispose(knifeTexture);
		SceneUtils.dispose(lampTexture);
		// batch exists only after show() has run, so it is checked for null.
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

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		Gdx.gl.glClear(16384);
		if (world != null) {
			world.update(delta);
		}

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// The stage step is capped at about one thirtieth of a second, so a slow frame does not
		// push actor actions far ahead.
		this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
		batch.begin();
		this.stage.draw();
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
		this.camera = new OrthographicCamera();
		this.camera.setToOrtho(false, 480.0F, 800.0F);
		this.stage = new Stage(new StretchViewport(480.0F, 800.0F,
				this.camera));
		Gdx.input.setInputProcessor(this.stage);
		// A batch left over from an earlier show() is disposed before it is replaced.
		if (this.batch != null) this.batch.dispose();
		this.batch = new SpriteBatch();
		NumberPanel.getInstance().setup(this.stage, this, this.sceneId);
		this.backgroundTexture = new Texture(
				Gdx.files.internal(this.assetDir + "bg.jpg"));
		this.backgroundImage = new Image(this.backgroundTexture);
		this.backgroundImage.setPosition(0.0F, 800.0F
				- this.backgroundImage.getHeight());
		this.stage.addActor(this.backgroundImage);
		this.doorTexture = new Texture(
				Gdx.files.internal(this.assetDir + "porta.jpg"));
		// Splits the door texture into a left half and a right half; row 0 of the split holds the
		// two leaf regions used by doorImages, the intro and the transition.
		this.doorRegions = TextureRegion.split(this.doorTexture,
				this.doorTexture.getWidth() / 2, this.doorTexture.getHeight())[0];

		for (int i = 0; i < this.doorImages.length; i++) {
			this.doorImages[i] = new Image(new TextureRegionDrawable(
					this.doorRegions[i]));
			if (i == 0) {
				this.doorImages[i].setPosition(119.0F, 327.0F);
				this.doorImages[i].setOrigin(0.0F, 0.0F);
			} else {
				// Leaf 1 sits flush against leaf 0's right edge at the same height, with its
				// origin at its own bottom-right corner, while leaf 0 keeps its origin at
				// bottom-left.
				this.doorImages[i].setPosition(
						this.doorImages[(i - 1)].getX()
								+ this.doorImages[(i - 1)].getWidth(),
						this.doorImages[(i - 1)].getY());
				this.doorImages[i].setOrigin(this.doorImages[1].getWidth(),
						0.0F);
			}
			this.stage.addActor(this.doorImages[i]);
		}

		this.ivyTexture = new Texture(
				Gdx.files.internal(this.assetDir + "edera.png"));
		this.ivyImage = new Image(this.ivyTexture);
		this.ivyImage.setPosition(90.0F, 368.0F);
		SceneUtils.setCenterOrigin(this.ivyImage);
		this.stage.addActor(this.ivyImage);
		this.knifeTexture = new Texture(
				Gdx.files.internal(this.assetDir + "coltello.png"));
		this.knifeImage = new Image(this.knifeTexture);
		this.knifeImage.setPosition(27.0F, 187.0F);
		SceneUtils.setCenterOrigin(this.knifeImage);
		this.stage.addActor(this.knifeImage);
		this.knifeImage.addListener(new KnifeClickListener(this));
		this.lampTexture = new Texture(
				Gdx.files.internal(this.assetDir + "lamp.png"));

		for (int i = 0; i < this.lampImages.length; i++) {
			this.lampImages[i] = new Image(this.lampTexture);
			this.lampImages[i].setPosition(this.lampX[i], this.lampY[i]);
			SceneUtils.setCenterOrigin(this.lampImages[i]);
			this.stage.addActor(this.lampImages[i]);
			this.lampImages[i].addListener(new LampClickListener(this, i));
		}
		this.arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		this.arrowImage = new Image(this.arrowTexture);
		this.arrowImage.setPosition(201.0F, 417.0F);
		SceneUtils.setCenterOrigin(this.arrowImage);
		// The arrow is built here but is added to the stage only by showArrow.
		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);

		// The multiplexer gives each event to the stage first and passes it on to the swipe
		// detector only if the stage does not handle it.
		InputMultiplexer multiplexer = new InputMultiplexer(
				Gdx.input.getInputProcessor());
		multiplexer.addProcessor(new SwipeDetector(new SwipeInputHandler(this)));
		Gdx.input.setInputProcessor(multiplexer);
	}
}
