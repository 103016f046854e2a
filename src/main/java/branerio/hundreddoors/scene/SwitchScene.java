/*
 * Switch puzzle screen, scene 22, with eight toggles in two columns and four rows that must match
 * solution. SwitchClickListener flips a switch and calls checkSolution. A match rings a bell, runs
 * tween type 5 to 0 on each switch in turn and disables the switches. SwitchSolvedCallback then
 * opens the doors, ArrowAnimateCallback calls showArrow, and the arrow's listener moves on to the
 * next scene. show builds the stage and actors and resets every switch to off, while render
 * advances the tween world and the stage each frame.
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

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class SwitchScene extends GameScreen {

	Image background;
	Texture bgTexture;
	SpriteBatch batch;
	OrthographicCamera camera;

	Image arrow;
	Texture arrowTexture;

	Texture offOnTexture;
	TextureRegion[] offOnFrames;

	Texture portaTexture;
	TextureRegion[] portaFrames;

	TouchTrailEffect hints;

	/**
	 * The scene number selects the asset folder, the number panel, the intro and transition
	 * effects, and the next scene, sceneNumber + 1.
	 */
	int sceneNumber = 22;
	/**
	 * This field is initialised after sceneNumber because of declaration order, which gives
	 * data/scene22a/.
	 */
	String assetDir = "data/scene" + sceneNumber + "a/";

	Image[] switches = new Image[8];
	Image[] doors = new Image[2];
	/**
	 * switchOn tracks the frame each switch shows; solution has the same eight entries.
	 */
	boolean[] switchOn = new boolean[8], solution;
	/**
	 * Even indexes form the left column at x 133 and odd indexes the right column at x 260, with
	 * rows at y 602, 515, 431 and 366.
	 */
	float[] switchX = { 133, 260, 133, 260, 133, 260, 133, 260 }, switchY = { 602f, 602f, 515f,
			515f, 431f, 431f, 366f, 366f };

	public SwitchScene() {
		// In the solved state, switches 1, 2, 3, 5 and 7 are on and switches 0, 4 and 6 are off.
		solution = new boolean[] { false, true, true, true, false, true, false, true };
		
		init();
	}
	
	/**
	 * Compares each switch with solution and stops at the first mismatch. Because it runs after
	 * every toggle, the puzzle is solved on the tap that removes the last difference.
	 */
	final void checkSolution()
	{
		boolean passed = true;
		for (int i = 0; i < switchOn.length; i++) {
			if (switchOn[i] != solution[i]) {
				passed = false;
				break;
			}
		}

		if (passed == true) {
			SoundManager.getInstance().playBell();
			ActionSequence sequence = ActionSequence.create().beginSequence();
			// The eight 0.5 s tweens run one after another in a single sequence, about 4 s before
			// the callback. Touch is disabled at once so no switch can change state meanwhile.
			for (int i = 0; i < switches.length; i++) {
				sequence.push(TweenFactory.to(switches[i], 5, .5f).target(0).ease(Linear.inOut));
				switches[i].setTouchable(Touchable.disabled);
			}
			sequence.end().setCallback(new SwitchSolvedCallback(this)).start(world);
		}		
	}
	
	/**
	 * Called after the doors open. It adds the arrow, which show left off the stage, sets its
	 * alpha to 0 and tweens type 5 to 1 over 2 s. The listener is attached at once. A second
	 * sequence swings tween type 3 between 0.9 and 1, taking 0.7 s each way, with repeat count -1.
	 */
	final void showArrow()
	{
		stage.addActor(arrow);
		arrow.setColor(1f, 1f, 1f, 0f);
		ActionSequence.create().beginSequence()
			.push(TweenFactory.to(arrow, 5, 2f).target(1f).ease(Linear.inOut)).end().setCallback(new SwitchNoOpCallback(this)).start(world);
		arrow.addListener( new SwitchArrowClickListener( this ));
		ActionSequence.create().beginSequence()
			.push(TweenFactory.to(arrow, 3, .7f).targetValues( 0.9f, 0.9f).ease(Linear.inOut))
				.push(TweenFactory.to(arrow, 3, .7f).targetValues( 1f, 1f).ease(Linear.inOut)).end().repeat( -1, 0 ).start(world);			
	}

	@Override
	public void init() {
		super.init();		
	}

	@Override
	public void dispose() {
		// Frees the textures, the trail effect and the stage created in show.
		super.dispose();
		SceneUtils.dispose(portaTexture);
		hints.dispose();
		SceneUtils.dispose(bgTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(offOnTexture);
		// Skips the batch when show never created one, and clears the reference after disposing
		// it.
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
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

		// The tween world advances with the delta it is given, while the stage below gets a capped
		// frame time.
		if (world != null) {
			world.update(delta);
		}

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Uses Gdx's own delta, capped at 0.033333335 s. A 0.1 s frame acts as 0.0333 s, while a
		// 0.016 s frame passes unchanged.
		float frameTime = Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f);

		stage.act(frameTime);

		batch.begin();
		stage.draw();
		batch.end();

		// The back key asks the scene manager for scene -1.
		if( Gdx.input.isKeyJustPressed( Keys.BACK ) )
			SceneManager.getInstance().showScene( this, -1 );
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

		// Sets fixed world units of 480 by 800, stretched to the window size; every position below
		// uses these units.
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480f, 800f);
		
		stage = new Stage( new StretchViewport(480f, 800f, camera ));
		
		// The stage receives input, so the switch and arrow listeners get taps.
		Gdx.input.setInputProcessor(stage);

		// Disposes the batch left from an earlier show before creating a new one.
		if (batch != null) {
			batch.dispose();
		}
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, sceneNumber);

		bgTexture = new Texture(Gdx.files.internal(assetDir + "bg" + ".jpg"));
		background = new Image(bgTexture);
		// Lines the background's top edge up with the top of the 800-unit view; for example, a
		// 700-high image sits at y = 100.
		background.setPosition(0, 800f - background.getHeight());
		stage.addActor(background);

		portaTexture = new Texture(Gdx.files.internal(assetDir + "porta" + ".jpg"));
		portaFrames = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2,
				portaTexture.getHeight())[0];

		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(portaFrames[i]));

			// Door 0 sits at (119, 327) with its origin at its bottom-left corner. Door 1 sits
			// flush against door 0's right edge, with its origin at its own bottom-right corner.
			if (i == 0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(),
						doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}

			stage.addActor(doors[i]);
		}

		offOnTexture = new Texture(Gdx.files.internal(assetDir + "offOn" + ".png"));
		// Splits the switch texture into two halves: frame 0 is used for off and frame 1 for on.
		offOnFrames = TextureRegion.split(offOnTexture, offOnTexture.getWidth() / 2,
				offOnTexture.getHeight())[0];

		for (int i = 0; i < switches.length; i++) {
			// Resets the state each time show runs, matching the off frame given to the new image.
			switchOn[i] = false;
			switches[i] = new Image(new TextureRegionDrawable(offOnFrames[0]));
			switches[i].setPosition(switchX[i], switchY[i]);
			// The listener keeps the index it uses into switchOn, switches and solution.
			switches[i].addListener(
					new SwitchClickListener(this, i));
			stage.addActor(switches[i]);
		}

		// The arrow is built here, but only showArrow adds it to the stage.
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);

		SceneUtils.showLevelIntro(stage, world, sceneNumber, portaFrames);
	
		// Created last, once the stage and camera it uses exist.
		hints = new TouchTrailEffect( stage, camera, world );		
	}
}
