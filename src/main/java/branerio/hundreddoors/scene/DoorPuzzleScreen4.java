/*
 * Runs a level where eight buttons, each clicked through four faces, must match a fixed pattern
 * before the doors open onto the next level. show builds the camera, stage, doors, buttons,
 * draggable slider and arrow. Each button's DoorClickListener8 writes buttonStates and calls
 * checkSolution. A match disables input and starts tweens whose callback chain, SolvedCallback2
 * then ExitCallback2, removes the buttons and slider, animates both door halves and calls
 * showArrow. The arrow's NextLevelListener4 then moves to the following level. These helpers read
 * the screen's package-private fields directly, so show must run before any of them fire.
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

public class DoorPuzzleScreen4 extends GameScreen {
	
	/**
	 * Also feeds assetDir, so this level reads its images from data/scene75a/.
	 */
	int levelNumber = 75;

	Texture backgroundTexture;
	Image background;	

	SpriteBatch batch;

	OrthographicCamera camera;	

	Texture arrowTexture;

	Image arrow;

	TouchTrailEffect effects;

	/**
	 * Built when the field is initialised, from levelNumber's initial value; later changes to
	 * levelNumber do not update it.
	 */
	String assetDir = "data/scene" + levelNumber + "a/";
	
	Texture doorsTexture;
	TextureRegion[] doorRegions;
	
	Texture doorTexture;
	Texture buttonTexture;
	TextureRegion[] buttonRegions;
	
	Image[] doorImages = new Image[2];	
	Image[] buttons = new Image[8];	
	/**
	 * Entry i is the face index, 0 to 3, that buttons[i] currently shows; show resets every entry
	 * to 0.
	 */
	int[] buttonStates = new int[8];
	
	Image slider;

	/**
	 * Indices 0 to 3 form the left column at x 11 and 4 to 7 the right column at x 390, each
	 * listed from top to bottom because the camera's y axis points up.
	 */
	float[] buttonX = new float[] { 11, 11, 11, 11, 390, 390, 390, 390 };
	float[] buttonY = new float[] { 608, 520, 433, 345, 608, 520, 433, 345 };

	/**
	 * Target face for each button: from the all-zero start, button 0 needs three clicks, button 3
	 * none, button 4 none and button 7 three.
	 */
	int[] solution = new int[] {3, 2, 1, 0, 0, 1, 2, 3};

	public DoorPuzzleScreen4() {		
		init();		
	}

	void checkSolution() {

		boolean isSolved = true;

		// Every entry is compared, and a single mismatch leaves the puzzle unsolved.
		for (int i = 0; i < solution.length; i++) {
			if (solution[i] != buttonStates[i])
				isSolved = false;
		}

		if (isSolved) {
			// Dragging is stopped here and clicking in the loop below, so the solved state cannot
			// change while the animation runs.
			slider.setTouchable(Touchable.disabled);

			SoundManager.getInstance().playBell();
			ActionSequence sequence = ActionSequence.create().beginSequence().beginParallel();

			// Each button adds two tweens to the same parallel group, and the slider adds one more
			// after the loop.
			for (int j = 0; j < buttons.length; j++) {
				sequence.push(TweenFactory.create(buttons[j], 3, 2)
						.targetValues(15, 15).ease(Linear.inOut)).push(TweenFactory.create(buttons[j], 5, 2)
						.targetValue(0).ease(Linear.inOut));
				buttons[j].setTouchable(Touchable.disabled);
			}

			sequence.push(TweenFactory.create(slider, 5, 2).targetValue(0)
					.ease(Linear.inOut));

			// SolvedCallback2, set as the group's callback, carries on the chain that opens the
			// doors.
			sequence.end().setCallback(new SolvedCallback2(this)).start(world);

		}
	}

	/**
	 * Called by ExitCallback2 at the end of the solve chain; the arrow joins the stage only here,
	 * so it cannot be clicked any earlier.
	 */
	void showArrow() {
		stage.addActor(arrow);
		// Alpha 0 makes the arrow start invisible before the tween toward 1.
		arrow.setColor(1, 1, 1, 0);
		ActionSequence.create().beginSequence().push(TweenFactory.create(arrow, 5, 2)
				.targetValue(1).ease(Linear.inOut)).end().setCallback(new EmptyCallback7(this)).start(world);

		arrow.addListener(new NextLevelListener4(this));

		int baseY = (int) arrow.getY();

		// Pulses the arrow between the 0.9 and 1 targets in a repeating two-step sequence.
		ActionSequence.create().beginSequence()
				.push(TweenFactory.create(arrow, 3, 0.7f)
						.targetValues(0.9f, 0.9f).ease(Linear.inOut))
				.push(TweenFactory.create(arrow, 3, 0.7f)
						.targetValues(1f, 1f).ease(Linear.inOut)).end().repeat(-1, 0).start(world);
	}

	@Override
	public void init() {
		super.init();	
	}

	@Override
	public void dispose() {
		// effects and the textures are created in show, so dispose expects show to have run.
		super.dispose();
		SceneUtils.dispose(doorsTexture);
		effects.dispose();	
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);	
		SceneUtils.dispose(doorTexture);
		SceneUtils.dispose(buttonTexture);
		// batch is null if show never ran.
		if (batch != null)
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
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// world advances by the raw frame delta, while the stage below gets a delta capped at 1/30
		// s, so one long frame moves stage actions forward by at most about 33 ms.
		if (world != null)
			world.update(delta);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		batch.begin();
		stage.draw();
		batch.end();

		// Back passes -1 to the scene manager instead of a level number.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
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
		// Sets up a 480 by 800 camera with y pointing up; the StretchViewport stretches that area
		// to the window, so every position below is in these units.
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);

		stage = new Stage(new StretchViewport(480, 800, camera));

		// The stage receives all input, which is how the button, slider and arrow listeners get
		// their events.
		Gdx.input.setInputProcessor(stage);

		// show can run more than once, so the old batch is released before a new one replaces it.
		if (batch != null)
			batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, levelNumber);

		// Load textures
		backgroundTexture = new Texture(
				Gdx.files.internal(assetDir + "bg.jpg"));
		background = new Image(backgroundTexture);
		// Lines the background's top edge up with the top of the 800-high view.
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);
		
		doorsTexture = new Texture(Gdx.files.internal(assetDir + "porta2.jpg"));
		// porta2.jpg is cut into two equal halves side by side, and row 0 holds the left and right
		// door.
		TextureRegion[][] tmp = TextureRegion.split(doorsTexture,
				doorsTexture.getWidth() / 2,
				doorsTexture.getHeight());
		doorRegions = tmp[0];

		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));

			// The left door's origin is its bottom-left corner and the right door's is its
			// bottom-right corner, so later transforms pivot on the outer edges.
			if (i == 0) {
				doorImages[i].setPosition(112, 317);
				doorImages[i].setOrigin(0, 0);
			} else {
				// The right door sits flush against the left door's right edge, at the same
				// height.
				doorImages[i].setPosition(
						doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
						doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}

			stage.addActor(doorImages[i]);
		}
		
		buttonTexture = new Texture(Gdx.files.internal(assetDir + "pulsante.png"));
		// pulsante.png holds four button faces of equal width in one row, indexed by buttonStates.
		TextureRegion[][] tmp2 = TextureRegion.split(buttonTexture,
				buttonTexture.getWidth() / 4,
				buttonTexture.getHeight());
		buttonRegions = tmp2[0];
		
		for (int i = 0; i < buttons.length; i++) {
			buttonStates[i] = 0;
			buttons[i] = new Image(new TextureRegionDrawable(buttonRegions[0]));
			buttons[i].setPosition(buttonX[i], buttonY[i]);
			SceneUtils.setCenterOrigin(buttons[i]);
			stage.addActor(buttons[i]);
			
			// The listener uses this index into both buttons and buttonStates.
			buttons[i].addListener(new DoorClickListener8(this, i));
		}
		
		// DraggableDoor2's constructor reads doorTexture, so the texture must be loaded first.
		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta1.jpg"));
		slider = new DraggableDoor2(this);
		slider.setPosition(119, 328);		
		SceneUtils.setCenterOrigin(slider);
		stage.addActor(slider);		

		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrow);		
		
		// Gets doorRegions, so the intro uses the same door halves as the scene.
		SceneUtils.showLevelIntro(stage, world, levelNumber, doorRegions);

		effects = new TouchTrailEffect(stage, camera, world);
	}
}
