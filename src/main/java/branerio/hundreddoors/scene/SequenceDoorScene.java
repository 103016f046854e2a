/*
 * A sequence puzzle level. Six flakes must be clicked in the order held in solution; a correct run
 * makes tiles and flakes tween away, opens the doors and reveals a pulsing exit arrow. show() lays
 * out the doors, a two-column grid of tiles and two columns of flakes. Each flake click plays a
 * pulse whose SequenceCheckCallback advances or resets progress. On the sixth correct step the
 * chain runs ArrowRevealCallback3, then ArrowEnterCallback, ending in revealArrow. Tile clicks
 * only animate and play no part in the solution.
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

public class SequenceDoorScene extends GameScreen {

	int sceneId = 80;
	/**
	 * Built from sceneId, which must stay declared above it; gives data/scene80a/.
	 */
	String assetDir = "data/scene" + sceneId + "a/";

	/**
	 * Number of flakes matched so far, from 0 to solution.length. Reaching 6 marks the puzzle
	 * solved and stops further checks.
	 */
	int progress = 0;
	/**
	 * Flake indices in the required click order: flake 4 first and flake 5 last.
	 */
	int[] solution = {4, 2, 1, 3, 0, 5}; 
	
	Texture backgroundTexture;
	Image backgroundImage;

	Texture doorTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages = new Image[2];	
	
	Texture tileTexture;
	Image[] tileImages = new Image[6];
	
	Texture flakeTexture;
	TextureRegion[] flakeRegions;
	Image[] flakeImages = new Image[6];	
	
	Texture arrowTexture;
	Image arrowImage;	

	TouchTrailEffect helper;
	
	SpriteBatch batch;
	OrthographicCamera camera;
	
	public SequenceDoorScene() {
		init();
	}
	
		
	@Override
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		// Any batch left from an earlier show() is released before being replaced.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, sceneId);

		// setup background image
		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);

		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Two equal halves of the door texture; row 0 of the split supplies the left and right
		// leaves.
		doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; ++i) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(114, 316);
				doorImages[i].setOrigin(0, 0);				
			} else {
				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				// Right leaf sits flush after the left one, with its origin on its own right edge
				// so transforms pivot on the outer side.
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		
		// setup the tiles Actor
		tileTexture = new Texture(Gdx.files.internal(assetDir + "tessera.jpg"));		
		for (int i = 0; i < tileImages.length; ++i) {
			// Index i fills a two-column grid row by row. For example, i = 3 is column 1, row 1,
			// placed at (239, 430).
			int x = i % 2, y = i / 2;
			tileImages[i] = new Image(tileTexture);
			tileImages[i].setPosition(114 + x * 125, 546 - y * 116);
			stage.addActor(tileImages[i]);
			
			SceneUtils.setCenterOrigin(tileImages[i]);
			// Tile clicks only play an effect; they never touch progress.
			tileImages[i].addListener(new TileClickListener4(this, i));
		}

		flakeTexture = new Texture(Gdx.files.internal(assetDir + "fiocchi.png"));
		// Six equal-width frames from one row of the flake sheet, one per flake index.
		flakeRegions = TextureRegion.split(flakeTexture, flakeTexture.getWidth() / 6, flakeTexture.getHeight())[0];
		for (int i = 0; i < flakeImages.length; ++i) {
			int x = i % 2, y = i / 2;
			flakeImages[i] = new Image(new TextureRegionDrawable(flakeRegions[i]));
			// Column 0 sits at x = -0.28125 and column 1 at 404.71875. For example, i = 5 lands in
			// row 2 at y = 558 - 244 = 314.
			flakeImages[i].setPosition(x * 405 - 0.28125f, 558 - y * 122);
			stage.addActor(flakeImages[i]);
			
			SceneUtils.setCenterOrigin(flakeImages[i]);
			// Flakes stay touchable after a solve; SequenceCheckCallback ignores them once
			// progress equals solution.length.
			flakeImages[i].addListener(new FlakeClickListener(this, i));
		}

		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrowImage = new Image(arrowTexture);
		// Kept off the stage until revealArrow, so it cannot be seen or clicked earlier.
		arrowImage.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrowImage);		
		
		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		helper = new TouchTrailEffect(stage, camera, world);
	}

	@Override
	public void init() {
		// Restarting the level means the whole sequence must be entered again from flake 4.
		progress = 0;
		super.init();
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if (world != null) {
			world.update(deltaTime);
		}
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);			
		
		// Stage time is clamped to at most 1/30 s per frame, while the tween world uses the
		// unclamped deltaTime.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		
		batch.begin();
		stage.draw();
		batch.end();

		// back key pressed?
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			// -1 is passed as the target scene.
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
		SceneUtils.dispose(tileTexture);
		SceneUtils.dispose(flakeTexture);
		batch.dispose();
	}
	
	/**
	 * Called at the end of the door-opening chain. The arrow starts transparent, reaches alpha 1
	 * after 2 s and reports to a no-op callback. ExitSceneListener is attached right away, so
	 * clicks work during the fade-in.
	 */
	final void revealArrow() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		// fade the arrow in, then let it pulse in an endless loop
		ActionSequence.create()
		.sequence()
		.add(TweenFactory.create(arrowImage, 5, 2f).to(1).ease(Linear.inOut))
		.finish()
		.setCallback(new SequenceNoOpCallback(this))
		.start(world);
		arrowImage.addListener(new ExitSceneListener(this));
		ActionSequence.create()
		.sequence()
    	.add(TweenFactory.create(arrowImage, 3, 0.7f).to(0.9f, 0.9f).ease(Linear.inOut))
    	.add(TweenFactory.create(arrowImage, 3, 0.7f).to(1f, 1f).ease(Linear.inOut))
    	.finish()
    	.repeat(-1, 0)
    	.start(world);
	}
}
