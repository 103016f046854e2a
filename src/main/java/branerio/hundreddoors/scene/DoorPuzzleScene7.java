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

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Scene 71: four columns of stackable pieces. Tapping a column adds a piece,
 * a full column starts over; when every column has its target height the
 * pieces fade away and the doors open.
 */
public class DoorPuzzleScene7 extends GameScreen {
	/** Number of this scene. */
	int sceneId = 71;
	/** Prefix of folder where the assets of this scene are. */
	String assetPrefix;
	
	/** Graphic elements of the scene. */
	SpriteBatch batch;
	OrthographicCamera camera;
	
	Image backgroundImage;
	Texture backgroundTexture;
	
	Image arrowImage;
	Texture arrowTexture;
	
	Texture doorsTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages;
	
	Texture cellTexture;
	Image[][] cells;
	/** Number of visible pieces each column needs to open the doors. */
	int[] cellTargets;
	/** Index of the topmost visible piece in each column. */
	int[] cellStates;
	/**
	 * Bottom-left corner of the lowest piece of each column, one entry per column, so both arrays
	 * need four values.
	 */
	float[] cellXs;
	float[] cellYs;
	
	TouchTrailEffect hud;
	
	/**
	 * Sets up the fixed layout of the columns and their targets.
	 */
	public DoorPuzzleScene7() {
		super();
		
		sceneId = 71;
		assetPrefix = "data/scene" + sceneId + "a/";
		
		// Four columns of six pieces. Index 0 is the bottom piece, which no tap ever hides, so
		// cellStates stays between 0 and 5.
		cells = new Image[4][6];
		cellXs = new float[]{9, 131, 253, 375};
		cellYs = new float[]{190, 190, 190, 190};
		// Each target counts visible pieces and must lie in 1..6, because cellStates only reaches
		// 0..5. For example, 6 needs a full column.
		cellTargets = new int[]{2, 6, 4, 2};
		doorImages = new Image[2];
		cellStates = new int[4];
		
		init();
	}
	
	/**
	 * Fades in the arrow, makes it lead to the next scene when clicked
	 * and lets it pulse.
	 */
	final void revealArrow() {
		stage.addActor(arrowImage);
		// Alpha goes to 0 first, so the fade below starts from invisible.
		arrowImage.setColor(1, 1, 1, 0);
		Timeline.createSequence().
			beginSequence().
			push(Tween.to(arrowImage, 5, 2).target(1).ease(Linear.inOut)).
			end().
			setCallback(new ArrowNoOpListener(this)).
			start(world);
		
		// The listener is added only here, so the arrow cannot lead on before the doors are open.
		arrowImage.addListener(new ArrowClickListener16(this));
		
		// Pulses between 0.9 and 1, taking 0.7 s each way and 1.4 s per cycle.
		Timeline.createSequence().
			beginSequence().
			push(Tween.to(arrowImage, 3, 0.7f).targets(0.9f, 0.9f).ease(Linear.inOut)).
			push(Tween.to(arrowImage, 3, 0.7f).targets(1f, 1f).ease(Linear.inOut)).
			end().
			repeat(-1, 0f).
			start(world);
	}
	
	@Override
	public void init() {
		super.init();

	}
	
	/**
	 * Action after clicking on a piece.
	 * Shows one more piece in the column, or hides all but the first one when
	 * the column is full, then checks whether the puzzle is solved.
	 * @param col The column index of the clicked piece.
	 * @param cell The index of the clicked piece in its column.
	 */
	void onCellTapped(int col, int cell) {
		SoundManager.getInstance().playKnock();
		
		// 5 is the last index of a six-piece column. A tap on a full column drops back to the
		// bottom piece alone instead of running past the array.
		if (cellStates[col] == 5) {
			for (int i = 1; i < cells[col].length; i++) {
				cells[col][i].setVisible(false);
				cells[col][i].setTouchable(Touchable.disabled);
			}
			cellStates[col] = 0;
		} else {
			// Any visible piece adds the next one in its column, whichever piece was tapped.
			cellStates[col]++;
			cells[col][cellStates[col]].setVisible(true);
			cells[col][cellStates[col]].setTouchable(Touchable.enabled);
		}
		
		// Runs after every tap, so the puzzle completes on the tap that reaches the last target.
		checkSolved();
	}
	
	/**
	 * Compares the height of each column with its target.
	 * If all match, fades out and disables every piece, then opens the doors.
	 */
	private void checkSolved() {
		boolean solved = true;
		for (int i = 0; i < cellStates.length; i++) {
			// cellStates is an index, so 1 is added to compare it with a count: state 1 means two
			// pieces, which matches a target of 2.
			if ((cellStates[i] + 1) != cellTargets[i]) {
				solved = false;
			}
		}
		
		if (solved) {
			SoundManager.getInstance().playBell();
			
			Timeline tl = Timeline.createSequence().beginSequence().beginParallel();
			
			for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[i].length; j++) {
					tl.push(Tween.to(cells[i][j], 5, 2).target(0).ease(Linear.inOut));
					// Every piece, hidden ones included, is disabled at once, so no tap can change
					// the state while the pieces fade.
					cells[i][j].setTouchable(Touchable.disabled);
				}
			}
			
			// The doors open only after every piece tween has finished.
			tl.end().end().
			setCallback(new DoorPairListener(this)).
			start(world);
		}
	}
	
	//SCREEN STANDARD METHODS
	
	@Override
	public void dispose() {
		super.dispose();
		
		// Images do not own their textures, so each texture is released here.
		SceneUtils.dispose(doorsTexture);
		hud.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(cellTexture);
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
		Gdx.gl.glClearColor (0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				
		if (world != null) {
			world.update(delta);
		}
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Capped at 1/30 s so one long frame cannot jump stage actions far ahead. The world
		// timelines get the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();
		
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
		// This is a fixed 480x800 world that the StretchViewport stretches to any screen, so all
		// positions below are in these units.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		
		// Without this the piece and arrow listeners never fire.
		Gdx.input.setInputProcessor(stage);
		
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, sceneId);
		
		//BACKGROUND
		backgroundTexture = new Texture(Gdx.files.internal(assetPrefix + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Aligns the image top with the world top: a 700-high image goes at y 100.
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		
		stage.addActor(backgroundImage);
		
		//Doors
		doorsTexture = new Texture(Gdx.files.internal(assetPrefix + "porta.jpg"));
		// Splits the picture into a left and a right half. [0] is the only row.
		doorRegions = TextureRegion.split(doorsTexture, doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(114, 316);
				// Scaling and rotation pivot on the origin: the left door on its left edge, the
				// right door on its right edge.
				doorImages[i].setOrigin(0, 0);
			} else {
				doorImages[i].setPosition(
					doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
					doorImages[i - 1].getY()
				);
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		
		//VARIOUS DEVICES
		
		//Columns of six stacked pieces; only the bottom piece of each is shown at first.
		cellTexture = new Texture(Gdx.files.internal(assetPrefix + "gomma.png"));
		for (int i = 0; i < cells.length; i++) {
			cellStates[i] = 0;
			for (int j = 0; j < cells[i].length; j++) {
				cells[i][j] = new Image(cellTexture);
				// Pieces are stacked 52 units apart, so piece 5 sits at 190 + 260 = 450.
				cells[i][j].setPosition(cellXs[i], cellYs[i] + (j * 52));
				if (j != 0) {
					cells[i][j].setVisible(false);
					cells[i][j].setTouchable(Touchable.disabled);
				}
				SceneUtils.setCenterOrigin(cells[i][j]);
				stage.addActor(cells[i][j]);
				
				cells[i][j].addListener(new DoorCellListener(this, i, j));
			}
		}
		
		//ARROW leading to the next scene, added to the stage once the doors are open
		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrowImage);
		
		//HUD
		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		hud = new TouchTrailEffect(stage, camera, world);
	}
}
