/*
 * Screen for scene 23. It stacks the background, a two-leaf door, caccia and life images tied to
 * NumberPanel doors 1 and 0, a button and a hidden final life image. Progress lives in lifeShown,
 * spinStarted and buttonReady, which ButtonClickListener and ButtonDrawCallback read and set, so
 * the stages can only advance in that order. Once the doors open, showArrow adds a pulsing arrow
 * whose NextLevelListener asks SceneManager for sceneIndex + 1. Each render advances the tween
 * world and then the stage, and the back key asks for scene -1.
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
import branerio.hundreddoors.easing.Linear;

public class DoorScene extends GameScreen {
	Image background;
	Texture backgroundTexture;
	/**
	 * assetPath is built from sceneIndex, and field initializers run in textual order, so 23 gives
	 * "data/scene23a/".
	 */
	int sceneIndex=23;
	SpriteBatch batch;
	String assetPath="data/scene"+sceneIndex+"a/";
	
	Image cacciaImage;
	Texture cacciaTexture;
	
	OrthographicCamera camera;
	Image arrowImage;
	Texture arrowTexture;
	
	Texture doorTexture;
	TextureRegion[] doorFrames;
	/**
	 * Two leaves cut from one door texture: index 0 is the left half, index 1 the right.
	 */
	Image[] doors=new Image[2];
	
	Image buttonImage;
	Texture buttonTexture;
	TextureRegion[] buttonFrames;
	/**
	 * Progress flags shared with the button listener and its callbacks; init clears all three.
	 */
	boolean buttonReady = false;
	
	boolean spinStarted = false;
	boolean lifeShown = false;
	TouchTrailEffect overlay;
	
	Image lifeImage;
	Image finalLifeImage;
	Texture finalLifeTexture;
	Texture lifeTexture;
	
	public DoorScene(){
		init();
	}
	
	@Override
	public void init() {
		super.init();
		// Clearing the flags makes the next button click start again at revealing the life image.
		lifeShown = false;
		spinStarted = false;
		buttonReady = false;
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// The overlay, the batch and the textures are created in show, so dispose expects show to
		// have run first.
		SceneUtils.dispose(doorTexture);
		overlay.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(cacciaTexture);
		SceneUtils.dispose(lifeTexture);
		SceneUtils.dispose(buttonTexture);
		SceneUtils.dispose(finalLifeTexture);
		batch.dispose();
		SceneUtils.dispose(stage);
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
		
        // The tween world comes from GameScreen and may be null, so tweens advance only once it
        // exists.
        if (world != null) {
            world.update(delta);
        }
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// The stage step uses the frame time capped at 1/30 s, so a 0.2 s stall moves actors only
		// about 0.033 s, while the world above gets the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30.0f));
		batch.begin();
		stage.draw();
		batch.end();
		
		// BACK asks SceneManager for scene -1 from any stage of the puzzle.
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
		// Every position below is in this 480 by 800, y-up world, which StretchViewport scales to
		// the window.
		camera=new OrthographicCamera();
		camera.setToOrtho(false,480,800);
		StretchViewport viewport=new StretchViewport(480,800,camera);
		stage=new Stage(viewport);
		Gdx.input.setInputProcessor(stage);
		// show can run again on the same object, so the previous batch is released before it is
		// replaced.
		if (batch != null) batch.dispose();
		batch=new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, sceneIndex);
		
		backgroundTexture=new Texture(Gdx.files.internal(assetPath+"bg.jpg"));
		background=new Image(backgroundTexture);
    	// Aligns the background's top edge with the world top; a 700-high image lands at y = 100.
    	background.setPosition(0,800-background.getHeight());
    	stage.addActor(background);
    	
    	doorTexture=new Texture(Gdx.files.internal(assetPath+"porta.jpg"));
		// Splits the texture into two equal columns; row [0] holds both regions.
		doorFrames=TextureRegion.split(doorTexture, doorTexture.getWidth()/2, doorTexture.getHeight())[0];
		for (int i = 0; i < doors.length; ++i) {
			doors[i]=new Image(new TextureRegionDrawable(doorFrames[i]));
			if(i==0){	
				// The left leaf's origin is its bottom-left corner, and the right leaf's is its
				// bottom-right, so any scaling shrinks each leaf toward its outer edge.
				doors[i].setPosition(119,327);
				doors[i].setOrigin(0, 0);
			}
			else{
				// Places the right leaf flush against the left one: a 120-wide left leaf puts it
				// at x = 239, y = 327.
				doors[i].setPosition(doors[i-1].getX()+doors[i-1].getWidth(),
									 doors[i-1].getY());
				// Here i is 1, so doors[1] is this same leaf and its own width puts the origin at
				// its right edge.
				doors[i].setOrigin(doors[1].getWidth(),0);
			}
			stage.addActor(doors[i]);
		}
    	
		cacciaTexture=new Texture(Gdx.files.internal(assetPath+"caccia.png"));
		cacciaImage=new Image(cacciaTexture);
		cacciaImage.setPosition(35,192+6);
		SceneUtils.setCenterOrigin(cacciaImage);
		stage.addActor(cacciaImage);
		
		cacciaImage.addListener(new CacciaClickListener(this));
		
		lifeTexture=new Texture(Gdx.files.internal(assetPath+"vite.png"));
		lifeImage=new Image(lifeTexture);
		lifeImage.setPosition(217,194);
		SceneUtils.setCenterOrigin(lifeImage);
		stage.addActor(lifeImage);
		
		lifeImage.addListener(new LifeClickListener(this));
		
		buttonTexture=new Texture(Gdx.files.internal(assetPath+"pulsante.png"));
		buttonFrames=TextureRegion.split(buttonTexture,  buttonTexture.getWidth()/2, buttonTexture.getHeight())[0];
		buttonImage=new Image(new TextureRegionDrawable(buttonFrames[0]));
		buttonImage.setPosition(406, 466);
		SceneUtils.setCenterOrigin(buttonImage);
		stage.addActor(buttonImage);
		
		buttonImage.addListener(new ButtonClickListener(this));

	// The final life image starts hidden and untouchable, so clicks reach the actors under it
	// until ButtonClickListener reveals it.
	finalLifeTexture=new Texture(Gdx.files.internal(assetPath+"viteFinale.png"));
	finalLifeImage=new Image(finalLifeTexture);
	finalLifeImage.setPosition(425,552);
	SceneUtils.setCenterOrigin(finalLifeImage);
	stage.addActor(finalLifeImage);
	finalLifeImage.setVisible(false);
	finalLifeImage.setTouchable(Touchable.disabled);
		
		// The arrow comes from the shared data folder; it stays off the stage until showArrow adds
		// it.
		arrowTexture=new Texture(Gdx.files.internal("data"+"/"+"freccia.png"));
		arrowImage=new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);
		SceneUtils.showLevelIntro(stage, world, sceneIndex, doorFrames);
		
		overlay=new TouchTrailEffect(stage, camera, world);
	}
	
	/**
	 * Adds the arrow fully transparent and tweens it toward 1. A second sequence alternates it
	 * between (0.9, 0.9) and (1, 1), and repeat(-1, 0f) keeps that pulse looping.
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
	         .setCallback(new EmptyCallback(this))
	         .start(world);
	       
	   	   // The listener is attached at once, so the arrow responds even while it is still fading
	   	   // in.
	   	   arrowImage.addListener(new NextLevelListener(this));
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

}
