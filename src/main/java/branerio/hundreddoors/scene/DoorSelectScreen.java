/*
 * Runs a puzzle scene with two doors and two numeric counters that must reach 5 and 6. show()
 * builds the Stage and sets up NumberPanel. It then loads this scene's background and door halves,
 * creates a clickable label for each counter, prepares the arrow, and starts the level intro and
 * touch trail. updateCounters() compares the counters with their targets. Once all match, it plays
 * a bell, animates the labels away and hands control to TransitionListener. playIntro() adds the
 * arrow, starts its tweens and attaches ContinueListener to it.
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
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class DoorSelectScreen extends GameScreen {
	int sceneNumber = 13;
	/**
	 * Built once when the instance is created, giving data/scene13a/; changing sceneNumber
	 * afterwards does not change it.
	 */
	String assetDir = "data/scene"+ sceneNumber + "a/";
	OrthographicCamera camera;
	/**
	 * Arrays indexed by counter: each entry pairs a label with a target, a current value and a
	 * label position, here (50,224) and (401,224).
	 */
	Label[] counterLabels = new Label[2];
	
	// expected values
	int[] targetValues = { 5, 6 };
	Image[] doorImages = new Image[2];
	SpriteBatch batch;
	BitmapFont font;
	Image arrowImage;
	Texture arrowTexture;
	Image backgroundImage;
	Texture backgroundTexture;
	Texture portaTexture;
	TextureRegion[] doorFrames;
	int[] labelX = { 50, 401 };
	int[] labelY = { 224, 224 };
	// current counter values
	int[] currentValues = new int[2];
	TouchTrailEffect trailEffect;

	public DoorSelectScreen() {
		init();
	}

	/**
	 * Returns early unless every current value equals its target. {5,6} completes; {5,0} stops at
	 * index 1.
	 */
	final void updateCounters() {
		boolean complete = true;
		for (int i = 0; i < currentValues.length; i++) {
			if (currentValues[i] == targetValues[i]) continue;
			complete = false;
			break;
		}
		
		if (!complete) {
			return;
		}
		
		// level complete!
		SoundManager.getInstance().playBell();
		
		ActionSequence seq = ActionSequence.create();
		seq.parallel();
		// Both labels scale to 15 and run a valueTo(0) tween over 2 s at once. Touch is disabled
		// straight away, so they cannot be clicked while the tween runs.
		for (int i = 0; i < counterLabels.length; i++) {
			seq.add(TweenFactory.create(counterLabels[i], 3, 2).scaleTo(15, 15).ease(
							Linear.inOut));
			seq.add(TweenFactory.create(counterLabels[i], 5, 2).valueTo(0).ease(
				Linear.inOut));
			counterLabels[i].setTouchable(Touchable.disabled);
		}
		// TransitionListener runs only after the whole parallel group has finished.
		seq.then().setCallback(new TransitionListener(this));
		seq.start(world);		
	}


	/**
	 * Adds the arrow and sets its alpha to 0 before a 2 s valueTo(1) tween. It then keeps the
	 * arrow pulsing between scale 0.9 and 1, 0.7 s per leg, and makes it clickable through
	 * ContinueListener.
	 */
	final void playIntro() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1f, 1f, 1f, 0f);
		ActionSequence seq =
		ActionSequence.create()
			.sequence()
			.add(TweenFactory.create(arrowImage, 5, 2)
				.valueTo(1f).ease(Linear.inOut)).then()
			.setCallback(new EmptyListener(this));
		seq.start(world);
		
		arrowImage.addListener(new ContinueListener(this));
		ActionSequence seq2 = ActionSequence.create().sequence().add(TweenFactory.create(arrowImage, 3,
					0.7f).scaleTo(0.9f, 0.9f).ease(Linear.inOut))
			.add(TweenFactory.create(arrowImage, 3, 0.7f).scaleTo(1f, 1f)
					.ease(Linear.inOut)).then();		
		ActionSequence loop = seq2.repeat(-1, 0f);
		loop.start(world);		
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void dispose() {
		// Releases the superclass first, then what show() created. trailEffect, batch and font are
		// used without null checks, so show() must have run first.
		super.dispose();
		SceneUtils.dispose(portaTexture);
		
		trailEffect.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		batch.dispose();
		font.dispose();
	}

	@Override
	public void hide() {		
	}

	@Override
	public void pause() {		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if (world != null) {
			world.update(delta);
		}
				
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		// Actors advance by at most 1/30 s per frame; the world tweens get the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1f/30f));
		batch.begin();
		stage.draw();
		batch.end();
		
		// BACK asks SceneManager to show scene -1 for this screen.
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
		camera.setToOrtho(false, 480, 800);
				
		StretchViewport viewport = new StretchViewport(480, 800, camera);
		stage = new Stage(viewport);
		Gdx.input.setInputProcessor(stage);
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		// NumberPanel is set up on the new stage before any of this scene's actors are added.
		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		
		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		backgroundImage.setPosition(0, 800f - backgroundImage.getHeight());
		stage.addActor(backgroundImage);

		portaTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// The porta image holds both doors side by side; each half becomes one door image.
		doorFrames = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];
		
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			
			// Door 0 sits at (119,327) with its origin at its bottom-left. Door 1 is placed flush
			// against door 0's right edge with its origin at its own bottom-right. Each door's
			// origin is therefore its outer bottom corner.
			if (i == 0) {				
				doorImages[i].setPosition(119, 327f);
				doorImages[i].setOrigin(0f, 0f);
			} else {				
				doorImages[i].setPosition(doorImages[i-1].getX() + doorImages[i-1].getWidth(), doorImages[i-1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0f);
			}
			stage.addActor(doorImages[i]);
		}
		
		
		font = new BitmapFont(Gdx.files.internal("data/font/f50.fnt"), Gdx.files
			.internal("data/font/f50.png"), false);
		for (int i = 0; i < counterLabels.length; i++) {
			currentValues[i] = 0;
			
			// Every counter restarts at 0 on each show(). Its black label shows that value, and
			// CounterClickListener receives the counter's index.
			counterLabels[i] = new Label("" + currentValues[i], new LabelStyle(font, Color.BLACK));
			counterLabels[i].setPosition(labelX[i], labelY[i]);
			counterLabels[i].addListener(new CounterClickListener(this,i));
			
			stage.addActor(counterLabels[i]);
			SceneUtils.setCenterOrigin(counterLabels[i]);
		}
		
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		// The arrow is prepared here but not added to the stage; playIntro() adds it.
		arrowImage.setPosition(201, 417);
		
		SceneUtils.setCenterOrigin(arrowImage);
		
		// The intro receives the door halves. The trail is created last, so its particle actor is
		// added after every earlier actor.
		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
		
		trailEffect = new TouchTrailEffect(stage, camera, world);
	}
}
