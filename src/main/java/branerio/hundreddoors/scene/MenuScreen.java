/*
 * Builds the main menu anew on every show: textures and particle effects go into a 480 by 800
 * stretched stage, looping tweens start in the inherited world, and each button gets a listener
 * that plays a short tween and then acts through a callback. render advances that world and the
 * stage, hide stops the firework timers, and dispose releases the batch, stage, textures and
 * effects. show calls dispose first when a stage already exists. The listener and callback classes
 * read and replace this screen's package-private fields, such as soundButton and soundFrames.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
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
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.AssetLoader;
import branerio.hundreddoors.core.ParticleActor;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class MenuScreen extends GameScreen {
	public MenuScreen() {
		init();
	}

	@Override
	public void init() {
		super.init();

	}

	Image backgroundImage;

	/**
	 * Needs show to have run once, since every field released here is assigned there.
	 */
	@Override
	public void dispose() {
		spriteBatch.dispose();
		// Also frees the stage, the textures and the particle effects that show() built.
		stage.dispose();
		// These five images were built straight from a Texture, so each drawable is a
		// TextureRegionDrawable whose region holds the texture to free.
		for (Image image : new Image[] { skyImage, backgroundImage, titleImage, levelsButton, privacyButton })
			((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
		// Each frames array comes from splitting one texture, so freeing frame 0's texture frees
		// both regions; playButton, soundButton and vibrationButton draw from these regions, which
		// is why they are not in the list above.
		for (TextureRegion[] frames : new TextureRegion[][] { vibrationFrames, soundFrames, continueFrames })
			frames[0].getTexture().dispose();
		for (ParticleEffect effect : fireworkEffects)
			effect.dispose();
		for (ParticleEffect effect : sparkEffects)
			effect.dispose();
	}

	@Override
	public void hide() {
		// Stopping and clearing each timer keeps FireworkTask from firing while the menu is
		// hidden; the next show creates new timers.
		for (Timer timer : fireworkTimers) {
			timer.stop();
			timer.clear();
		}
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
		OrthographicCamera camera2 = camera;
		camera2.update();
		spriteBatch.setProjectionMatrix(camera2.combined);
		// The stage step is capped at 30/900 s, about 0.033 s: a 0.1 s frame after a stall acts as
		// 0.033 s, while a 0.016 s frame passes unchanged.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 30 / 900f));
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	SpriteBatch spriteBatch;
	Image playButton;
	Image levelsButton;

	Image privacyButton;
	Image soundButton, vibrationButton;
	OrthographicCamera camera;
	/**
	 * Each array holds two regions split from one texture; index 1 is shown when the level is 0 or
	 * 1 (continue) or the setting is on (sound, vibration), index 0 otherwise.
	 */
	TextureRegion[] continueFrames, soundFrames, vibrationFrames;
	Image skyImage;
	Image titleImage;
	long startTime = 0;
	public ParticleEffect[] sparkEffects = new ParticleEffect[5];
	/**
	 * Firework effect i loads fireworkFiles[i % 3], so the six effects use each file twice: 0 and
	 * 3 load the first, 1 and 4 the second, 2 and 5 the third.
	 */
	String[] fireworkFiles =
	{ "fireworks_b.p", "fireworks_g.p", "fireworks_r.p" };
	public ParticleEffect[] fireworkEffects = new ParticleEffect[6];

	int[] spotX =
	{ 210, 350, 275, 452, 278, 519, 280, 350, 420 };
	int[] spotY =
	{ -300, -280, -205, -51, 19, 200, 344, 430, 500 };
	/**
	 * show indexes this array and fireworkEffects with the same i, so their lengths must match.
	 */
	Timer[] fireworkTimers = new Timer[6];
	boolean started = false;
	/**
	 * sparkX and sparkY place sparkEffects[i] for each i, so they need at least
	 * sparkEffects.length entries.
	 */
	float[] sparkX =
	{ 134, 142, 40, 241, 194 };
	float[] sparkY =
	{ 285, 453, 308, 461, 387 };

	@Override
	public void show() {
		// HOME is cached and shown again on each return, so what the last show built is freed first.
		if (stage != null) dispose();
		// The camera and the StretchViewport share a 480 by 800 world, so every position below is
		// in those units whatever the screen size.
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		// The stage must be the input processor at this point, because the multiplexer built near
		// the end wraps whatever getInputProcessor returns then.
		Gdx.input.setInputProcessor(stage);
		spriteBatch = new SpriteBatch();

		skyImage = new Image(new Texture(Gdx.files.internal("data/sky.jpg")));
		// Placing at 800 minus the height aligns the image's top with the top of the view; a
		// 1000-high image sits at y = -200.
		skyImage.setPosition(0, 800 - skyImage.getHeight());
		stage.addActor(skyImage);

		// animation: pulse the sky image in a continuous loop
		ActionSequence.createSequence().begin()
				.push(TweenFactory.to(skyImage, 3, 15).target(1.2f, 1.2f).ease(Linear.inOut))
				.push(TweenFactory.to(skyImage, 3, 15).target(1.0f, 1.0f).ease(Linear.inOut)).end().repeat(-1, 0)
				.start(world);
		// A second sequence on skyImage runs alongside the first, calling
		// TweenFactory.to(skyImage, 6, 3) toward 0, 255, 255 and using repeatYoyo instead of
		// repeat.
		ActionSequence.createSequence()
				.begin()
				.push(TweenFactory.to(skyImage, 6, 3).target(0, 255, 255).ease(Linear.inOut)).end()

				.repeatYoyo(-1, 0).start(world);
		backgroundImage = new Image(new Texture(Gdx.files.internal("data/bg.png")));
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);
		backgroundImage.addListener(new TouchPrintListener(this));

		for (int i = 0; i < fireworkEffects.length; i++) {
			fireworkEffects[i] = new ParticleEffect();

			fireworkEffects[i]
					.load(Gdx.files.internal("data/particle/" + fireworkFiles[i % 3]),
							Gdx.files.internal("data/particle"));
			ParticleActor pa = new ParticleActor();
			pa.setEffect(fireworkEffects[i]);
			stage.addActor(pa);
			// Firework actors take no touches, so they never catch clicks meant for the buttons.
			pa.setTouchable(Touchable.disabled);
			// nextInt(4) + 4 gives an interval of 4 to 7 seconds; the task runs at once (delay 0),
			// then repeats at that interval up to 99999 more times.
			int seconds = new Random().nextInt(4) + 4;
			fireworkTimers[i] = new Timer();
			fireworkTimers[i].scheduleTask(new FireworkTask(this, i), 0, seconds, 99999);
		}
		for (int i = 0; i < sparkEffects.length; i++) {
			sparkEffects[i] = new ParticleEffect();

			sparkEffects[i].load(Gdx.files.internal("data/particle/littleFire.p"),
					Gdx.files.internal("data/particle"));
			sparkEffects[i].setPosition(sparkX[i], sparkY[i]);
			ParticleActor pa = new ParticleActor();
			pa.setEffect(sparkEffects[i]);
			stage.addActor(pa);
		}

		titleImage = new Image(new Texture(Gdx.files.internal("data/title.png")));
		titleImage.setPosition(0, 443);
		stage.addActor(titleImage);

		SceneUtils.setCenterOrigin(titleImage);

		// animation: pulse title in continuous loop
		ActionSequence
				.createSequence()
				.begin()
				.push(TweenFactory.to(titleImage, 3, 3f).target(0.8f, 0.8f).ease(Linear.inOut))
				.push(TweenFactory.to(titleImage, 3, 3f).target(1f, 1f).ease(Linear.inOut)).end().repeat(-1, 0)
				.start(world);

		// Each texture is split into tiles of half width and full height, giving one row of two
		// regions; for a 200 by 80 texture, [0] is the left 100 by 80 and [1] the right.
		Texture t = new Texture(Gdx.files.internal("data/bottone_vibrazioni.png"));
		vibrationFrames = TextureRegion.split(t, t.getWidth() / 2, t.getHeight())[0];
		t = new Texture(Gdx.files.internal("data/bottone_suoni.png"));
		soundFrames = TextureRegion.split(t, t.getWidth() / 2, t.getHeight())[0];
		t = new Texture(Gdx.files.internal("data/bottone_continue.png"));
		continueFrames = TextureRegion.split(t, t.getWidth() / 2, t.getHeight())[0];
		int heroDoor = SceneUtils.getLevel();
		if (heroDoor == 0 || heroDoor == 1) {
			playButton = new Image(new TextureRegionDrawable(continueFrames[1]));
		} else {
			playButton = new Image(new TextureRegionDrawable(continueFrames[0]));
		}

		levelsButton = new Image(new Texture(Gdx.files.internal("data/bottone_levels.png")));
		privacyButton = new Image(new Texture(Gdx.files.internal("data/privacy_press.png")));

		// Sound and vibration start on the frame for the stored setting, by the same rule the
		// toggle callbacks apply later: 1 when on, 0 when off.
		if (SceneUtils.isSoundEnabled()) {
			soundButton = new Image(new TextureRegionDrawable(soundFrames[1]));
		} else {
			soundButton = new Image(new TextureRegionDrawable(soundFrames[0]));
		}
		if (SceneUtils.isVibrationEnabled()) {
			vibrationButton = new Image(new TextureRegionDrawable(vibrationFrames[1]));
		} else {
			vibrationButton = new Image(new TextureRegionDrawable(vibrationFrames[0]));
		}

		// assign the same center origin to all buttons
		SceneUtils.setCenterOrigin(playButton);
		SceneUtils.setCenterOrigin(levelsButton);
		SceneUtils.setCenterOrigin(privacyButton);
		SceneUtils.setCenterOrigin(soundButton);
		SceneUtils.setCenterOrigin(vibrationButton);

		playButton.setPosition(150, 289);
		levelsButton.setPosition(150, 209);
		privacyButton.setPosition(380, 700);
		soundButton.setPosition(19, 103);
		vibrationButton.setPosition(270, 103);

		// animation: pulse play button in continuous loop
		ActionSequence
				.createSequence()
				.begin()
				.push(TweenFactory.to(playButton, 3, 1.75f).target(1.05f, 1.00f).ease(Linear.inOut))
				.push(TweenFactory.to(playButton, 3, 1.75f).target(1.00f, 1.00f).ease(Linear.inOut)).end()
				.repeatYoyo(-1, 0).start(world);
		// animation: pulse levels button in continuous loop
		ActionSequence
				.createSequence()
				.begin()
				.push(TweenFactory.to(levelsButton, 3, 2.0f).target(1.05f, 1.00f).ease(Linear.inOut))
				.push(TweenFactory.to(levelsButton, 3, 2.0f).target(1.00f, 1.00f).ease(Linear.inOut)).end()
				.repeatYoyo(-1, 0).start(world);

		ActionSequence
				.createSequence()
				.begin()
				.push(TweenFactory.to(soundButton, 4, 0.75f).targetRelative(-2).ease(Linear.inOut))
				.push(TweenFactory.to(soundButton, 4, 0.75f).targetRelative(2).ease(Linear.inOut)).end().repeatYoyo(-1, 0)
				.start(world);
		ActionSequence
				.createSequence()
				.begin()
				.push(TweenFactory.to(vibrationButton, 4, 0.75f).targetRelative(-2).ease(Linear.inOut))
				.push(TweenFactory.to(vibrationButton, 4, 0.75f).targetRelative(2).ease(Linear.inOut)).end().repeatYoyo(-1, 0)
				.start(world);
		// add listener to buttons
		playButton.addListener(new PlayButtonListener(this));

		levelsButton.addListener(new LevelsButtonListener(this));
		privacyButton.addListener(new PrivacyButtonListener(this));

		soundButton.addListener(new SoundToggleListener(this));

		vibrationButton.addListener(new VibrationToggleListener(this));

		// Buttons are added after the fireworks and sparks, so scene2d draws them on top and
		// hit-tests them first.
		stage.addActor(playButton);

		stage.addActor(soundButton);
		stage.addActor(vibrationButton);

		stage.addActor(levelsButton);
		stage.addActor(privacyButton);

		SoundManager.getInstance().startMusic();

		// The stage comes first in the multiplexer; the anonymous processor after it returns false
		// from every method, so it handles no event.
		InputMultiplexer multiplexer = new InputMultiplexer(Gdx.input.getInputProcessor());

		multiplexer.addProcessor(new InputProcessor() {

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				return false;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				return false;
			}

			@Override
			public boolean scrolled(float amountX, float amountY) {
				return false;
			}

			@Override
			public boolean mouseMoved(int screenX, int screenY) {
				return false;
			}

			@Override
			public boolean keyUp(int keycode) {
				return false;
			}

			@Override
			public boolean keyTyped(char character) {
				return false;
			}

			@Override
			public boolean keyDown(int keycode) {
				return false;
			}
		});

		Gdx.input.setInputProcessor(multiplexer);
		// The AssetLoader singleton gets this stage and is started with NoOpAdListener, whose
		// callbacks do nothing.
		AssetLoader.getInstance().setStage(stage);
		AssetLoader.getInstance().start(new NoOpAdListener(this));
	}
}
