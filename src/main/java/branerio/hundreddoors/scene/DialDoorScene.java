/*
 * A dial puzzle level. Five clickable dials each count clicks, and once every count modulo 4
 * matches targetRotations, the dials tween out, the doors open and a pulsing exit arrow appears.
 * show() builds the stage and every actor. Each DialClickListener bumps rotations and calls
 * checkDials. On a solve, DialSolvedCallback and then DialArrowCallback chain the door tween into
 * showArrow. render() advances the tween world and the stage each frame.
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class DialDoorScene extends GameScreen {

	int sceneId = 81;
	/**
	 * Relies on sceneId being set first; field initializers run in textual order, so this yields
	 * data/scene81a/.
	 */
	String assetDir = "data/scene" + sceneId + "a/";

	/**
	 * Required click count modulo 4 for each dial, in the same order as clockXs, clockYs and
	 * clockImages. For example, dial 3 is satisfied after 3, 7 or 11 clicks.
	 */
	int[] targetRotations = { 1, 0, 1, 3, 0 };
	/**
	 * Raw click totals per dial. They are reset to 0 in show() and only ever incremented by
	 * DialClickListener.
	 */
	int[] rotations = new int[5];
	/**
	 * One dial sits near the top center, then two rows of two sit at the left and right edges.
	 */
	float[] clockXs = { 200, 9, 390, 9, 390 };
	float[] clockYs = { 675, 595, 595, 495, 495};
	
	Texture backgroundTexture;
	Image backgroundImage;

	Texture doorTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages = new Image[2];	
	
	
	Texture clockTexture;
	Image[] clockImages = new Image[5];
	
	Texture arrowTexture;
	Image arrowImage;	

	TouchTrailEffect helper;
	
	SpriteBatch batch;
	OrthographicCamera camera;
	
	public DialDoorScene() {
		init();
	}
	
		
	@Override
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		// The stretch viewport maps the fixed 480x800 world onto any screen, so every hard-coded
		// position here is in those units.
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		// If show() has run before, the earlier batch is released before a new one replaces it.
		if (batch != null) {
			batch.dispose();
		}
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, sceneId);

		
		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Pins the background's top edge to the top of the 800-unit world; a 900-high image would
		// sit at y = -100.
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);

		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Cuts the door texture into two equal halves along x; row 0 holds the left and right
		// leaves.
		doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; ++i) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(114, 316);
				// Origins sit on the outer edges, the left door at its left and the right door at
				// its right, so transforms tweened on the doors pivot there.
				doorImages[i].setOrigin(0, 0);				
			} else {
				// The right half is placed flush against the left half's right edge, at the same
				// height.
				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		
		clockTexture = new Texture(Gdx.files.internal(assetDir + "orologio.png"));		
		for (int i = 0; i < clockImages.length; ++i) {
			clockImages[i] = new Image(clockTexture);
			clockImages[i].setPosition(clockXs[i], clockYs[i]);
			SceneUtils.setCenterOrigin(clockImages[i]);
			stage.addActor(clockImages[i]);
			// Resetting here means a re-shown scene starts with every dial back at zero clicks.
			rotations[i] = 0;
			clockImages[i].addListener(new DialClickListener(this, i));
		}

		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		// Built here but added to the stage only by showArrow, so the arrow stays hidden and
		// unclickable until the puzzle is solved.
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrowImage);		
		
		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		helper = new TouchTrailEffect(stage, camera, world);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Every tween started by the listeners and callbacks runs in this world, so it is only
		// advanced once it exists.
		if (world != null) {
			world.update(deltaTime);
		}
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);		

		// Caps the stage step at 1/30 s, so a 0.1 s frame hitch moves actors by about 0.033 s,
		// while the world above still gets the full deltaTime.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));		

		batch.begin();
		stage.draw();
		batch.end();

		// back key pressed?
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	
	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		helper.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(clockTexture);
		// The batch is nulled after disposal, so a second dispose() skips it.
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
	}
	
	/**
	 * Called by DialArrowCallback after the doors open. The alpha starts at 0 and reaches 1 after
	 * 2 s, reporting to a callback that does nothing. The exit listener is attached at once, so
	 * the arrow answers clicks during the fade-in.
	 */
	final void showArrow() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		// fade the arrow in, then let it pulse in an endless loop
		ActionSequence.create()
		.sequence()
		.add(TweenFactory.create(arrowImage, 5, 2f).to(1).ease(Linear.inOut))
		.finish()
		.setCallback(new DialNoOpCallback(this))
		.start(world);
		arrowImage.addListener(new DoorLevelExitListener(this));
		ActionSequence.create()
		.sequence()
    	.add(TweenFactory.create(arrowImage, 3, 0.7f).to(0.9f, 0.9f).ease(Linear.inOut))
    	.add(TweenFactory.create(arrowImage, 3, 0.7f).to(1f, 1f).ease(Linear.inOut))
    	.finish()
    	.repeat(-1, 0)
    	.start(world);
	}
	
	/**
	 * Stops at the first dial whose count modulo 4 misses its target. For example, counts {5, 4,
	 * 1, 7, 0} reduce to {1, 0, 1, 3, 0} and solve.
	 */
	final void checkDials() {
		boolean solved = true;
		for (int i = 0; i < targetRotations.length; ++i) {
			if (rotations[i] % 4 != targetRotations[i]) {
				solved = false;
				break;
			}
		}
		
		if (solved) {
			SoundManager.getInstance().playBell();
		
			ActionSequence seq = ActionSequence.create().parallel();
			for (int i = 0; i < clockImages.length; ++i) {
				// Disabling touch stops further dial clicks, so the solved branch and its tween
				// chain run only once.
				clockImages[i].setTouchable(Touchable.disabled);
				seq.add(TweenFactory.create(clockImages[i], 5, 2.5f).to(0).ease(Linear.inOut));
			}
		
			// When all five 2.5 s dial tweens end together, DialSolvedCallback opens the doors.
			seq.finish().setCallback(new DialSolvedCallback(this)).start(world);
		}
	}
}
