/*
 * Pattern puzzle screen, scene 21. Four figures, each showing a frame chosen by pattern, must be
 * tapped in the order held in solution; FigureClickListener tracks progress in step. show builds
 * the camera, stage, batch and actors and sends input to the stage, and render then advances the
 * tween world and the stage each frame. Solving the puzzle opens the two doors, after which
 * PatternSolvedCallback calls animateArrow. The arrow's listener leads on to the next scene.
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

public class PatternScene extends GameScreen {

	Image background;
	Texture bgTexture;
	SpriteBatch batch;
	OrthographicCamera camera;

	Image arrow;
	Texture arrowTexture;

	Image mask;
	Texture maskTexture;

	Texture portaTexture;
	TextureRegion[] portaFrames;

	Texture figureTexture;
	TextureRegion[] figureFrames;

	TouchTrailEffect hints;

	/**
	 * The scene number selects the asset folder, the number panel, the intro and transition
	 * effects, and the next scene, sceneNumber + 1.
	 */
	int sceneNumber = 21;
	/**
	 * This field is initialised after sceneNumber because of declaration order, which gives
	 * data/scene21a/.
	 */
	String assetDir = "data/scene" + sceneNumber + "a/";

	Image[] doors = new Image[2];
	Image[] figures = new Image[4];

	/**
	 * Counts consecutive correct taps, from 0 up to solution.length; reaching the length means the
	 * puzzle is solved.
	 */
	int step = 0;
	/**
	 * solution lists figure indexes 0 to 3 in tap order. pattern says, for each figure, which of
	 * the three figure frames it shows.
	 */
	int[] pattern, solution;
	/**
	 * Bottom-left positions for each figure in the 480 by 800 stage; show also rotates figure 1 by
	 * 180 degrees.
	 */
	float[] figureX = { 206f, 206f, 23f, 388f }, figureY = { 606f, 319f, 177f, 177f };

	public PatternScene() {
		solution = new int[] { 2, 3, 0, 1, 3, 2 };
		pattern = new int[] { 1, 1, 0, 2 };

		init();
	}
	
	/**
	 * Called after the doors open. It adds the arrow, which show built but left off the stage,
	 * sets its alpha to 0 and runs tween type 5 to 1 over 2 s. The click listener is attached at
	 * once. A second sequence swings tween type 3 between 0.9 and 1, taking 0.7 s each way, with
	 * repeat count -1.
	 */
	final void animateArrow()
	{
		stage.addActor(arrow);
		arrow.setColor(1f, 1f, 1f, 0f);
		ActionSequence.create().beginSequence()
		.push(TweenFactory.to(arrow, 5, 2f).target(1f).ease(Linear.inOut)).end()
		.setCallback(new PatternNoOpCallback(this)).start(world);
		
		arrow.addListener( new PatternArrowClickListener( this ) );		
		ActionSequence.create().beginSequence()
		.push(TweenFactory.to(arrow, 3, .7f).targetValues( 0.9f, 0.9f).ease(Linear.inOut))
		.push(TweenFactory.to(arrow, 3, .7f).targetValues( 1.0f, 1.0f).ease(Linear.inOut)).end()
		.repeat( -1, 0 ).start(world);		
	}

	@Override
	public void init() {
		super.init();
		// This also runs from the constructor, so a new screen starts with no correct taps.
		step = 0;
	}

	@Override
	public void dispose() {
		// Frees the textures, the trail effect, the stage and the batch created in show, then
		// clears the batch reference.
		super.dispose();	
		SceneUtils.dispose( portaTexture );
		hints.dispose();
		SceneUtils.dispose( bgTexture );
		SceneUtils.dispose( arrowTexture );
		SceneUtils.dispose( stage );
		SceneUtils.dispose( maskTexture );
		SceneUtils.dispose( figureTexture );
		batch.dispose();
		batch = null;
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

		// The stage receives input, so the figure and arrow listeners get taps.
		Gdx.input.setInputProcessor(stage);

		// Disposes the batch left from an earlier show before creating a new one.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, sceneNumber);

		bgTexture = new Texture(Gdx.files.internal(assetDir + "bg" + ".jpg"));
		background = new Image(bgTexture);
		// Lines the background's top edge up with the top of the 800-unit view; for example, a
		// 700-high image sits at y = 100.
		background.setPosition(0, 800f - background.getHeight());
		stage.addActor(background);

		portaTexture = new Texture(Gdx.files.internal(assetDir + "porta" + ".jpg"));
		// Splits the door texture into two equal halves; row 0 holds the left and right frames,
		// which are also passed to the intro and transition.
		portaFrames = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2,
				portaTexture.getHeight())[0];

		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image( new TextureRegionDrawable(portaFrames[i]));

			// Door 0 sits at (119, 327) with its origin at its bottom-left corner. Door 1 sits
			// flush against door 0's right edge, with its origin at its own bottom-right corner.
			// Each door's origin is therefore on its outer edge.
			if (i == 0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(),
						doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}

			// The doors are added before the mask, figures and arrow, so those actors draw above
			// them.
			stage.addActor(doors[i]);
		}

		maskTexture = new Texture( Gdx.files.internal(assetDir + "mask.png"));
		mask = new Image( maskTexture );
		SceneUtils.setCenterOrigin(mask);
		
		stage.addActor( mask );
		// Sets tween type 1 values on the mask to (9, 559), then tweens them to (9, 326) over 3.75
		// s. repeatYoyo replays this in alternating directions with repeat count -1.
		ActionSequence.create().beginSequence()
			.push( TweenFactory.set( mask, 1 ).targetValues( 9, 559 ).ease( Linear.inOut ))
			.push( TweenFactory.to( mask, 1, 3.75f ).targetValues( 9, 326 ).ease( Linear.inOut ))
			.end().repeatYoyo( -1, 0 )
			.start( world );

		// Disabled, so the mask never catches touches meant for actors under it.
		mask.setTouchable(Touchable.disabled);
		
		figureTexture = new Texture(Gdx.files.internal(assetDir + "figure" + ".png"));
		// The figure texture holds three frames in one row, so pattern values must stay within 0
		// to 2.
		figureFrames = TextureRegion.split(figureTexture, figureTexture.getWidth() / 3,
				figureTexture.getHeight())[0];

		for (int i = 0; i < figures.length; i++) {
			// With pattern 1,1,0,2, figures 0 and 1 share frame 1, figure 2 shows frame 0 and
			// figure 3 shows frame 2.
			figures[i] = new Image( new TextureRegionDrawable(figureFrames[pattern[i]]));
			figures[i].setPosition(figureX[i], figureY[i]);
			stage.addActor(figures[i]);
			// The centred origin makes the 180-degree rotation below turn the figure in place.
			SceneUtils.setCenterOrigin(figures[i]);
			if (i == 1) {
				figures[i].setRotation(180);
			}

			// Each listener keeps its figure index, which it compares against solution.
			figures[i].addListener( new FigureClickListener( this, i ) );
		}

		// The arrow is built here, but only animateArrow adds it to the stage.
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image( arrowTexture );
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin( arrow );
		
		SceneUtils.showLevelIntro( stage, world, sceneNumber, portaFrames );

		// Created last, once the stage and camera it uses exist.
		hints = new TouchTrailEffect( stage, camera, world );
	}

}
