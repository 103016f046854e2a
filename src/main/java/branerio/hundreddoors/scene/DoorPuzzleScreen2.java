/*
 * Runs a level in which the player clears a pile of stones by swiping it, then turns four tiles to
 * a set arrangement to open the doors. show() builds the stage and attaches listeners:
 * SwipeGestureListener feeds onSwipe(), which counts swipes down in tapsLeft, and
 * TileClickListener2 rotates tiles once tapsLeft is zero and then calls checkSolution(). A solved
 * arrangement starts a tween chain through DoorsOpenedCallback2 and PhoneSequenceCallback into
 * playArrowIntro(), whose arrow listener moves on to the next scene. init() must run before
 * show(), because show() reads rotations to set each tile's starting angle.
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
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class DoorPuzzleScreen2 extends GameScreen {

	TouchTrailEffect sceneHelper;
	
	Image broomImage;
	Texture broomTexture;
	
	Image leftPanelImage;
	Texture leftPanelTexture;
	
	Image backgroundImage;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;	
	
	Image rightPanelImage;
	Texture rightPanelTexture;
	
	Texture frameTexture;
	
	Image arrowsImage;
	Texture arrowsTexture;
	
	Image arrowImage;
	Texture arrowTexture;
	
	Image stonesImage;
	Texture stonesTexture;
	
	Texture doorTexture;
	TextureRegion[] doorRegions;
	
	/**
	 * The two halves of the door texture, left then right, built in show() and tweened by
	 * DoorsOpenedCallback2.
	 */
	Image[] doorImages = new Image[2];
	
	int sceneId = 59; 
	String scenePath = "data/scene" + sceneId + "a/";
	
	// swipes still needed to clear the stones
	int tapsLeft = 10;
	
	Image[] tiles = new Image[4];
	/**
	 * Each panel starts at the limit nearest the other (right at its minimum 366, left at its
	 * maximum 38), so tilting can only move them apart, by at most 87 and 77 units.
	 */
	float rightPanelMaxX = 453f, leftPanelMaxX = 38f, rightPanelMinX = 366f, leftPanelMinX = -39f;
	
	/**
	 * Tile positions by index: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, since y
	 * grows upward in this camera.
	 */
	float[] doorXs = new float[] { 122, 247, 122, 247 }, doorYs = new float[] { 560, 560, 404, 404 };
	int[] initialRotations = new int[] { 0, 0, 0, 0 }, rotations = new int[4];
	
	/**
	 * Quarter turns each tile must have, so the answer is tile 0 at 180 degrees, tile 1 at 0, tile
	 * 2 at 90 and tile 3 at 270.
	 */
	int[] solution = new int[] { 2, 0, 1, 3 };
	
	public DoorPuzzleScreen2() {
		super();
		init();
	}
	
	final void checkSolution() {
		boolean isSolved = true;
		// A single false sticks through &=, so one mismatched tile fails the whole check and all
		// four must match.
		for (int i = 0; i < rotations.length; i++) {
			isSolved &= rotations[i] == solution[i];			
		}
		if (isSolved) {
			SoundManager.getInstance().playBell();
			// The tile tweens run one after another, 1.2 s each, and only after the fourth ends
			// does DoorsOpenedCallback2 open the doors.
			ActionSequence. create().sequence()
				.add(TweenFactory.create(tiles[0], 5, 1.2f).target(0.0f).ease(Linear.inOut))
				.add(TweenFactory.create(tiles[1], 5, 1.2f).target(0.0f).ease(Linear.inOut))
				.add(TweenFactory.create(tiles[2], 5, 1.2f).target(0.0f).ease(Linear.inOut))
				.add(TweenFactory.create(tiles[3], 5, 1.2f).target(0.0f).ease(Linear.inOut))
					.finish()
					.onComplete(new DoorsOpenedCallback2(this))
					.start(world);
		}
	}
	
	final void onSwipe() {
		// Swipes count only while NumberPanel reports state 2 for slot 0; any other swipe does
		// nothing.
		if (NumberPanel. getInstance().getState(0) == 2) {
			SoundManager.getInstance().playBlow();
			tapsLeft--;
			if (tapsLeft == 0) {
				SoundManager.getInstance().playBell();
				// Taking the stones off the stage ends flings on them, and tapsLeft stays at zero,
				// which unlocks tile rotation and panel sliding.
				stonesImage.remove();
			} else {
				// Alpha drops by a tenth per swipe: after 3 swipes tapsLeft is 7 and alpha 0.7.
				stonesImage.setColor(1f, 1f, 1f, tapsLeft * 0.1f);
			}
		}
	}
	
	final void playArrowIntro() {
		// The arrow joins the stage only here, after the doors have opened, so it can't be clicked
		// earlier.
		stage.addActor(arrowImage);
		// Alpha starts at 0 before the 2 s tween toward 1 runs.
		arrowImage.setColor(1f, 1f, 1f, 0f);
		ActionSequence. create().parallel()
			.add(TweenFactory.create(arrowImage, 5, 2.0f).target(1f).ease(Linear.inOut))
				.finish()
				.onComplete(new PuzzleNoOpCallback(this))
				.start(world);

		// The listener removes itself on its first click, so the scene change happens once.
		arrowImage.addListener(new PuzzleNextListener(this));
		
		// Alternates the arrow's type-3 tween between (0.9, 0.9) and (1, 1) in 0.7 s steps,
		// repeated.
		ActionSequence. create().sequence()
		.add(TweenFactory.create(arrowImage, 3, 0.7f).to(0.9f, 0.9f).ease(Linear.inOut))
		.add(TweenFactory.create(arrowImage, 3, 0.7f).to(1f, 1f).ease(Linear.inOut))
		.finish().repeat(-1, 0)
		.start(world); 
	}
	
	@Override
	public void init() {
		super.init();
		// Resetting the swipe count and copying initialRotations into rotations lets the level
		// start over; the constructor calls this before any show().
		tapsLeft = 10;
		for (int i = 0; i < rotations.length; i++) {
			rotations[i] = initialRotations[i];
		}
	}

	@Override
	public void dispose() {
		// Expects show() to have run, as sceneHelper and batch are used without null checks.
		super.dispose();
		SceneUtils.dispose(doorTexture);
		sceneHelper.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);		
		SceneUtils.dispose(stonesTexture);
		SceneUtils.dispose(broomTexture);
		SceneUtils.dispose(rightPanelTexture);
		SceneUtils.dispose(leftPanelTexture);
		SceneUtils.dispose(frameTexture);
		SceneUtils.dispose(arrowsTexture);
		batch.dispose();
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
        Gdx.gl.glClear(GL20. GL_COLOR_BUFFER_BIT);
        
		// Advances every sequence this class started with start(world); without it none of the
		// tweens would progress.
		if (world != null) world.update(delta);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Caps the step at 1/30 s: a 0.1 s frame stall acts as only about 0.033 s.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		
		batch.begin();
		
		stage.draw();
		
		batch.end();			
		
		// once the stones are gone, slide both panels apart within their limits
		if (tapsLeft == 0) {
			// Example: a tilt reading of 8 on x steps the right panel 2 right and the left panel 2
			// left each frame, until each reaches its limit.
			float x = rightPanelImage.getX() + SceneUtils.getAccelX() / 4f;
			if (x > rightPanelMaxX) x = rightPanelMaxX;
			if (x < rightPanelMinX) x = rightPanelMinX;
			rightPanelImage.setPosition(x, rightPanelImage.getY());
			
			// The left panel moves opposite to the right one, so the same tilt pushes both apart
			// or both together.
			x = leftPanelImage.getX() - SceneUtils.getAccelX() / 4f;
			if (x > leftPanelMaxX) x = leftPanelMaxX;
			if (x < leftPanelMinX) x = leftPanelMinX;
			leftPanelImage.setPosition(x, leftPanelImage.getY());
		}
		
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			SceneManager. getInstance().showScene(this,  - 1);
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
        // A fixed 480 by 800 world with y pointing up; the stretch viewport scales it to the
        // screen, so every position below is in these units.
        camera.setToOrtho(false, 480f, 800f);
        stage = new Stage(new StretchViewport(480f, 800f, camera));
        Gdx.input.setInputProcessor(stage);
        // Releases a batch left from an earlier show() before replacing it.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        
        NumberPanel. getInstance().setup(stage, this, sceneId);
        
        backgroundTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Aligns the background's top edge with the top of the 800-unit view.
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);
		
		doorTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));
		// Splits the door texture into left and right halves; row 0 of the split holds both.
		doorRegions = TextureRegion. split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
        
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
			} else {
				// The second half sits flush against the right edge of the first and pivots at its
				// own bottom-right corner, while the first pivots at its bottom-left.
				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		
		broomTexture = new Texture(Gdx.files.internal(scenePath + "scopa.png"));
		broomImage = new Image(broomTexture);
		broomImage.setPosition(378, 180);
		SceneUtils.setCenterOrigin(broomImage);
		stage.addActor(broomImage);
		SceneUtils.addDoorListener(broomImage, 0);
		
		arrowsTexture = new Texture(Gdx.files.internal(scenePath + "frecce.png"));
		arrowsImage = new Image(arrowsTexture);
		arrowsImage.setPosition(191, 280);
		stage.addActor(arrowsImage);
		SceneUtils.setCenterOrigin(arrowsImage);
		
		ActionSequence. create().sequence()
		.add(TweenFactory.create(arrowsImage, 3, 0.7f).to(0.9f, 0.9f).ease(Linear.inOut))
		.add(TweenFactory.create(arrowsImage, 3, 0.7f).to(1f, 1f).ease(Linear.inOut))
		.finish().repeat(-1, 0)
		.start(world);
		
		stonesTexture = new Texture(Gdx.files.internal(scenePath + "pietre.png"));
		stonesImage = new Image(stonesTexture);
		stonesImage.setPosition(102, 252);
		SceneUtils.setCenterOrigin(stonesImage);
		
		// Added after the doors, broom and arrows, so the stones draw over them and take touches
		// there first.
		stage.addActor(stonesImage);		
		stonesImage.addListener(new SwipeGestureListener(this));
		
		frameTexture = new Texture(Gdx.files.internal(scenePath + "quadro.png"));
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new Image(frameTexture);
			// rotations holds quarter turns, so a value of 2 draws the tile at 180 degrees.
			tiles[i].setRotation(rotations[i] * 90);
			tiles[i].setPosition(doorXs[i], doorYs[i]);
			SceneUtils.setCenterOrigin(tiles[i]);
			stage.addActor(tiles[i]);
			// Each listener keeps the tile index, which selects the same entry in tiles, rotations
			// and solution.
			tiles[i].addListener(new TileClickListener2(this, i));
		}
		
		rightPanelTexture = new Texture(Gdx.files.internal(scenePath + "destra.png"));
		rightPanelImage = new Image(rightPanelTexture);
		rightPanelImage.setPosition(rightPanelMinX, 322);
		// The panels are added after the tiles and stones, so they draw above them.
		stage.addActor(rightPanelImage);
		SceneUtils.setCenterOrigin(rightPanelImage);
		
		leftPanelTexture = new Texture(Gdx.files.internal(scenePath + "sinistra.png"));
		leftPanelImage = new Image(leftPanelTexture);
		leftPanelImage.setPosition(leftPanelMaxX, 322);
		stage.addActor(leftPanelImage);
		SceneUtils.setCenterOrigin(leftPanelImage);
		
		// The arrow loads from a shared path rather than scenePath and stays off the stage until
		// playArrowIntro().
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);
		
		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		
		sceneHelper = new TouchTrailEffect(stage, camera, world);
	}
	
	
}
