/*
 * Builds and runs a two-stage door puzzle on a 480x800 stage. Tapping the nine balls in index
 * order reveals a switch, and the switch toggles a light. With the device tilted so getQuadrant
 * reports quadrantLowerLeft, tapping the light and then the eight alternate balls in order drives
 * sequenceStep to nine. The listeners in this package read and write the package-visible fields
 * here, and the finish chains a door animation into startArrowAnimation, whose arrow leads to the
 * next scene. show() must run before render(), dispose() or any listener, since it creates the
 * camera, batch, stage and every actor.
 */
package branerio.hundreddoors.scene;

import static branerio.hundreddoors.TweenFactory.TO;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class DoorPuzzleScene6 extends GameScreen {

  SpriteBatch batch;
  OrthographicCamera camera;
  Texture bgTexture;
  Image bgImage;
  Texture portaTexture;
  TextureRegion[] portaRegions;
  Texture switchTexture;
  TextureRegion[] switchRegions;
  Image switchImage;
  Texture ballTexture;
  TextureRegion[] ballRegions;
  Image[] ballImages = new Image[9];
  Image[] altBallImages = new Image[8];
  Image[] doorImages = new Image[2];
  Image rug;
  Texture rugTexture;
  Image lightImage;
  Texture lightTexture;
  TouchTrailEffect helper;
  Texture arrowTexture;
  Image arrowImage;
  
  int quadrantUpperRight = 0;
  int quadrantUpperLeft = 1;
  int quadrantLowerRight = 2;
  int quadrantLowerLeft = 4;
  int quadrantOutside = 5;
  
  int sceneNumber = 63;
  
  String assetDir = "data/scene"+sceneNumber+"a/";
  
  /**
   * Allowed distance from each expected accelerometer value in getQuadrant.
   */
  float tolerance = 2f;
  
  int[] pattern = {0,5,8,10,3,4,7};
  /**
   * Number of balls tapped in order in the first stage; DoorClickListener5 compares it with the
   * tapped ball's index.
   */
  int pressCount = 0;
  /**
   * Progress through the second stage: the light moves it from 0 to 1 and alternate ball i moves
   * it from i+1 to i+2, so nine means the light plus all eight alternate balls.
   */
  int sequenceStep = 0;
  
  /**
   * Parallel coordinate arrays for ballImages: entry i of each gives ball i's position, so both
   * need at least ballImages.length (9) entries.
   */
  float[] ballX = {0, 0, 49, 0, 0, 425, 425, 370, 425};
  float[] ballY = {264, 388, 448, 512, 597, 597, 512, 448, 388};
  /**
   * Same pairing for altBallImages, eight entries each.
   */
  float[] altBallX = {49, 49, 0, 49, 370, 425, 370, 370};
  float[] altBallY = {597, 512, 448, 388, 388, 448, 512, 597};
  
  boolean solved = false;
  boolean lightOn = false;
  
  int getQuadrant(){
	float x, y; 
	  
	x = SceneUtils.getAccelX();
	y = SceneUtils.getAccelY();
	  // Each branch wants one axis near plus or minus 10 and the other near 0, and the branches
	  // are checked in order. A reading such as x = 0, y = 0 matches none of them and gives
	  // quadrantOutside.
	  if( SceneUtils.isWithin( -10, x, tolerance) && SceneUtils.isWithin( 0, y, tolerance) ){
		  return quadrantUpperRight;
	  }
	  else if( SceneUtils.isWithin( 0, x, tolerance) && SceneUtils.isWithin( 10, y, tolerance) ){
		  return quadrantUpperLeft;
	  }
	  else if( SceneUtils.isWithin( 10, x, tolerance) && SceneUtils.isWithin( 0, y, tolerance) ){
		  return quadrantLowerRight;
	  }
	  else if( SceneUtils.isWithin( 0, x, tolerance) && SceneUtils.isWithin( -10, y, tolerance) ){
		  return quadrantLowerLeft;
	  }
	  return quadrantOutside;
  }

  public DoorPuzzleScene6() {
    super();
    init();
  }

  @Override
  public void init() {
    super.init();

    // Puts both stages back to their starting state: unsolved, light off, both counts at zero.
    solved = false;
    lightOn = false;
    pressCount = 0;
    sequenceStep = 0;
  }

  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    // Advances the timelines that the listeners and callbacks start on world; every pulse, fade
    // and door animation depends on this call.
    if (world != null) {
      world.update(delta);
    }

    camera.update();
    batch.setProjectionMatrix(camera.combined);
    // Caps the step at 1/30 s so a long frame does not jump stage actions forward.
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
  public void show() {
    // The camera and stage are rebuilt on each show(). The stage becomes the input processor so
    // the actors' listeners receive touches.
    camera = new OrthographicCamera();
    camera.setToOrtho(false, 480, 800);
    stage = new Stage(new StretchViewport(480, 800, camera));
    Gdx.input.setInputProcessor(stage);
    // Drops any batch left from an earlier show() before making a new one.
    if (batch != null) batch.dispose();
    batch = new SpriteBatch();

    NumberPanel.getInstance().setup(stage, this, sceneNumber);

    bgTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
    bgImage = new Image(bgTexture);
    // Aligns the background's top edge with the top of the 800-high view.
    bgImage.setPosition(0, 800 - bgImage.getHeight());
    stage.addActor(bgImage);

    portaTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
    // The door texture holds two side-by-side halves; row 0 of the split gives the left and right
    // panels.
    portaRegions = TextureRegion.split(portaTexture,
        portaTexture.getWidth() / 2, portaTexture.getHeight())[0];
    
    for(int i=0; i<doorImages.length; i++){
    	doorImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));
    	if( i == 0 ){
        	doorImages[i].setPosition(119, 327);
        	// The left panel scales around its left edge.
        	doorImages[i].setOrigin(0, 0);
    	}
    	else{
        	// The right panel sits flush against the left one, with its origin on its own right
        	// edge. When both later shrink to zero width, they pull apart toward the outer edges.
        	doorImages[i].setPosition(doorImages[i-1].getX() + doorImages[i-1].getWidth(), doorImages[i-1].getY());
        	doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
    	}
    	stage.addActor(doorImages[i]);
    }
    
    lightTexture = new Texture(Gdx.files.internal(assetDir + "luce.png"));
    lightImage = new Image(lightTexture);
    lightImage.setPosition(185, 718);
    
    SceneUtils.setCenterOrigin(lightImage);
    stage.addActor(lightImage);
    // Hidden until LightSwitchListener turns it on; its SwitchClickListener2 is the first step of
    // the second stage.
    lightImage.setVisible(false);
    
    lightImage.addListener(new SwitchClickListener2(this));
    
    switchTexture = new Texture(Gdx.files.internal(assetDir + "offOn.png"));
    switchRegions = TextureRegion.split(switchTexture,
        switchTexture.getWidth() / 2, switchTexture.getHeight())[0];
    switchImage = new Image(new TextureRegionDrawable(switchRegions[0]));
    switchImage.setPosition(398, 659);
    SceneUtils.setCenterOrigin(switchImage);
    stage.addActor(switchImage);
    switchImage.addListener(new LightSwitchListener(this));
    // Hidden until DoorClickListener5 counts all nine balls.
    switchImage.setVisible(false);
    
    ballTexture = new Texture(Gdx.files.internal(assetDir + "palle.png"));
    ballRegions = TextureRegion.split(ballTexture,
            ballTexture.getWidth() / 2, ballTexture.getHeight())[0];
    for(int i=0; i<ballImages.length; i++){
    	// The ordered balls use region 1 and the alternates region 0 of the same split texture.
    	ballImages[i] = new Image(new TextureRegionDrawable(ballRegions[1]));
        ballImages[i].setPosition(ballX[i], ballY[i]);
        SceneUtils.setCenterOrigin(ballImages[i]);
        stage.addActor(ballImages[i]);
        ballImages[i].addListener(new DoorClickListener5(this, i));
    }
    for(int i=0; i<altBallImages.length; i++){
    	altBallImages[i] = new Image(new TextureRegionDrawable(ballRegions[0]));
    	altBallImages[i].setPosition(altBallX[i], altBallY[i]);
        SceneUtils.setCenterOrigin(altBallImages[i]);
        stage.addActor(altBallImages[i]);
        altBallImages[i].addListener(new SequenceClickListener(this, i));
    }
    
    // rugTexture must be loaded before DraggableRug is built, because its constructor reads it.
    rugTexture = new Texture(Gdx.files.internal(assetDir + "tappeto.png"));
    rug = new DraggableRug(this);
    rug.setPosition(-114, 258);
    SceneUtils.setCenterOrigin(rug);
    stage.addActor(rug);
    
    arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
    // Built here, but only added to the stage by startArrowAnimation.
    arrowImage = new Image(arrowTexture);
    arrowImage.setPosition(201, 417);
    SceneUtils.setCenterOrigin(arrowImage);

    SceneUtils.showLevelIntro(stage, world, sceneNumber, portaRegions);
    helper = new TouchTrailEffect(stage, camera, world);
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

  /**
   * Frees the textures, the trail effect, the stage and the batch. helper and batch are created
   * only in show(), so that must have run first.
   */
  @Override
  public void dispose() {
    super.dispose();
    SceneUtils.dispose(portaTexture);
    helper.dispose();
    SceneUtils.dispose(bgTexture);
    SceneUtils.dispose(arrowTexture);
    SceneUtils.dispose(stage);
    SceneUtils.dispose(ballTexture);
    SceneUtils.dispose(rugTexture);
    SceneUtils.dispose(switchTexture);
    SceneUtils.dispose(lightTexture);
    batch.dispose();
  }
  
  // Fades in the exit arrow and keeps it pulsing.
  void startArrowAnimation(){

	    // The arrow first appears here; it was not on the stage before.
	    stage.addActor(arrowImage);
	    
	    // Alpha 0 makes the arrow start invisible before the 2-second tween toward 1.
	    arrowImage.setColor(1, 1, 1, 0);
	    Timeline.createSequence()
	    .beginParallel()
	    .push(TO(arrowImage, 5, 2f).target(1).ease(Linear.inOut))
	    .end()
	    .onComplete(new EmptyCallback4(this))
	    .start(world);
	    
	    // The exit listener is attached only once the arrow is shown.
	    arrowImage.addListener(new ExitClickListener4(this));

	    
	    // A separate timeline alternates a 0.7 s shrink to 0.9 with a 0.7 s return, using a repeat
	    // count of -1 and no delay.
	    Timeline.createSequence()
	     .beginSequence()
	      .push(TO(arrowImage, 3, 0.7f).scale(0.9f, 0.9f).ease(Linear.inOut))
	      .push(TO(arrowImage, 3, 0.7f).scale(1f, 1f).ease(Linear.inOut))
	    .end()
	    .repeat(-1, 0).start(world);
}

}
