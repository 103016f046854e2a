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
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

/**
 * Lock scene: ten coronas each cycle through eight frames; when all match solution the lock fades,
 * the door opens and a pulsing arrow appears.
 */
public class WheelLockScreen extends GameScreen{
	SpriteBatch batch;
	/** Number of the scene in the game and name of the data folder. */
	int sceneNumber = 61;
	/** Folder of the data relative to this scene. */
	String scenePath;
	/** Camera used for the stage scene and sprite batch */
	OrthographicCamera camera;
	/** Background images and textures */
	Texture bgTexture, doorTexture, wheelTexture, barTexture, clueTexture, 
		coronaTexture, arrowTexture; 
	Image background, bar, wheel, clue, arrow;

	Image[] doors = new Image[2];
	/** Frames for open and close animation */
	TextureRegion[] doorFrames, clueFrames, coronaFrames;
	/** Tracks angular position of the wheel */
	float wheelAngle, prevWheelX = 193;
	/** X thresholds selecting the clue frame */
	float[] clueThresholds = new float[] { 334, 241, 141, 47 };
	/** The hud */
	TouchTrailEffect hud;

	/** the ten "coronas" in the lock */
	Image[] coronas = new Image[10];
	/** Current frame of each corona */
	int[] coronaStates = new int[10];
	/** The solution for the lock must match this array */
	int[] solution = new int[] { 5, 3, 7, 4, 1, 1, 6, 5, 3, 2 };
	/** Hotspot layout */
	float[] coronaX = new float[] { 16, 94, 197, 299, 378, 16, 94, 197, 299, 378 };
	/**
	 * Index i pairs coronaX[i], coronaY[i] with solution[i]; the last five form the lower row,
	 * which show() turns upside down.
	 */
	float[] coronaY = new float[] { 563, 563, 563, 563, 563, 351, 351, 351, 351, 351 };
	
	
	/** Constructor */
	public WheelLockScreen() {
		// set the folder of the data files for this scene
		scenePath = "data/scene" + sceneNumber + "a/";
		// initialize objects
		init();
	}
	@Override
	public void init() {
			
		super.init();
		
		// set vales
		wheelAngle = 0;
		prevWheelX = 193;
	}
	// side effect: show the arrow pulsating
	final void showWheelArrow() {
		// The arrow joins the stage only here, so it is neither drawn nor clickable before the
		// door has opened.
		stage.addActor(arrow);
		// Start fully transparent; the next tween brings alpha to 1 over 2 s.
		arrow.setColor(1, 1, 1, 0);
		// tween type 5 fades, type 3 scales
		ActionSequence.create().sequence().add(
				 TweenFactory.tween(arrow, 5, 2).target(1)
		 		.ease(Linear.inOut)).end()
				.onComplete(new WheelEmptyListener(this)).play(world);
		
        arrow.addListener(new WheelArrowClickListener3(this));
        
        // One pulse cycle: scale to 0.9 and back to 1, 0.7 s each, 1.4 s in all.
        ActionSequence.create().sequence().add(
                TweenFactory.tween(arrow, 3, .7f)
                        .target(.9f, .9f).ease(Linear.inOut))
                .add(TweenFactory.tween(arrow, 3, .7f)
                        .target(1, 1).ease(Linear.inOut)).end()
                .repeat(-1, 0).play(world);
	}
	// opens the door once every corona matches the solution
	final void checkWheelSolution() {
		boolean doorOk = true;
		for (int i=0; i<coronaStates.length; ++i)
			if (coronaStates[i]!=solution[i])  doorOk=false;
		if (doorOk) {
			// Coronas stop taking clicks at once, so no state can change while the lock fades.
			for (Image h : coronas) h.setTouchable(Touchable.disabled);
			// fade out the lock parts
			SoundManager.getInstance().playBell();
			// In sequence, each of the ten coronas fades over 0.3 s, then wheel, bar and clue: 13
			// × 0.3 = 3.9 s before the door opens.
			ActionSequence sa = ActionSequence.create().sequence();
			for (Image h : coronas) 
				sa.add(TweenFactory.tween(h, 5, .3f).target(0).ease(Linear.inOut));
			sa.add(TweenFactory.tween(wheel, 5, .3f).target(0).ease(Linear.inOut))
			  .add(TweenFactory.tween(bar, 5, .3f).target(0).ease(Linear.inOut))
			  .add(TweenFactory.tween(clue, 5, .3f).target(0).ease(Linear.inOut))
			  .end().onComplete(new WheelSolvedListener(this)).play(world);
		}
			
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
        hud.dispose();
        SceneUtils.dispose(bgTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(barTexture);
		SceneUtils.dispose(wheelTexture);
        SceneUtils.dispose(coronaTexture);
        SceneUtils.dispose(clueTexture);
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
        
        // interaction with wheel
        float x = wheel.getX() - SceneUtils.getAccelX()/4;
        // Clamp the wheel to x in [-40, 413].
        if (x>413) x=413;
        if (x<-40) x=-40;
        // Moving right lowers the angle by the distance moved; rotation doubles it. E.g. x from
        // 193 to 203 gives wheelAngle -10 and rotation -20 degrees, turning clockwise.
        wheelAngle -= x-prevWheelX;
        wheel.setRotation(2*wheelAngle);
        prevWheelX = x;
        wheel.setPosition(x, wheel.getY());
        // update clue
        if (x>clueThresholds[0]) clue.setDrawable(new TextureRegionDrawable(clueFrames[1]));
        else if (x>clueThresholds[1]) clue.setDrawable(new TextureRegionDrawable(clueFrames[2]));
        else if (x>clueThresholds[2]) clue.setDrawable(new TextureRegionDrawable(clueFrames[3]));
        else if (x>clueThresholds[3]) clue.setDrawable(new TextureRegionDrawable(clueFrames[4]));
        else clue.setDrawable(new TextureRegionDrawable(clueFrames[5]));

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
    	// 480 × 800 world units with y pointing up; all positions in this file use these units.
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
		
		// rod
		barTexture = new Texture(Gdx.files.internal(scenePath+"barra.png"));
		bar = new Image(barTexture);
		bar.setPosition(6, 485);
		SceneUtils.setCenterOrigin(bar);
		stage.addActor(bar);
        
        // the movable wheel
		wheelTexture = new Texture(Gdx.files.internal(scenePath+"ruota.png"));
		wheel = new Image(wheelTexture);
		wheel.setPosition(193, 443);
		SceneUtils.setCenterOrigin(wheel);
		stage.addActor(wheel);
		
		// the clue
		clueTexture = new Texture(Gdx.files.internal(scenePath+"indizio.png"));
        clueFrames = TextureRegion.split(clueTexture,
        		clueTexture.getWidth() / 6,
				clueTexture.getHeight())[0];
    	// Frame 0 shows until the first render; from then render picks frames 1 to 5 by comparing
    	// x with clueThresholds, e.g. x 300 is above 241 but not 334, giving frame 2.
    	clue = new Image(new TextureRegionDrawable(clueFrames[0]));
    	clue.setPosition(74, 179);
    	SceneUtils.setCenterOrigin(clue);
		stage.addActor(clue);

		// the ten coronas in the lock
		coronaTexture = new Texture(Gdx.files.internal(scenePath+"corona.png"));
        // Eight frames, matching the % 8 in WheelCoronaClickListener; solution values must stay
        // within 0 to 7.
        coronaFrames = TextureRegion.split(coronaTexture,
        		coronaTexture.getWidth() / 8,
				coronaTexture.getHeight())[0];
        for (int i=0; i<coronas.length; ++i) {
        	coronaStates[i]=0;
        	coronas[i] = new Image(new TextureRegionDrawable(coronaFrames[0]));
        	// flip the second row upside down
        	if (i>4) coronas[i].setRotation(180);
        	coronas[i].setPosition(coronaX[i], coronaY[i]);
    		SceneUtils.setCenterOrigin(coronas[i]);
        	stage.addActor(coronas[i]);
        	coronas[i].addListener(new WheelCoronaClickListener(this, i));
        }
        
        // arrow, initially hidden
        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrow = new Image(arrowTexture);
        arrow.setPosition(201, 417);
        SceneUtils.setCenterOrigin(arrow);
        
        SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
        
        hud = new TouchTrailEffect(stage, camera, world);
	}
}
