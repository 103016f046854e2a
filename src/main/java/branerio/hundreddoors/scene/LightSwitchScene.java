/*
 * Runs scene 17. Tapping imgMano records startTime, and render() then raises imgLight's alpha from
 * 0.2 over time seconds. When that time runs out, both door leaves fold open and
 * LightsOnDoneListener calls showArrow for the exit. soffia() fades imgSporco in ten steps, and
 * once it is gone a tap on imgTappeto can cut time to 1. show() builds the stage, sprites and
 * listeners and chains a swipe detector behind the stage.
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.core.SwipeDetector;
import branerio.hundreddoors.easing.Linear;

public class LightSwitchScene extends GameScreen {
	
	Image imgBackground;
	Texture textureBackground;
	
	SpriteBatch batch;

	OrthographicCamera camera;

	Image imgArrow;
	Texture textureArrow;

	Image imgLight;
	Texture textureLight;

	Image imgMano;
	Texture textureMano;

	Texture sheetTextureDoor;
	TextureRegion[] regionsTextureDoor;
	
	Image imgSporco;
	Texture textureSporco;
	Image imgTappeto;
	Texture textureTappeto;
	
	int currentScene = 17;
	String directory = "data/scene" + currentScene + "a/";

	/**
	 * Steps left for soffia(); each step lowers imgSporco's alpha by 0.1, and the sprite is
	 * removed at 0.
	 */
	int soffioAttuale = 10;
	/**
	 * Set once the doors start opening; it stops the light timer in render() and ignores further
	 * imgMano taps.
	 */
	boolean nextLevel = false;
	/**
	 * Seconds the light takes to reach full alpha: 5 by default, and 1 after the imgTappeto
	 * shortcut.
	 */
	int time = 5;
	Image[] imgPortaAnte = new Image[2];
	
	/**
	 * 0 means imgMano has not been tapped; otherwise it holds the nanoTime of the latest tap.
	 */
	long startTime = 0L;
	

	public LightSwitchScene() {
		init();
	}

	/**
	 * Called by the constructor; restores the dirt counter, timer fields and nextLevel to their
	 * starting values.
	 */
	@Override
	public void init() {
		super.init();
		soffioAttuale = 10;
		startTime = 0l;
		nextLevel = false;
		time = 5;
	}

	/**
	 * Acts only while NumberPanel's getState(0) returns 2 and steps remain. Example: soffioAttuale
	 * 10 becomes 9, giving alpha 0.9; the tenth call reaches 0 and removes the sprite instead of
	 * setting alpha 0.
	 */
	final void soffia() {
		if (NumberPanel.getInstance().getState(0) == 2 && soffioAttuale > 0) {
			SoundManager.getInstance().playBlow();
			soffioAttuale--;
			if (soffioAttuale == 0) {
				imgSporco.remove();
			} else {
				imgSporco.setColor(1f, 1f, 1f, soffioAttuale * .1f);
			}
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		SceneUtils.dispose(sheetTextureDoor);	
		
		// free base background texture

		SceneUtils.dispose(textureBackground);
		SceneUtils.dispose(	textureArrow);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(textureTappeto);

		SceneUtils.dispose(	textureSporco);
		SceneUtils.dispose(	textureMano);
		SceneUtils.dispose(textureLight);
		// batch is set to null after disposal, so the check in show() does not dispose it a second
		// time.
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
	
	}

	/**
	 * Reached through LightsOnDoneListener once the doors have opened. The arrow fades in from
	 * alpha 0 and pulses between scale 0.9 and 1. Its listener removes itself on the first tap,
	 * starts the level transition and requests scene 18.
	 */
	final void showArrow() {
		stage.addActor(imgArrow);
		imgArrow.setColor(1f, 1f, 1f, 0);

		Timeline.createSequence().beginSequence()
				.push(TweenFactory.to(imgArrow, 5, 2f).target(1f)
						.ease(Linear.inOut)).end()
				.addCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, ActionResult source) {
					}
				}).start(world);

		imgArrow.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				SceneUtils.showLevelTransition(stage, world, currentScene, regionsTextureDoor, camera);
				imgArrow.removeListener(this);

				SoundManager.getInstance().playFootsteps();
				SceneManager.getInstance().showScene(LightSwitchScene.this, currentScene + 1);
				
			}
		});

		Timeline.createSequence().beginSequence()
				.push(TweenFactory.to(imgArrow, 3, .7f)
						.scale(.9f, .9f).ease(Linear.inOut))
				.push(TweenFactory.to(imgArrow, 3, .7f)
						.scale(1f, 1f).ease(Linear.inOut)).end()
				.repeat(-1, 0F).start(world);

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

		// Actor step capped at 1/30 s; the tween world above gets the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
		
		if(startTime != 0 && !nextLevel)
		{
			// Elapsed seconds since the latest imgMano tap.
			double passed = (double) (TimeUtils.nanoTime() - startTime) / 1E9;
			// v grows linearly to 0.8 at passed == time, so alpha runs from 0.2 to 1.0. Example:
			// time 5 and passed 2.5 give v 0.4 and alpha 0.6.
			float v = (float) (0.8 * (passed / time));
			
			if(passed > time)
			{
				//Vittoria
					nextLevel = true;
				
					SoundManager.getInstance().playDoorOpen();
					Timeline.createSequence().beginParallel()
					.push(TweenFactory.to(imgPortaAnte[0], 3, 1.2f).scale(0f,1f).ease(Linear.inOut))
					.push(TweenFactory.to(imgPortaAnte[1], 3, 1.2f).scale(0f,1f).ease(Linear.inOut))
					.end().addCallback(new LightsOnDoneListener(this)).start(world);

			} else {
				// Only alpha changes; r, g and b keep their values.
				imgLight.setColor(imgLight.getColor().r, imgLight.getColor().g, imgLight.getColor().b, 0.2f + v);
				
			}
				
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
		stage = new Stage(new StretchViewport(480,
				800,
				camera));
		// Replaced at the end of show() by a multiplexer that wraps this stage.
		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, currentScene);

		textureBackground = new Texture(Gdx.files.internal(directory + "bg.jpg"));
		imgBackground = new Image(textureBackground);
		imgBackground.setPosition(0, 800 -  imgBackground.getHeight());
		stage.addActor(imgBackground);

		
		sheetTextureDoor = new Texture(Gdx.files.internal(directory + "porta.jpg"));
		regionsTextureDoor = TextureRegion.split(sheetTextureDoor, 
				sheetTextureDoor.getWidth() / 2, sheetTextureDoor.getHeight())[0];
		
		for (int i = 0; i < imgPortaAnte.length; i++) {
			imgPortaAnte[i] = new Image(new TextureRegionDrawable(regionsTextureDoor[i]));
			if(i == 0)
			{
				imgPortaAnte[i].setPosition(119, 327);
				// Origin on the left edge, so a zero width folds this leaf toward the left; the
				// right leaf below folds toward its right edge.
				imgPortaAnte[i].setOrigin(0, 0);
			}
			else
			{
				imgPortaAnte[i].setPosition(imgPortaAnte[i - 1].getX() +  imgPortaAnte[i - 1].getWidth(), imgPortaAnte[i - 1].getY());
				imgPortaAnte[i].setOrigin(imgPortaAnte[1].getWidth(), 0); //Centre is different

			}
			stage.addActor(imgPortaAnte[i]);
		}

		textureTappeto = new Texture(Gdx.files.internal(directory + "tappeto.png"));
		imgTappeto = new Image(textureTappeto);

		imgTappeto.setPosition(146, 238);
		SceneUtils.setCenterOrigin(imgTappeto);
		stage.addActor(imgTappeto);
		// The shortcut needs imgSporco gone and light alpha above 0.25, which with time 5 means
		// more than 0.3125 s into the run. Example: a tap at passed 0.5 sets time to 1, v jumps to
		// 0.4, and the doors open once passed exceeds 1.
		imgTappeto.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (soffioAttuale == 0 && imgLight.getColor().a > 0.25f) {
					time = 1;
				}
			}
		});
		// A second listener on the same actor; both receive each tap.
		imgTappeto.addListener(new ProgressToggleListener(this));

		
		textureMano = new Texture(Gdx.files.internal(directory + "mano.png"));
		imgMano = new Image(textureMano);
		imgMano.setPosition(406, 459);
		SceneUtils.setCenterOrigin(imgMano);
		imgMano.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (!nextLevel) {
					// Each tap restarts the clock, so the light drops back to 0.2 and climbs
					// again; time keeps its current value.
					startTime = TimeUtils.nanoTime();
					SoundManager.getInstance().playClick1();
					Timeline.createSequence()
					.beginSequence()
					.push(TweenFactory.to(imgMano, 3, .1f).scale(0.9f,0.9f).ease(Linear.inOut))
					.push(TweenFactory.to(imgMano, 3, .1f).scale(1.1f,1.1f).ease(Linear.inOut))
					.end().start(world);
				}
			}
		});
		stage.addActor(imgMano);

		// sporco

		textureSporco = new Texture(Gdx.files.internal(directory + "sporco.png"));
		imgSporco = new Image(textureSporco);
		imgSporco.setPosition(368, 415);
		SceneUtils.setCenterOrigin(imgSporco);
		stage.addActor(imgSporco);

		textureLight = new Texture(Gdx.files.internal(directory + "luce1.png"));
		imgLight = new Image(textureLight);

		imgLight.setPosition(224, 680);
		SceneUtils.setCenterOrigin(imgLight);
		stage.addActor(imgLight);
		// The light starts at alpha 0.2, the same base to which render() adds v.
		imgLight.setColor(imgLight.getColor().r, imgLight.getColor().g, imgLight.getColor().b, 0.2f);

		textureArrow = new Texture(Gdx.files.internal("data/freccia.png"));
		// Created here, but added to the stage only by showArrow.
		imgArrow = new Image(textureArrow);

		imgArrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(imgArrow);
		SceneUtils.showLevelIntro(stage, world, currentScene, regionsTextureDoor);
		
		// The stage stays first in the multiplexer, so the SwipeDetector sees only the events the
		// stage does not report as handled.
		InputMultiplexer multiplexer = new InputMultiplexer(Gdx.input.getInputProcessor());

		SwipeDetector swiper = new SwipeDetector(new SceneReloadCallback(this));
		
		multiplexer.addProcessor(swiper);
		Gdx.input.setInputProcessor(multiplexer);
	}
	

}
