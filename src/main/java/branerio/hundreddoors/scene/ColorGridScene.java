/*
 * A six-column button puzzle: each column starts with one visible button, and each click on a
 * visible button in it shows the next one up, wrapping back to one after six. Every click goes
 * through GridCellClickListener to onButtonClicked, which updates that column's count in current
 * and then calls checkSolution. When all six counts match solution, the buttons are tweened out
 * and disabled, the two door halves are tweened, and showArrow adds a pulsing arrow whose click
 * moves to the next scene. show builds every actor and texture, so it must run before render,
 * onButtonClicked or dispose use them.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionResult;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Implementation of scene #19a: columns of colored buttons open the door.
 */
public class ColorGridScene extends GameScreen {
	// Assets and objects.
	OrthographicCamera camera;
	SpriteBatch batch;
	Texture backgroundTexture;
	Image backgroundImage;
	Texture doorTexture;
	TextureRegion[] doorRegions;
	/**
	 * Indexed [column][row]; row 0 is the bottom button, and each higher row sits 22 units above
	 * the one below it (set in show).
	 */
	Image[][] buttonGrid = new Image[6][6];
	String[] colorNames = {"rosso", "blu", "giallo"};
	Texture[] colorTextures = new Texture[3];
	TouchTrailEffect gridController;

	// Data.
	int[] current = new int[6], solution = new int[] {4, 1, 2, 4, 4, 5}, columnColor = new int[] {0, 1, 2, 2, 1, 0};
	Image[] doorImages = new Image[2];
	/**
	 * Position of each column's row-0 button; the other rows stack upward from columnY.
	 */
	float[] columnX = new float[] {-13, 57, 126, 260, 334, 402},
			columnY = new float[] {190, 190, 190, 190, 190, 190};
	Texture arrowTexture;
	Image arrowImage;
	int level = 19;
	String assetPath = "data/scene" + level + "a/";
	
	/**
	 * Cycle the column of buttons specified.
	 */
	void onButtonClicked(int column, int state) {
		SoundManager.getInstance().playClick2();
		// With all six buttons shown, the next click hides rows 1 to 5 and disables their touch,
		// leaving only row 0; otherwise the next row up is shown and made clickable. For example,
		// current 2 becomes 3 and row 3 appears.
		if (current[column] == 5) {
			for (int i = 1; i < buttonGrid[column].length; ++i) {
				buttonGrid[column][i].setVisible(false);
				buttonGrid[column][i].setTouchable(Touchable.disabled);
			}
			current[column] = 0;
		} else {
			current[column] = current[column] + 1;
			buttonGrid[column][current[column]].setVisible(true);
			buttonGrid[column][current[column]].setTouchable(Touchable.enabled);
		}
		
		// Checked after every click, including the wrap back to one button.
		checkSolution();
	}
	
	/**
	 * Check if we correctly got to the solution.
	 */
	private void checkSolution() {
		boolean won = true;
		for (int i = 0; i < current.length; ++i) {
			// Compares the visible count, not the index: column 0, with solution 4, needs current
			// 3, which is three clicks from the start.
			if (current[i] + 1 != solution[i]) {
				won = false;
				break;
			}
		}
		
		if (won) {
			SoundManager.getInstance().playBell();
			
			ActionSequence as = ActionSequence.create().beginSequence().beginParallel();
			
			// All 36 buttons join one parallel group that tweens each toward 0 over 2 seconds, and
			// each is made untouchable at once, so no click can change current or trigger the win
			// again while the effects play.
			for (int i = 0; i < buttonGrid.length; ++i) {
				for (int j = 0; j < buttonGrid[i].length; ++j) {
					as.push(TweenFactory.to(buttonGrid[i][j], 5, 2.0f)
							.target(0)
							.ease(Linear.inOut));
					buttonGrid[i][j].setTouchable(Touchable.disabled);
				}
			}
			
			// Closes the parallel group and then the sequence; the win listener runs when they
			// end.
			as.end().end().setCallback(new ColorPuzzleWinListener()).start(world);	
		}
	}
	
	// Dummy
	final private class NoOpPuzzleListener implements TweenCallback {
		@Override
		public void onEvent(int arg0, ActionResult arg1) { }
	}
	
	final private class ColorPuzzleWinListener implements TweenCallback {
		@Override
		public void onEvent(int arg0, ActionResult arg1) {
			SoundManager.getInstance().playDoorOpen();
			// Both door halves run the same 1.2 second tween toward (0, 1) in parallel; the
			// continue listener shows the arrow only after the whole group ends.
			ActionSequence.create()
				.beginParallel()
					.push(TweenFactory.to(doorImages[0], 3, 1.2f)
							.target(0, 1)
							.ease(Linear.inOut))
					.push(TweenFactory.to(doorImages[1], 3, 1.2f)
							.target(0, 1)
							.ease(Linear.inOut))
				.end()
				.setCallback(new ColorPuzzleContinueListener())
				.start(world);
		}
		
		final private class ColorPuzzleContinueListener implements TweenCallback {
			@Override
			public void onEvent(int arg0, ActionResult arg1) {
				showArrow();	
			}
		}
	}
	
	// Click handler for the arrow starting the next scene.
	final private class ColorArrowClickListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			SceneUtils.showLevelTransition(stage, world, level, doorRegions, camera);
			// Removing the listener keeps a second click from starting another transition.
			arrowImage.removeListener(this);
			
			SoundManager.getInstance().playFootsteps();
			SceneManager.getInstance().showScene(ColorGridScene.this, level + 1);
		}
	}
	
	/**
	 * Shows the arrow after having done all the effects.
	 */
	final void showArrow() {
		// The arrow joins the stage only now and is made fully transparent before its 2 second
		// tween toward 1.0.
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		
		ActionSequence.create()
			.beginSequence()
				.push(TweenFactory.to(arrowImage, 5, 2.0f)
					.target(1.0f)
					.ease(Linear.inOut)
				)
			.end()
			.setCallback(new NoOpPuzzleListener())
			.start(world);
		
		// The click listener is attached right away, so the arrow can be clicked while it is still
		// fading in.
		arrowImage.addListener(new ColorArrowClickListener());
		
		// A second, independent sequence moves the arrow between 0.9 and 1.0 in two 0.7 second
		// steps, with repeat(-1, 0).
		ActionSequence.create()
			.beginSequence()
				.push(TweenFactory.to(arrowImage, 3, 0.7f)
						.target(0.9f, 0.9f)
						.ease(Linear.inOut))
				.push(TweenFactory.to(arrowImage, 3, 0.7f)
						.target(1.0f, 1.0f)
						.ease(Linear.inOut))
			.end()
			.repeat(-1, 0)
			.start(world);
	}
	
	@Override
	public void init() {
		super.init();
	}
	
	public ColorGridScene() { init(); }
	
	@Override
	public void dispose () {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		gridController.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		batch.dispose();
		SceneUtils.dispose(stage);
		
		for (Texture t: colorTextures) { SceneUtils.dispose(t); }
	}
	
	@Override
	public void hide () { }
	
	@Override
	public void pause () { }
	
	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if (world != null) {
			world.update(delta);
		}

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// The stage's delta is capped at 1/30 s; after a 0.2 s stall, actors advance only about
		// 0.033 s.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		batch.begin();
		stage.draw();
		batch.end();
		
		// The back key asks SceneManager for scene -1.
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			SceneManager.getInstance().showScene(this, -1);
		}
	}
	
	@Override
	public void resize (int width, int height) { }
	
	@Override
	public void resume () { }
	
	@Override
	public void show () {
		camera = new OrthographicCamera();
		// Uses fixed 480 by 800 world units, which StretchViewport scales to fill the screen;
		// every position below is in these units.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		// show can run more than once, so any earlier batch is freed before a new one is made.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, level);
		
		backgroundTexture = new Texture(Gdx.files.internal(assetPath + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Aligns the background's top edge with the top of the 800-unit view.
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);
				
		doorTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		// Splits the door picture into left and right halves; [0] takes the single row of regions.
		doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; ++i) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
			} else {
				// The right half starts where the left half ends, at the same height, with its
				// origin on its own right edge; the left half's origin is its bottom-left corner.
				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		
		for (int i = 0; i < colorTextures.length; ++i) {
			colorTextures[i] = new Texture(Gdx.files.internal(assetPath + colorNames[i]) + ".png");
		}
		
		for (int i = 0; i < buttonGrid.length; ++i) {
			// Each show restarts every column at one visible button.
			current[i] = 0;
			for (int j = 0; j < buttonGrid[i].length; ++j) {
				buttonGrid[i][j] = new Image(colorTextures[columnColor[i]]);
				// Rows sit 22 units apart, so column 3, row 2 is at (260, 234).
				buttonGrid[i][j].setPosition(columnX[i], columnY[i] + j * 22);
				// Only the bottom button starts visible and clickable; the others wait for
				// onButtonClicked.
				if (j != 0) {
					buttonGrid[i][j].setVisible(false);
					buttonGrid[i][j].setTouchable(Touchable.disabled);
				}
				SceneUtils.setCenterOrigin(buttonGrid[i][j]);
				stage.addActor(buttonGrid[i][j]);
				// The listener keeps the column index, so every button in a column cycles that
				// same column.
				buttonGrid[i][j].addListener(new GridCellClickListener(this, i, j));
			}
		}
		
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);
		
		SceneUtils.showLevelIntro(stage, world, level, doorRegions);
		
		gridController = new TouchTrailEffect(stage, camera, world);
	}
}
