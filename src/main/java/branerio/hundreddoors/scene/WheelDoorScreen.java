/*
 * Scene 65: a three-wheel lock in front of two door halves. show builds the stage, starts an
 * endless animation per dial that blinks that dial's target digit, and attaches a
 * WheelClickListener to each wheel. Each tap raises one wheel's count and calls checkSolution,
 * which compares every count modulo 10 with targetDigits. On a full match it locks the wheels and
 * tweens the wheels, dials and tube together. WheelSolvedCallback then opens the doors,
 * OpenDoorCallback calls showExit, and the exit listener moves to the next scene.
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

public class WheelDoorScreen extends GameScreen {
  Texture tubeTexture;
  Image background;
  Image exitImage;
  Texture backgroundTexture;
  SpriteBatch batch;
  OrthographicCamera camera;
  int sceneNumber = 65;
  /**
   * Built from sceneNumber at field initialisation, giving "data/scene65a/".
   */
  String scenePath = "data/scene" + sceneNumber + "a/";
  Texture portaTexture;
  TextureRegion[] portaRegions;
  TouchTrailEffect helper;
  Texture exitTexture;
  Image[] portaImages;
  
  Texture wheelTexture;
  /**
   * Tap counts per wheel; they are never reduced, so checkSolution takes them modulo 10.
   */
  int[] wheelValues;
  
  int[] wheelX;
  int[] wheelY;
  
  Texture dialTexture;
  Image[] dials;
  float[] dialX;
  float[] dialY;
  Image[] wheels;
  TextureRegion[] dialRegions;
 
  /**
   * Length in seconds of one dial's full cycle; spinDirections gives the sign of its type-4
   * target.
   */
  float[] spinDurations;
  Image tubeImage;
  
  int[] targetDigits;
  int[] spinDirections;
  
  public WheelDoorScreen() {
    // Index i in spinDurations, targetDigits, spinDirections, the wheel and dial position arrays,
    // wheelValues, dials and wheels all refer to the same dial-and-wheel pair, so every one of
    // these arrays must stay three long.
    spinDurations = new float[] { 7f, 5f, 9f };
    targetDigits = new int[] {8, 3, 7};
    portaImages = new Image[2];
    wheelX = new int[] { 60, 363, 189 };
    wheelY = new int[] { 199, 214, 219 };  	
    spinDirections = new int[] { 1, -1, 1 };  	
    wheelValues = new int[3];
    dials = new Image[3];
    wheels = new Image[3];
    dialX = new float[] { 163f, 349f, 180f};
    dialY = new float[] { 685f, 625f, 435f};
    init();
  }

  /**
   * Starts one dial's endless loop. In parallel, a type-4 tween runs to 360 times the dial's
   * direction over spinDurations[id], alongside a type-6 sequence. That sequence is set to (255,
   * 0, 0), then swings to (255, 255, 0) and back once per unit of the target digit.
   */
  private void setupDial(int id) {
    ActionSequence seq = ActionSequence.createSequence().beginParallel();
    seq.push(TweenFactory.to(dials[id], 4, spinDurations[id]).targetValue(360 * spinDirections[id]).ease(Linear.inOut));
    seq.beginSequence().push(TweenFactory.set(dials[id], 6).targetTriple(255f, 0, 0f).ease(Linear.inOut));
    
    // blink as many times as the dial's target digit
    for (int i = 0; i < targetDigits[id]; i++) {
      // Each half step lasts spinDurations/(digit × 2), so the blinks fill the same time as the
      // spin. For dial 0 (7 s, digit 8) that is 16 steps of 0.4375 s. A digit of 0 would add no
      // steps.
      seq.push(
        TweenFactory.to(dials[id], 6, spinDurations[id] / (targetDigits[id] * 2)).targetTriple(255f, 255f, 0f).ease(Linear.inOut)
      ).push(
        TweenFactory.to(dials[id], 6, spinDurations[id] /(targetDigits[id] * 2)).targetTriple(255f, 0f, 0f).ease(Linear.inOut) 	
      );
    }
    
    // The first end closes the inner sequence and the second the parallel group; repeat(-1, 0f)
    // then loops both with no delay.
    seq.end().end().repeat(-1, 0f).start(world);
  }

 /**
  * Solved only when every wheelValues[i] % 10 equals targetDigits[i]. With targets {8, 3, 7},
  * counts 8, 13 and 7 solve it. The loop stops at the first mismatch.
  */
 final void checkSolution() {
	 boolean solved = true;
	 
	 for (int i= 0; i < wheelValues.length; i++) {
		 int value = wheelValues[i] % 10;
		 
		 if (value != targetDigits[i]) {
			 solved = false;
			 break;
		 }
	 }
	 
	 if (solved) {
		 SoundManager.getInstance().playBell();
		 
	     ActionSequence s = ActionSequence.createSequence().beginParallel();
	     for (int i = 0; i < wheels.length; i++) {
	    	// Disabling wheel touch ends further taps, so the solved sequence cannot be started
	    	// twice.
	    	wheels[i].setTouchable(Touchable.disabled);
	        // Each wheel and its dial, then the tube, tween (type 5) to 0 over 2.5 s together. The
	        // callback runs once for the whole parallel group.
	        s.push(
		        TweenFactory.to(wheels[i], 5, 2.5f).targetValue(0.0f).ease(Linear.inOut)
		      );
	        s.push(
	        TweenFactory.to(dials[i], 5, 2.5f).targetValue(0.0f).ease(Linear.inOut)
	      );
	     } 
	     s.push(
	    TweenFactory.to(tubeImage, 5, 2.5f).targetValue(0.0f).ease(Linear.inOut)
	      ).end().setCallback(new WheelSolvedCallback(this)).start(world);
		 
	 }
  }
  
  /**
   * Same as scene 64: the exit arrow starts fully transparent, tweens (type 5) to 1 over 2 s, gets
   * its click listener, then pulses between 0.9 and 1 forever.
   */
  final void showExit() {
    stage.addActor(exitImage);
    exitImage.setColor(1f, 1f, 1f, 0f);

    ActionSequence.createSequence().beginSequence()
      .push(TweenFactory.to(exitImage, 5, 2f).targetValue(1f).ease(Linear.inOut))
      .end()
      .setCallback(new EmptyWheelCallback(this))
      .start(world);

    exitImage.addListener(new WheelExitClickListener(this));

    // pulse anim
    ActionSequence.createSequence().beginSequence()
      .push(TweenFactory.to(exitImage, 3, 0.7f).targetPair(0.9f, 0.9f).ease(Linear.inOut))
      .push(TweenFactory.to(exitImage, 3, 0.7f).targetPair(1f, 1f).ease(Linear.inOut))
      .end().repeat(-1, 0f)
      .start(world);
  }
  
  @Override
  public void init() {
    // Adds nothing; the wheel counts are reset in show, so each entry to the screen restarts the
    // lock.
    super.init();
  }

  /** Called when this screen should release all resources. */
  @Override
  public void dispose() {
    super.dispose();
    SceneUtils.dispose(portaTexture);
    helper.dispose();
    // batch is disposed without a null check, so this relies on show having created it.
    batch.dispose();
    SceneUtils.dispose(backgroundTexture);
    SceneUtils.dispose(exitTexture);
    SceneUtils.dispose(stage);
    SceneUtils.dispose(dialTexture);
    SceneUtils.dispose(tubeTexture);
    SceneUtils.dispose(wheelTexture);
  }

  /** Called when this screen is no longer the current screen for a Game. */
  @Override
  public void hide() {
  }

  /** Called when the application is paused, usually when it's not active or visible on-screen. */
  @Override
  public void pause() {
  }

  /** Called when the current {@link Screen} should render itself. */
  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    if (world != null) {
      // The tween world gets the raw delta; the stage gets a delta capped at 1/30 s, so one slow
      // frame cannot jump actions ahead.
      world.update(delta);
    }

    camera.update();

    batch.setProjectionMatrix(camera.combined);
    stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));

    batch.begin();
    stage.draw();


    batch.end();

    // default back behavior
    if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
      // Back sends -1 to the scene manager in place of a scene number.
      SceneManager.getInstance().showScene(this, -1);
    }
  }

  @Override
  public void resize(int w, int h) {}

  @Override
  public void resume() {}

  /** Called when this screen becomes the current screen for a Game. */
  @Override
  public void show() {
    // camera
    camera = new OrthographicCamera();
    // All positions below are in this 480x800, y-up world, which the StretchViewport scales to the
    // window.
    camera.setToOrtho(false, 480f, 800f);

    // On screen controls
    stage = new Stage(new StretchViewport(480f, 800f, camera));
    Gdx.input.setInputProcessor(stage);


    // other utils
    if (batch != null) batch.dispose();
    // A repeated show disposes the old batch before making a new one.
    batch = new SpriteBatch();

    // background
    NumberPanel.getInstance().setup(stage, this, sceneNumber);
    backgroundTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
    background = new Image(backgroundTexture);
    // Puts the background's top edge at the top of the 800-unit world.
    background.setPosition(0f, 800f - background.getHeight());
    stage.addActor(background);

    // doors
    portaTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));

    // The texture regions
    portaRegions = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];

    // doors
    for (int i = 0; i < portaImages.length; i++) {
      // The door texture is split into two equal-width halves; door i takes half i from row 0.
      portaImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));

      if (i == 0) {
        // Door 0 sits at x 119 with its origin at its bottom-left corner.
        portaImages[i].setPosition(0f + 119, 327f);
        portaImages[i].setOrigin(0f, 0f);
      } else {
        // Door 1 butts against door 0's right edge with its origin at its own bottom-right corner,
        // so door tweens act about the outer edges.
        portaImages[i].setPosition(portaImages[i-1].getX() + portaImages[i-1].getWidth(), portaImages[i-1].getY());
        portaImages[i].setOrigin(portaImages[1].getWidth(), 0f);
      }

      stage.addActor(portaImages[i]); // and add
    }

    // tubes
    tubeTexture = new Texture(Gdx.files.internal(scenePath + "tubi.png"));
    tubeImage = new Image(tubeTexture);
    tubeImage.setPosition(53, 243);
    
    SceneUtils.setCenterOrigin(tubeImage);
    stage.addActor(tubeImage);
    // The tube ignores touches, so taps on it pass to the actors beneath.
    tubeImage.setTouchable(Touchable.disabled);
    
    // dials
    dialTexture = new Texture(Gdx.files.internal(scenePath + "r0.png"));
    // The dial texture is split in two: dial 1 uses the left half, and dials 0 and 2 use the
    // right.
    dialRegions = TextureRegion.split(dialTexture, dialTexture.getWidth() / 2, dialTexture.getHeight())[0];
    
    for (int i = 0; i < dials.length; i++) {
    	
    	if (i == 1) {
        dials[i] = new Image(new TextureRegionDrawable(dialRegions[0]));
    	} else {
        dials[i] = new Image(new TextureRegionDrawable(dialRegions[1]));
    	}
    	dials[i].setPosition(dialX[i], dialY[i]);
     SceneUtils.setCenterOrigin(dials[i]);
    	stage.addActor(dials[i]);
    	
    	// Each dial's loop starts as soon as the dial is added to the stage.
    	setupDial(i);
    }
    
    // wheels
    wheelTexture = new Texture(Gdx.files.internal(scenePath + "ruota.png"));
    for (int i = 0; i < wheels.length; i++) {
    	
      // Counts reset on every show, so the lock always starts from zero.
      wheelValues[i] = 0;
      wheels[i] = new Image(wheelTexture);
      wheels[i].setPosition(wheelX[i], wheelY[i]);
      
      // A centred origin makes each wheel's tweens act about its middle.
      SceneUtils.setCenterOrigin(wheels[i]);
      stage.addActor(wheels[i]);

      wheels[i].addListener(new WheelClickListener(this, i));
    }
    
    // exit arrow
    exitTexture = new Texture(Gdx.files.internal("data/freccia.png"));
    exitImage = new Image(exitTexture);
    // x works out to 201; the image stays off stage until showExit adds it.
    exitImage.setPosition(480f - 207f - 72f, 417f);
    SceneUtils.setCenterOrigin(exitImage);

    // stage
    SceneUtils.showLevelIntro(stage, world, sceneNumber, portaRegions);
    // helper
    helper = new TouchTrailEffect(stage, camera, world);
  }
}
