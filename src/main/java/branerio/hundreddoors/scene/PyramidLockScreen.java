package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Lock scene: seven clickable labels show three digits; when they read code, the puzzle fades, the
 * door opens and a pulsing arrow appears.
 */
public class PyramidLockScreen extends GameScreen{
	SpriteBatch batch;
	/** Number of the scene in the game and name of the data folder. */
	int sceneNumber = 62;
	/** Folder of the data relative to this scene. */
	String scenePath;
	/** The font for the labels in the puzzle */
	BitmapFont font;
	/** Camera used for the stage scene and sprite batch */
	OrthographicCamera camera;
	/** Background images and textures */
	Texture bgTexture, doorTexture, pyramidTexture,  
		arrowTexture; 
	Image background, pyramid, arrow;

	Image[] doors = new Image[2];
	/** Frames for open and close animation */
	TextureRegion[] doorFrames; 
	/** The hud */
	TouchTrailEffect hud;
	
	/** The seven clickable digit labels */
	Label[] digitLabels = new Label[7];
	/**
	 * Positions indexed like digitLabels and labelSlot.
	 */
	int[] labelX = {159, 159, 352, 287, 285, 42, 423};
	int[] labelY = {543, 478, 448, 478, 338, 338, 338};
	/** Counters, one for each digit. First digit coded by labels 0,1,2
	 * Second digit coded by labels 3, 4 
	 * Third digit coded by labels 5, 6 */
	int[] counters = new int[3];
	/**
	 * Maps label i to its counter: labels 0-2 share counter 0, 3-4 counter 1, 5-6 counter 2.
	 * Values must stay below counters.length.
	 */
	int[] labelSlot = {0, 0, 0, 1, 1, 2, 2};
	/** The solution for the lock must match this array */
	int[] code = new int[] {5, 1, 4};
	/** The five fixed number labels */
	Label[] answerLabels = new Label[5];
	/**
	 * Fixed labels at answerX[i], answerY[i] showing answers[i]; they get no click listener.
	 */
	int[] answerX = {224, 287, 109, 168, 225};
	int[] answerY = {663, 543, 452, 339, 355};
	int[] answers = {8, 3, 7, 3, 6};
	
	/** Constructor */
	public PyramidLockScreen() {
		// set the folder of the data files for this scene
		scenePath = "data/scene" + sceneNumber + "a/";
		// initialize objects
		init();
	}
	@Override
	public void init() {
		super.init();
	}
	// opens the door once every counter matches the code
	final void checkPyramidSolution() {
		boolean doorOk = true;
		for (int i=0; i<counters.length; ++i)
			if (counters[i]!=code[i])  doorOk=false;
		if (doorOk) {
			// fade the puzzle away
			SoundManager.getInstance().playBell();
			
			// prepare commands
			ActionSequence sa = ActionSequence.create().parallel();
			// make labels disappear
			for (int i=0; i<digitLabels.length; ++i) {
				// Each digit label grows to 15 times its size while fading to 0, both over 2 s.
				sa.add(TweenFactory.tween(digitLabels[i], 3, 2).target(15, 15).ease(Linear.inOut));
				sa.add(TweenFactory.tween(digitLabels[i], 5, 2).target(0).ease(Linear.inOut));
				// Disabled at once, so counters cannot change while the puzzle fades.
				digitLabels[i].setTouchable(Touchable.disabled);
			}
			// make answers labels disappear
			for (int i=0; i<answerLabels.length; ++i) {
				sa.add(TweenFactory.tween(answerLabels[i], 3, 2).target(15, 15).ease(Linear.inOut));
				sa.add(TweenFactory.tween(answerLabels[i], 5, 2).target(0).ease(Linear.inOut));
			}
			// make pyramid disappear
			sa.add(TweenFactory.tween(pyramid, 5, 2).target(0).ease(Linear.inOut));
			
			// All tweens run in parallel, so the door opens 2 s after the last correct click.
			sa.end().onComplete(new PyramidSolvedListener(this)).play(world);
		}
			
	}
	// side effect: show the arrow pulsating
	final void showPyramidArrow() {
		// The arrow joins the stage only here, so it is neither drawn nor clickable before the
		// door opens.
		stage.addActor(arrow);
		// Starts fully transparent; the next tween brings alpha to 1 over 2 s.
		arrow.setColor(1, 1, 1, 0);
		// tween type 5 fades, type 3 scales
		ActionSequence.create().sequence().add(
				 TweenFactory.tween(arrow, 5, 2).target(1)
		 		.ease(Linear.inOut)).end()
				.onComplete(new PyramidEmptyListener(this)).play(world);
		
        arrow.addListener(new PyramidArrowClickListener(this));
        
        // One pulse cycle: scale to 0.9 and back to 1, 0.7 s each, 1.4 s in all.
        ActionSequence.create().sequence().add(
                TweenFactory.tween(arrow, 3, .7f)
                        .target(.9f, .9f).ease(Linear.inOut))
                .add(TweenFactory.tween(arrow, 3, .7f)
                        .target(1, 1).ease(Linear.inOut)).end()
                .repeat(-1, 0).play(world);
	}


	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
        hud.dispose();
        SceneUtils.dispose(bgTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
		SceneUtils.dispose(pyramidTexture);
		batch.dispose();
		font.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
		
	}
	@Override
	public void render(float delta) {
		// Clear the screen before rendering new frame.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Update world.
		if (world != null)
			world.update(delta);
		// Render scene.
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	
		// Actions advance by at most 1/30 s per frame, so a long stall does not make tweens jump.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
        batch.begin();
		stage.draw();
        batch.end();
        
        // Exit when the back key is pressed.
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

	/** Load the scene, preparing resources as needed. */
	@Override
	public void show() {
		  // Use an orthographic camera for 2D drawing.
    	camera = new OrthographicCamera();
    	// 480 × 800 world units with y up; all positions in this file use these units.
    	camera.setToOrtho(false, 480, 800);
		
		stage = new Stage(new StretchViewport(480, 800, camera));
        Gdx.input.setInputProcessor(stage);
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		
		// Load background.
		bgTexture = new Texture(Gdx.files.internal(scenePath+"bg.jpg"));
		background = new Image(bgTexture);
		// Top-align: y = 800 - height, so a 700-high image sits at y 100.
		background.setPosition(0, 800-background.getHeight());
		stage.addActor(background);
		
		// door
        doorTexture = new Texture(Gdx.files.internal(scenePath+"porta.jpg"));
        doorFrames = TextureRegion.split(doorTexture,
        		doorTexture.getWidth() / 2,
				doorTexture.getHeight())[0];
        for (int i = 0; i < doors.length; ++i) {
        	doors[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
            if (i==0) {
            	doors[i].setPosition(119, 327);
            	doors[i].setOrigin(0, 0);
            }else {
            	// Right half starts where the left ends. Origins at the outer edges make each half
            	// shrink outward, opening from the middle.
            	doors[i].setPosition(doors[i-1].getX()+doors[i-1].getWidth(), doors[i-1].getY());
            	doors[i].setOrigin(doors[1].getWidth(), 0);
            }
            stage.addActor(doors[i]);
        }	
        
        // pyramid
        pyramidTexture = new Texture(Gdx.files.internal(scenePath+"piramide.png"));
        pyramid = new Image(pyramidTexture);
        pyramid.setPosition(0, 313);
        SceneUtils.setCenterOrigin(pyramid);
    	stage.addActor(pyramid);
		
		// now the labels
        font = new BitmapFont(Gdx.files.internal("data/font/f50.fnt"),
                Gdx.files.internal("data/font/f50.png"), false);
        for (int i=0; i<digitLabels.length; ++i) {
        	// Each counter is reset once per label in its group; all labels start showing "0".
        	counters[labelSlot[i]] = 0;
            digitLabels[i] = new Label(""+counters[labelSlot[i]], new LabelStyle(font, Color.WHITE));
            digitLabels[i].setPosition(labelX[i], labelY[i]);
            digitLabels[i].addListener(new PyramidDigitClickListener(this, i));
            stage.addActor(digitLabels[i]);
        	SceneUtils.setCenterOrigin(digitLabels[i]);
        }   
        
        // the answer labels
        for (int i=0; i<answerLabels.length; ++i) {
            answerLabels[i] = new Label(""+answers[i], new LabelStyle(font, Color.BLACK));
            answerLabels[i].setPosition(answerX[i], answerY[i]);
        	stage.addActor(answerLabels[i]);
        	SceneUtils.setCenterOrigin(answerLabels[i]);
        }

        // arrow, initially hidden
        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrow = new Image(arrowTexture);
        // Positioned but not added; showPyramidArrow() adds it.
        arrow.setPosition(201, 417);
        SceneUtils.setCenterOrigin(arrow);
        
        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
        
        hud = new TouchTrailEffect(stage, camera, world);
	}
}
