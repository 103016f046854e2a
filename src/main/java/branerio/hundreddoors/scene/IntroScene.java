/*
 * Builds and runs the level 2 screen: a rotating, pulsing button and a spin button in front of a
 * two-part door. PulseButtonClickListener stops the button's looping tweens and calls open, select
 * or close on NumberPanel door 0 according to its state; while that state is 2,
 * SpinButtonClickListener spins the second button, SpinDoneCallback folds the doors open and
 * OpenDoorsAfterSpinCallback calls showArrowIntro(), whose IntroArrowListener leaves for level 3.
 * The listeners share the scene's world, stage and fields through package access, and show() must
 * run before render() or dispose().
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
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class IntroScene extends GameScreen {
	Image background;
	Texture bgTexture;
	SpriteBatch batch;
	OrthographicCamera camera;
	Image arrow;
	Texture arrowTexture;
	Image spinButton;
	Texture spinTexture;
	Texture portaTexture;
	TextureRegion[] doorFrames;
	Image pulseButton;
	Texture pulseTexture;
	TouchTrailEffect hintController;
	/**
	 * Both sequences loop on pulseButton and are kept so PulseButtonClickListener can kill them;
	 * arrowTween animates pulseButton's scale, not the arrow.
	 */
	ActionSequence pulseTween;
	ActionSequence arrowTween;
	int level = 2;
	/**
	 * Built from level at field initialisation, giving data/scene2a/.
	 */
	String folder = "data/scene" + level + "a/";
	Image[] doors = new Image[2];

	public IntroScene() {
		init();
	}

	/**
	 * Runs after the doors open: the arrow joins the stage with alpha 0, gets a 2-second type-5
	 * tween to 1, becomes clickable, and pulses between scale 0.9 and 1 in 0.7-second halves.
	 */
	final void showArrowIntro() {
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);
		ActionSequence.create().beginSequence()
				.add(TweenFactory.tween(arrow, 5, 2f).target(1f).ease(Linear.inOut)).end()
				.setCallback(new EmptyIntroCallback(this)).start(world);
		arrow.addListener(new IntroArrowListener(this));
		ActionSequence.create().beginSequence()
				.add(TweenFactory.tween(arrow, 3, 0.7f).scale(0.9f, 0.9f).ease(Linear.inOut))
				.add(TweenFactory.tween(arrow, 3, 0.7f).scale(1f, 1f).ease(Linear.inOut)).end().repeat(-1, 0)
				.start(world);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(portaTexture);
		hintController.dispose();
		batch.dispose();
		SceneUtils.dispose(bgTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(pulseTexture);
		SceneUtils.dispose(spinTexture);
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
		// Stage time is capped near one frame at 30 fps so a stall cannot jump actions forward.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
		batch.begin();
		stage.draw();
		batch.end();
		// BACK returns to scene -1; this screen has no timer to stop first.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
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
		// show() can run more than once, so the previous batch is released before it is replaced.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, level);
		bgTexture = new Texture(Gdx.files.internal(folder + "/bg.jpg"));
		background = new Image(bgTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);
		portaTexture = new Texture(Gdx.files.internal(folder + "porta.jpg"));
		// Row 0 of the split gives the left door half at index 0 and the right at index 1.
		doorFrames = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];
		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image( (new TextureRegionDrawable(doorFrames[i])));
			// Door 0 pivots on its left edge and door 1 on its right, so SpinDoneCallback's
			// x-scale to 0 folds each outward.
			if (i == 0) {
				doors[i].setPosition(119, 480 - 153);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}
			stage.addActor(doors[i]);
		}
		pulseTexture = new Texture(Gdx.files.internal(folder + "pulsante.png"));
		pulseButton = new Image(pulseTexture);
		pulseButton.setPosition(371, 182 + 35);
		SceneUtils.setCenterOrigin(pulseButton);
		stage.addActor(pulseButton);
		pulseButton.addListener(new PulseButtonClickListener(this));
		// A 15-second type-4 tween to 360 replayed with repeatYoyo(-1, 0), alongside a 0.7-second
		// grow to 1.5 and shrink back.
		pulseTween = ActionSequence.create().beginSequence()
				.add(TweenFactory.tween(pulseButton, 4, 15).target(360f).ease(Linear.inOut)).end().repeatYoyo(-1, 0)
				.start(world);
		arrowTween = ActionSequence.create().beginSequence()
				.add(TweenFactory.tween(pulseButton, 3, 0.7f).scale(1.5f, 1.5f).ease(Linear.inOut))
				.add(TweenFactory.tween(pulseButton, 3, 0.7f).scale(1, 1).ease(Linear.inOut)).end().repeatYoyo(-1, 0)
				.start(world);
		spinTexture = new Texture(Gdx.files.internal(folder + "pulsante1.png"));
		spinButton = new Image(spinTexture);
		// This button reacts only while NumberPanel door 0 is in state 2.
		spinButton.setPosition(214, 282 + 236);
		SceneUtils.setCenterOrigin(spinButton);
		spinButton.addListener(new SpinButtonClickListener(this));
		stage.addActor(spinButton);
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		// Kept off the stage until showArrowIntro adds it after the doors open.
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 800 - 79 - 304);
		SceneUtils.setCenterOrigin(arrow);
		SceneUtils.showLevelIntro(stage, world, level, doorFrames);
		hintController = new TouchTrailEffect(stage, camera, world);
	}
}
