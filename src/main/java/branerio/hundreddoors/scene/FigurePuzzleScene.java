/*
 * Screen for scene 24, where six figures must be dragged into six slots in a fixed arrangement.
 * FigureDragListener moves a figure and calls dropFigure on release. dropFigure either snaps the
 * figure to a free slot within snapDistance or tweens it home, records the result in slotOf, and
 * then calls checkSolved to compare slotOf with solution. On a match the figures lock and the
 * doors open, and FigureShowArrowCallback calls showArrow, whose arrow leads to the next scene.
 * Camera, stage and render setup follow the same pattern as DoorScene.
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
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/** Scene 24 — Figure Puzzle */
public class FigurePuzzleScene extends GameScreen {
	Image background;
	Texture backgroundTexture;
	/**
	 * assetPath is built from this value in textual order, giving "data/scene24a/".
	 */
	int sceneIndex=24;
	SpriteBatch batch;
	String assetPath="data/scene"+sceneIndex+"a/";
	
	OrthographicCamera camera;
	Image arrowImage;
	Texture arrowTexture;
	
	TextureRegion[] figureFrames;
	Texture figureTexture;
	Texture doorTexture;
	TextureRegion[] doorFrames;
	TouchTrailEffect overlay;
	
	/**
	 * A drop counts only when both x and y lie strictly within 20 units of a slot's corner; a gap
	 * of exactly 20 misses.
	 */
	int snapDistance = 20;
	
	/**
	 * Figure i uses frame i, home i and solution[i].
	 */
	Image[] figures = new Image[6];
	Image[] doors=new Image[2];
	// slot currently held by each figure, -1 when none
	int[] slotOf = new int[6];
	
	/**
	 * Slot i is at (slotX[i], slotY[i]): three rows at y 620, 475 and 322, each with a left slot
	 * at x 0 and a right slot at x 368.
	 */
	float[] slotX={  0,368,  0,368,  0,368};
	float[] homeX={-31, 32,112,175,279,380};
	float[] slotY={620,620,475,475,322,322};
	/**
	 * Home i is at (homeX[i], homeY[i]); figure 0 starts at x = -31, partly left of the world.
	 */
	float[] homeY={206,191,192,194,169,216};
	
	/**
	 * solution[f] is the slot figure f must hold; figure 1 must sit in slot 2, at (0, 475).
	 */
	int[] solution={0,2,4,3,1,5};
	
	public FigurePuzzleScene(){
		init();
	}
	
	@Override
	public void init() {
		super.init();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		overlay.dispose();
		batch.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(figureTexture);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.f, 0.f, 0.f, 1.f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
        if (world != null) {
            world.update(delta);
        }
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30.0f));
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
	public void show (){
		camera=new OrthographicCamera();
		camera.setToOrtho(false,480,800);
		StretchViewport viewport=new StretchViewport(480,800,camera);
		stage=new Stage(viewport);
		Gdx.input.setInputProcessor(stage);
		if (batch != null) batch.dispose();
		batch=new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, sceneIndex);
		
		backgroundTexture=new Texture(Gdx.files.internal(assetPath+"bg.jpg"));
		background=new Image(backgroundTexture);
    	background.setPosition(0,800-background.getHeight());
    	stage.addActor(background);
    	
    	doorTexture=new Texture(Gdx.files.internal(assetPath+"porta.jpg"));
		doorFrames=TextureRegion.split(doorTexture, doorTexture.getWidth()/2, doorTexture.getHeight())[0];
		for (int i = 0; i < doors.length; ++i) {
			doors[i]=new Image(new TextureRegionDrawable(doorFrames[i]));
			if(i==0){	
				doors[i].setPosition(119,327);
				doors[i].setOrigin(0, 0);
			}
			else{
				doors[i].setPosition(doors[i-1].getX()+doors[i-1].getWidth(),
									 doors[i-1].getY());
				doors[i].setOrigin(doors[1].getWidth(),0);
			}
			stage.addActor(doors[i]);
		}
    	
		figureTexture = new Texture(Gdx.files.internal(assetPath + "figure.png"));
		// Cuts six equal columns, so frame i is one sixth of the texture width.
		figureFrames = TextureRegion.split(figureTexture,
				figureTexture.getWidth() / 6,
				figureTexture.getHeight())[0];

		for (int i = 0; i < figures.length; ++i) {
			figures[i] = new FigureImage(this, new TextureRegionDrawable(figureFrames[i]), i);
			figures[i].setPosition(homeX[i], homeY[i]);
			// Every show resets the figures to unplaced, so no slot counts as taken at the start.
			slotOf[i] = -1;
			stage.addActor(figures[i]);
		}
		
		// The arrow stays off the stage until showArrow adds it after the solve.
		arrowTexture=new Texture(Gdx.files.internal("data"+"/"+"freccia.png"));
		arrowImage=new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);
		
		SceneUtils.showLevelIntro(stage, world, sceneIndex, doorFrames);
		overlay=new TouchTrailEffect(stage, camera, world);
	}
	
	/**
	 * Same fade-in and endless pulse as DoorScene.showArrow, with this scene's callback and
	 * next-level listener.
	 */
	final void showArrow() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1,1,1,0);
	       ActionSequence.create()
			 .beginSequence()
			    .push(TweenFactory.to(arrowImage,
			    					5, 2)
			    						.target(1)
			    						.ease(Linear.inOut))
	         .end()
	         .setCallback(new EmptyFigureCallback(this))
	         .start(world);
	       
	   	   // The listener is attached immediately, so the arrow is clickable during its fade-in.
	   	   arrowImage.addListener(new FigureNextLevelListener(this));
	   	   ActionSequence.create()
	   	   				 .beginSequence()
	   	   				 	.push(TweenFactory.to(arrowImage,3, .7f)
	   	   				 						.target(0.9f,0.9f)
	   	   				 						.ease(Linear.inOut))
	   	   				 	.push(TweenFactory.to(arrowImage,3, .7f)
	   	   				 						.target(1,1)
	   	   				 						.ease(Linear.inOut))
	   	   				 .end()
	   	   				 .repeat(-1,0f)
	   	   				 .start(world);
	}
	
	// Snaps the dropped figure into a nearby free slot, otherwise sends it back home.
	final void dropFigure(int figill) {
		// Stays true unless some slot accepts the figure, whether the cause is no slot in range or
		// an occupied slot.
		boolean unplaced = true;
		// figures.length serves as the slot count because slotX and slotY also hold six entries.
		for (int i = 0; i < figures.length; ++i) {
			// A slot counts as free only when no other figure's entry of slotOf records it.
			if (figures[figill].getX() > slotX[i] - snapDistance
					&& figures[figill].getX() < slotX[i] + snapDistance
					&& figures[figill].getY() > slotY[i] - snapDistance
					&& figures[figill].getY() < slotY[i] + snapDistance) {
				// The dropped figure's own entry is skipped, so dropping it back onto the slot it
				// already holds still succeeds.
				boolean free = true;
				for (int j = 0; j < slotOf.length; ++j)
					if (j != figill && slotOf[j] == i)
						free = false;
				// Slots are at least 145 units apart, so within ±20 at most one slot can match and
				// the loop cannot snap twice.
				if (free) {
					unplaced = false;
					SoundManager.getInstance().playLatch();
					// Overwriting slotOf frees the figure's previous slot for the others.
					slotOf[figill] = i;
					figures[figill].setPosition(slotX[i], slotY[i]);
				}
			}			
		}

		// A rejected figure is marked unplaced at once, even while its tween home is still
		// running.
		if (unplaced) {
			SoundManager.getInstance().playError();
			ActionSequence.create()
						  .beginSequence()
						    .push(TweenFactory.to(figures[figill],
						    								1, 1)
						    								.target(homeX[figill], homeY[figill])
						    								.ease(Linear.inOut))
						  .end()
						  .start(world);
			// Clearing the entry frees any slot the figure held before this drag.
			slotOf[figill] = -1;		
		}
		// Runs after every drop, including rejected ones, so the solved check always sees the
		// latest slotOf.
		checkSolved();
	}
	
	/**
	 * All six entries must match; any -1 fails. For example, slotOf {0,2,4,3,1,5} solves the
	 * puzzle.
	 */
	private void checkSolved() {
		boolean solved = true;
		for (int i = 0; i < solution.length; ++i) {
			if (solution[i] != slotOf[i])
				solved = false;
		}

		if (solved) {
			// Locking the figures keeps them from being dragged out of place while the doors open.
			for (Image image : figures)
				image.setTouchable(Touchable.disabled);

			SoundManager.getInstance().playDoorOpen();

			// Opens both doors together; showArrow runs through the callback once the parallel
			// group finishes.
			ActionSequence.create()
						  .beginParallel()
						  	.push(TweenFactory.to(doors[0],
						  								3, 1.2f)
						  								.target(0, 1)
						  								.ease(Linear.inOut))
						  	.push(TweenFactory.to(doors[1], 
						  								3, 1.2f)
						  								.target(0, 1)
						  								.ease(Linear.inOut))
						  .end()
						  .setCallback(new FigureShowArrowCallback(this))
						  .start(world);
		}
	}
}
