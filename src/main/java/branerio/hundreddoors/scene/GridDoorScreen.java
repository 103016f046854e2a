/*
 * Runs a 24-cell grid puzzle scene. show() builds the stage, background, two frame halves and a
 * 4x6 grid of invisible door images. Each image gets a GridDoorClickListener that toggles
 * visibility and calls checkSolution(). When the open flags match the fixed pattern, the doors are
 * locked and tweens chain on world: doors first, then frames, then showArrow(). Clicking the arrow
 * moves to the next scene number. render() depends on the camera, batch and stage created in
 * show().
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class GridDoorScreen extends GameScreen {
	// Scene resources
	int sceneNumber = 58;
	/**
	 * Built from sceneNumber when the field is initialised, giving "data/scene58a/"; it does not
	 * follow later changes to sceneNumber.
	 */
	String sceneDir = "data/scene"+sceneNumber+"a/";													
	Texture backgroundTexture;
	Image background;
	Image[] frameImages = new Image[2];
	Image arrowImage;
	Texture arrowTexture;
	Texture doorSheetTexture;
	Texture doorTexture;
	TextureRegion[] doorFrames;
	/**
	 * doorOpen, doorImages and solution are index-matched; index i is at row i/4, column i%4.
	 */
	boolean[] doorOpen = new boolean[24];
	float gridX = 146;
	float gridTop = 620;
	Image[] doorImages = new Image[24];
	/**
	 * The pattern has four entries per row and six rows, with six doors required open: indices 2,
	 * 4, 11, 13, 16 and 22.
	 */
	boolean[] solution = new boolean[] {
		                          false, false, true, false,
		                          true, false, false, false,
		                          false, false, false, true,
		                          false, true, false, false,
		                          true, false, false, false,
		                          false, false, true, false
		                         };
	
	// Core
	SpriteBatch batch;	
	OrthographicCamera camera;
	
	TouchTrailEffect hud;
	
	public GridDoorScreen() {
		init();
	}

	final void showArrow() {
        // add arrowImage to the stage
        stage.addActor(arrowImage);
        // Alpha starts at zero so the fade tween that follows brings the arrow in from invisible.
        arrowImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        
        // create a tween sequence for arrowImage
        ActionSequence seq1 = ActionSequence.create();
        seq1.sequence();
        seq1.add(TweenFactory.createTween(arrowImage, 5, 2f)
                .alpha(1.0f)
                .ease(Linear.inOut));
        seq1.end();
        seq1.onComplete(new TweenCallback() {
            @Override
            public void onEvent(int type, ActionResult source) {
                
            }
        });
        seq1.start(world);
        
        arrowImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SceneUtils.showLevelTransition(stage, world, sceneNumber, doorFrames, camera);
                // Removing the listener keeps a second tap from starting another transition or
                // scene switch.
                arrowImage.removeListener(this);
                SoundManager.getInstance().playFootsteps();
                SceneManager.getInstance().showScene(GridDoorScreen.this, sceneNumber+1);
            }
        });
        
        // create a sequence to animate the arrow
        ActionSequence seq2 = ActionSequence.create();
        seq2.sequence();
        seq2.add(TweenFactory.createTween(arrowImage, 3, 0.7f)
                .target(0.9f, 0.9f)
                .ease(Linear.inOut));
        seq2.add(TweenFactory.createTween(arrowImage, 3, 0.7f)
                .target(1.0f, 1.0f)
                .ease(Linear.inOut));
        // Pulse between targets 0.9 and 1.0, each step 0.7f, around the centred origin.
        seq2.end().repeat(-1, 0);
        seq2.start(world);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorSheetTexture);
		hud.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(doorTexture);		
		batch.dispose();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// update the world
		if (world!=null) {
			// Tweens started on world advance only through this update.
			world.update(delta);
		}
				
		// update camera
		camera.update();
		
		// draw contents
		batch.setProjectionMatrix(camera.combined);
		// The stage step is capped at 1/30 using Gdx's delta; the delta parameter only drives
		// world.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();
		
		// BACK passes -1 to showScene instead of a scene number.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			// finish the scene
			SceneManager.getInstance().showScene(this, -1);
		}
	}

	@Override
	public void show() {
		// init camera
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		
		// init stage
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		
		// init batch
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		
		// init background
		backgroundTexture = new Texture(Gdx.files.internal(sceneDir+"bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800-background.getHeight());
		stage.addActor(background);
		
		// load and break up the doorSheet
		doorSheetTexture = new Texture(Gdx.files.internal(sceneDir+"porta.jpg"));
		// Half-width split yields [0] the left frame half and [1] the right frame half.
		doorFrames = TextureRegion.split(doorSheetTexture, doorSheetTexture.getWidth()/2, doorSheetTexture.getHeight())[0];  // door frames
		// setup the frame images
		for (int i=0; i<frameImages.length; i++) {
			frameImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			
			// Frame 1 sits flush right of frame 0. Origins at the bottom-left and bottom-right
			// anchor transforms at the outer edges.
			if (i==0) {
				frameImages[i].setPosition(119, 327);
				frameImages[i].setOrigin(0, 0);
			}
			else {
				frameImages[i].setPosition(frameImages[i-1].getX() + frameImages[i-1].getWidth(), 
						                   frameImages[i-1].getY());
				frameImages[i].setOrigin(frameImages[1].getWidth(), 0);
			}
			stage.addActor(frameImages[i]);
		}
		
		// load the grid texture
		doorTexture = new Texture(Gdx.files.internal(sceneDir+"cerchio.png"));
		
		// create the grid doors
		for (int i=0; i<doorImages.length; i++) {
			doorOpen[i] = false;
			
			int column = i%4;
			int row = i/4;
			doorImages[i] = new Image(doorTexture);
			// Columns 2 and 3 shift right by 4 to leave a gap in the middle. For example, i=6
			// gives column 2 and row 1, so x=4+2*53+146=256 and y=620-54=566.
			float dx = (column>1) ? 4.f : 0.f;
			// Doors start closed, and a closed door is drawn fully transparent.
			SceneUtils.setAlpha(doorImages[i], 0.f);
			doorImages[i].setPosition(dx+(column*53+gridX), gridTop-(row*54));
			
			stage.addActor(doorImages[i]);
			SceneUtils.setCenterOrigin(doorImages[i]);
			doorImages[i].addListener(new GridDoorClickListener(this, i));
		}
		
		// next arrow
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        arrowImage.setPosition(201, 417);
        SceneUtils.setCenterOrigin(arrowImage);
		
		SceneUtils.showLevelIntro(stage, world, sceneNumber, doorFrames);
		
		// setup hud
		hud = new TouchTrailEffect(stage, camera, world);
	}

	public void checkSolution() {
		boolean solved = true;
		// Every entry is compared; any mismatch leaves solved false.
		for (int i=0; i<doorOpen.length; i++) {
			if (doorOpen[i]!=solution[i]) {
				solved = false;
			}
		}
		
		if (solved) {
			SoundManager.getInstance().playBell();
			
			// solved, scale and fade out the doors, scale the frames, then show the arrow
			ActionSequence seq = ActionSequence.create();
			seq.parallel();
			for (int i=0; i<doorImages.length; i++) {
				seq.add(TweenFactory.createTween(doorImages[i], 3, 2f)
						.target(15f, 15f)
						.ease(Linear.inOut));
				seq.add(TweenFactory.createTween(doorImages[i], 5, 2f)
		                .alpha(0.0f)
		                .ease(Linear.inOut));
				// Disabled touch keeps clicks from toggling doors or re-running checkSolution
				// during the win animation.
				doorImages[i].setTouchable(Touchable.disabled);
			}
			// When the door tweens finish, the crush sound and frame tween run; when those finish,
			// the arrow appears.
			seq.end().onComplete(new TweenCallback() {
				public void onEvent(int type, ActionResult source) {
					SoundManager.getInstance().playCrush();
					
					ActionSequence seq = ActionSequence.create();
					seq.parallel();
					seq.add(TweenFactory.createTween(frameImages[0], 3, 1.2f)
				            .target(0f, 1f)
				            .ease(Linear.inOut));
					seq.add(TweenFactory.createTween(frameImages[1], 3, 1.2f)
				            .target(0f, 1f)
				            .ease(Linear.inOut));
					seq.end().onComplete(new TweenCallback() {
						public void onEvent(int type, ActionResult source) {
							// show the arrow
							showArrow();
						};
					});
					seq.start(world);
				};
			});
			seq.start(world);			
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
}
