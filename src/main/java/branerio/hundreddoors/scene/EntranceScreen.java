/*
 * Builds and runs the first scene on a 480 by 800 stretched stage: a background, two door leaves
 * cut from one texture, a button, and an arrow that starts hidden. show creates every resource and
 * hooks the button to OpenDoorsClickListener. That listener's tweens end in showArrow, which fades
 * the arrow in, pulses it and attaches ArrowClickListener2 to move to the next scene. render steps
 * the tween world, then acts and draws the stage; the back key asks the scene manager for scene
 * -1. The fields are package-visible because the listener and callback classes read them directly.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class EntranceScreen extends GameScreen {
	SpriteBatch batch;
	OrthographicCamera camera;
	Image background;
	Texture backgroundTexture;
	Texture doorTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages = new Image[2];
	Image buttonImage;
	Texture buttonTexture;
	Image arrowImage;
	Texture arrowTexture;
	TouchTrailEffect overlay;
	int sceneNumber = 1;
	/**
	 * Built once at construction from sceneNumber 1, giving data/scene1a/. Changing sceneNumber
	 * later does not change it.
	 */
	String sceneDir = "data/scene" + sceneNumber + "a/";
	
	public EntranceScreen() {
		// GameScreen's init runs here at construction, before any call to show.
		init();
	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Initialize the screen and load necessary objects.
	 */
	@Override
	public void show() {
		camera = new OrthographicCamera();
		// Fixes the view at 480 by 800 world units with y pointing up. Every hard-coded position
		// below is in this space, whatever the device resolution.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		// The stage becomes the input processor so the button and arrow listeners receive taps.
		Gdx.input.setInputProcessor(stage);
		// show can run more than once, so a batch left from an earlier call is disposed before a
		// new one replaces it.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		backgroundTexture = new Texture(Gdx.files.internal(sceneDir + "bg.jpg"));
		background = new Image(backgroundTexture);
		// Aligns the background's top edge with the top of the 800-unit view. For example, a
		// 900-tall image is placed at y = -100.
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		// Initialize images used in the Open Door screen
		doorTexture = new Texture(Gdx.files.internal(sceneDir+"porta.jpg"));
		// Cuts the door texture into two equal halves in a single row. Row [0] holds the left leaf
		// at index 0 and the right leaf at index 1.
		doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth()/2, doorTexture.getHeight())[0];
		for (int i=0;i<2;i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			// The left leaf pivots on its left edge and the right leaf on its right edge. The
			// later x-scale-to-0 tweens therefore fold each leaf toward its own side.
			if (i == 0) {
				doorImages[0].setPosition(119, 327);
				doorImages[0].setOrigin(0, 0);
			} else {
				// The right leaf starts where the left one ends. With a 120-wide left leaf at x
				// 119, it sits at x 239 on the same y.
				doorImages[i].setPosition(doorImages[i-1].getX()+doorImages[i-1].getWidth(), doorImages[i-1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		buttonTexture = new Texture(Gdx.files.internal(sceneDir+"pulsante.png"));
		buttonImage = new Image(buttonTexture);
		buttonImage.setPosition(29, 467);
		SceneUtils.setCenterOrigin(buttonImage);
		stage.addActor(buttonImage);
		buttonImage.addListener(new OpenDoorsClickListener(this));
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		// The arrow is created here but not added to the stage; showArrow adds it later.
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);
		
		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorRegions);
		
		overlay = new TouchTrailEffect(stage, camera, world);
	}

	/**
	 * Render loop
	 * 
	 * @param delta The delta time needed.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (world != null) {
			world.update(delta);
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Caps each stage step at 1/30 s. A 0.2 s frame after a stall advances actions by only
		// about 0.033 s.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Every resource released here is created in show, so dispose expects show to have run
		// first.
		super.dispose();
		SceneUtils.dispose(doorTexture);
		overlay.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(buttonTexture);
		batch.dispose();
		overlay.dispose();
	}
	
	@Override
	public void init() {
		super.init();
	}

	/**
	 * Show arrow for the next level.
	 */
	final void showArrow() {
		// The arrow joins the stage only now, after the doors have opened, and is made fully
		// transparent before its tween toward 1.
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		// A single 2-second tween of type 5 to target 1. Its callback does nothing.
		ActionSequence.create().sequence().
				add(TweenFactory.tween(arrowImage, 5, 2.0f).target(1).
						ease(Linear.inOut)).
				end().setCallback(new EntranceEmptyCallback(this)).
				start(world);
		
		// The listener is attached as the fade starts, so the arrow can be tapped while it is
		// still fading in.
		arrowImage.addListener(new ArrowClickListener2(this));

		// Pulse cycle: scale to 0.9 over 0.7 s, then back to 1 over 0.7 s, for a 1.4 s cycle. It
		// is repeated with count -1 and zero delay.
		ActionSequence.create().sequence().
				add(TweenFactory.tween(arrowImage, 3, 0.7f).
						scale(0.9f, 0.9f).ease(Linear.inOut)). // Tween 1
				add(TweenFactory.tween(arrowImage, 3, 0.7f).
						scale(1, 1).ease(Linear.inOut)). // Tween 2
						end().repeat(-1, 0).start(world);
	}
}
