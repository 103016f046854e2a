/*
 * Runs a level where a 5×5 grid of 80-pixel tiles cut from puzzle.jpg starts with random
 * quarter-turn rotations and must be turned upright. show builds the doors and tiles, each tile
 * getting a listener built with its index. rotateTile animates one more quarter turn and updates
 * rotations, and checkSolved opens the doors once every count is a multiple of four. tileImages[i]
 * and rotations[i] describe the same tile.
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class PuzzleScreen3 extends GameScreen {

	Image background;
	Texture backgroundTexture;
	OrthographicCamera camera;
	SpriteBatch batch;
	Image arrow;
	Texture arrowTexture;
	
	/**
	 * Row-major order: index i is column i % 5 and row i / 5.
	 */
	Image[] tileImages = new Image[25];
	TextureRegion tiles[][];
	Texture puzzleTexture;
		
	Image[] doorImages = new Image[2];
	Texture doorsTexture;
	TextureRegion doorFrames[];
	
	int level = 11;
	String dataPath = "data/scene" + level + "a/";
	TouchTrailEffect effects;
	
	/**
	 * Clockwise quarter turns per tile; counts only grow, and a tile is upright when its count is
	 * a multiple of 4.
	 */
	int[] rotations = new int[25];
	
	/**
	 * Top-left tile position; rows step down from y 644 by 80.
	 */
	float gridX = 40;
	float gridY = 644;
	
	public PuzzleScreen3() {
		init();
	}

	@Override
	public void init() {
		super.init();
	}

	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorsTexture);
		effects.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(puzzleTexture);
		batch.dispose();
	}

	public void hide() {
	}

	public void pause() {
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (world != null)
			world.update(delta);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		float frameTime = Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f);
		stage.act(frameTime);
		
		batch.begin();
		stage.draw();
		batch.end();

		if (Gdx.input.isKeyJustPressed(Keys.BACK))
			SceneManager.getInstance().showScene(this, -1);
	}

	public void resize(int width, int height) {
	}

	public void resume() {
	}

	/**
	 * Sets the angle straight from the count without animation, e.g. 3 → -270 degrees; show uses
	 * it for the starting layout.
	 */
	private void applyRotation(int index) {
		int n = rotations[index];
		tileImages[index].setRotation(n * -90);
	}
	
	/**
	 * nextInt(3) + 1 gives 1, 2 or 3, so no tile starts upright and the grid never begins solved.
	 */
	private void randomizeRotations() {
		for (int i=0;i<rotations.length;i++) {
			int n = new Random().nextInt(4 - 1) + 1;
			rotations[i] = n;
		}
	}

	/**
	 * Increments the count first, then lifts the tile to z-index 101, above the others at 100, so
	 * it draws over its neighbours during a three-step tween. The tween's middle step targets n ×
	 * -90, the same angle applyRotation would set for the new count, e.g. 3 → 4 targets -360,
	 * which looks upright. SceneRevealCallback runs at the end.
	 */
	final void rotateTile(int tileIndex) {
		
		int n = rotations[tileIndex];
		
		n = n + 1;
	
		
		tileImages[tileIndex].setZIndex(101);
		rotations[tileIndex] = n;
		
		if (n == 0)
			n = 4;
		
		
		ActionSequence sequence = ActionSequence.create().sequence()
				.add(TweenFactory.create(tileImages[tileIndex], 3, 0.5f).to(1.2f, 1.2f).ease(Linear.inOut))
				.add(TweenFactory.create(tileImages[tileIndex], 4, 0.5f).target(n * -90).ease(Linear.inOut))
				.add(TweenFactory.create(tileImages[tileIndex], 3, 0.2f).to(1f, 1f).ease(Linear.inOut))
				.end()
				.setCallback(new SceneRevealCallback(this));
		sequence.start(world);
	}

	
	/**
	 * Every count mod 4 must be 0, e.g. {4, 8, 4, …} passes and a single 5 fails. On success the
	 * tiles stop taking touches and leave the stage, both doors tween in parallel, and
	 * SceneEndListener runs after them.
	 */
	final void checkSolved() {
		boolean solved = true;
		
		for (int i: rotations) 
			if ((i % 4) != 0) {
				solved = false;
				break;
			}
		
	
		if (solved) {

			for (int i=0;i< tileImages.length;i++) {
				tileImages[i].setTouchable(Touchable.disabled);
				tileImages[i].remove();
			}

			SoundManager.getInstance().playDoorOpen();	
			
			ActionSequence sequence = ActionSequence.create()
					.parallel()
					.add(TweenFactory.create(doorImages[0], 3, 1.2f).to(0, 1f).ease(Linear.inOut))
					.add(TweenFactory.create(doorImages[1], 3, 1.2f).to(0, 1f).ease(Linear.inOut))
					.end().setCallback(new SceneEndListener(this));
			sequence.start(world);
		}
	}
	
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);

		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, level);

		backgroundTexture = new Texture(Gdx.files.internal(dataPath + "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		doorsTexture = new Texture(Gdx.files.internal(dataPath + "porta.jpg"));
	
		doorFrames = TextureRegion.split(doorsTexture, doorsTexture.getWidth() / 2,
				doorsTexture.getHeight())[0];

		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));

			if (i == 0) {
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
			} else {
				doorImages[i].setPosition(doorImages[i - 1].getX()
						+ doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}

			stage.addActor(doorImages[i]);
		}
		
		puzzleTexture = new Texture(Gdx.files.internal(dataPath + "puzzle.jpg"));
		// Cells of 80×80 give tiles[row][col]; the 5×5 loop needs puzzle.jpg to be at least 400
		// pixels on each side.
		tiles = TextureRegion.split(puzzleTexture, 80, 80);
		
		randomizeRotations();

		for (int i=0;i<tileImages.length;i++) {
			
			int col = i % 5;
			int row = i / 5;
			
			tileImages[i] = new Image(new TextureRegionDrawable(tiles[row][col]));
			// Example: i = 7 is column 2, row 1, placed at (200, 564).
			tileImages[i].setPosition(col * 80 + gridX, gridY - row * 80);
			applyRotation(i);
			// The centred origin makes each tile turn about its middle and stay in its cell.
			tileImages[i].setOrigin(tileImages[i].getWidth() / 2, tileImages[i].getHeight() / 2);
			
			
			stage.addActor(tileImages[i]);

			tileImages[i].addListener(new DoorClickListener6(this, i));
			
			tileImages[i].setZIndex(100);
		}

		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);

		SceneUtils.showLevelIntro(stage, world, level, doorFrames);

		effects = new TouchTrailEffect(stage, camera, world);
	}

	/**
	 * Same arrow reveal as the painting screen, but with DoorManager as the fade-in callback and
	 * NextLevelListener5 for clicks.
	 */
	final void animateArrow() {
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);

		ActionSequence sequence = ActionSequence
				.create()
				.sequence()
				.add(TweenFactory.create(arrow, 5, 2).target(1)
						.ease(Linear.inOut)).end()
				.setCallback(new DoorManager(this));

		sequence.start(world);

		arrow.addListener(new NextLevelListener5(this));


		sequence = ActionSequence
				.create()
				.sequence()
				.add(TweenFactory.create(arrow, 3, 0.7f).to(0.9f, 0.9f)
						.ease(Linear.inOut))
				.add(TweenFactory.create(arrow, 3, 0.7f).to(1f, 1f)
						.ease(Linear.inOut)).end().repeat(-1, 0);

		sequence.start(world);
	}

}
