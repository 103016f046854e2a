/*
 * Runs a four-tube order puzzle with the same door, arrow and frame loop as DoorCodeScreen. show()
 * builds the stage and gives each tube a TubeClickListener. That listener advances sequenceIndex
 * through tubeOrder and, on the fourth correct tap, vanishes the tubes and chains
 * TubeSolvedCallback and ShowArrowCallback3 to open the doors and call showArrow().
 * TubeArrowClickListener on the arrow then moves to the next scene. Helper classes read these
 * package-visible fields directly.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class TubeDoorScreen
  extends GameScreen
{
  int sceneNumber = 67;
  /**
   * Built during field initialisation from sceneNumber, giving data/scene67a/; sceneNumber has to
   * be declared first or the path would read scene0a.
   */
  String assetPath = "data/scene" + this.sceneNumber + "a/";
  TextureRegion[] doorFrames;
  Texture doorTexture;
  Image[] doorImages = new Image[2];
  Texture tubesTexture;
  TextureRegion[] tubeFrames;
  
  Image[] tubeImages = new Image[4];
  Texture backgroundTexture;
  Image backgroundImage;
  TouchTrailEffect hint;
  OrthographicCamera camera;
  SpriteBatch batch;


  Texture arrowTexture;
  Image arrowImage;
  /**
   * Required tap order by tube index: first tube 0, then 2, 3 and 1.
   */
  int[] tubeOrder = { 0, 2, 3, 1 };
  
  /**
   * Count of correct taps so far, 0 to 4; reaching tubeOrder.length marks the puzzle solved.
   */
  int sequenceIndex = 0;
  float[] tubeX = { 21.0F, 155.0F, 280.0F, 416.0F };
  float[] tubeY = { 364.0F, 396.0F, 509.0F, 437.0F };
  
  public TubeDoorScreen()
  {
    init();
  }
  
  /**
   * Reached when the doors finish opening: adds the hidden arrow, fades it in over 2 s and pulses
   * its scale between 90% and 100%.
   */
  final void showArrow()
  {
    this.stage.addActor(this.arrowImage);
    
    this.arrowImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
    
    ActionSequence.create().parallel()
      .add(TweenFactory.tween(this.arrowImage, 5, 2.0F)
      .target(1.0F)
      .ease(Linear.inOut))
      .build()
      .onComplete(new IdleCallback3(this))
      .start(this.world);
    
    // Attached before the fade finishes, so an early tap on the arrow already counts.
    this.arrowImage.addListener(new TubeArrowClickListener(this));
    
    
    ActionSequence.create().sequence()
      .add(TweenFactory.tween(this.arrowImage, 3, 0.7F)
      .target(0.9F, 0.9F)
      .ease(Linear.inOut))
      .add(TweenFactory.tween(this.arrowImage, 3, 0.7F)
      .target(1.0F, 1.0F)
      .ease(Linear.inOut))
      .build().repeat(-1, 0.0F).start(this.world);
  }
  
  @Override
  public void init()
  {
    // Clearing progress here means any init() restarts the tap order from its first tube.
    this.sequenceIndex = 0;
    super.init();
  }
  
  @Override
  public void dispose()
  {
    // hint and batch exist only after show(), so this method needs show() to have run.
    super.dispose();
    
    SceneUtils.dispose(this.doorTexture);
    this.hint.dispose();
    SceneUtils.dispose(this.backgroundTexture);
    SceneUtils.dispose(this.arrowTexture);
    SceneUtils.dispose(this.stage);
    SceneUtils.dispose(this.tubesTexture);
    this.batch.dispose();
  }
  
  @Override
  public void hide() {}
  
  @Override
  public void pause() {}
  
  @Override
  public void render(float delta)
  {
    Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    // 16384 is GL_COLOR_BUFFER_BIT; only the colour buffer is cleared to black.
    Gdx.gl.glClear(16384);
    if (this.world != null) {
      this.world.update(delta);
    }
    this.camera.update();
    this.batch.setProjectionMatrix(this.camera.combined);
    
    // The stage gets at most 0.033333335 s, one 30 fps frame, while tweens get the raw delta.
    this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
    
    this.batch.begin();
    this.stage.draw();
    this.batch.end();
    if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
      SceneManager.getInstance().showScene(this, -1);
    }
  }
  
  @Override
  public void resize(int width, int height) {}
  
  @Override
  public void resume() {}
  
  @Override
  public void show()
  {
    this.camera = new OrthographicCamera();
    this.camera.setToOrtho(false, 480.0F, 800.0F);
    this.stage = new Stage(new StretchViewport(480.0F, 800.0F, this.camera));
    
    Gdx.input.setInputProcessor(this.stage);
    
    if (this.batch != null) this.batch.dispose();
    this.batch = new SpriteBatch();
    
    NumberPanel.getInstance().setup(this.stage, this, this.sceneNumber);
    
    this.backgroundTexture = new Texture(Gdx.files.internal(this.assetPath + "bg.jpg"));
    this.backgroundImage = new Image(this.backgroundTexture);
    this.backgroundImage.setPosition(0.0F, 800.0F - this.backgroundImage.getHeight());
    this.stage.addActor(this.backgroundImage);
    
    this.doorTexture = new Texture(Gdx.files.internal(this.assetPath + "porta.jpg"));
    this.doorFrames = TextureRegion.split(this.doorTexture, this.doorTexture.getWidth() / 2, this.doorTexture.getHeight())[0];
    for (int i = 0; i < this.doorImages.length; i++)
    {
      this.doorImages[i] = new Image(new TextureRegionDrawable(this.doorFrames[i]));
      if (i == 0)
      {
        this.doorImages[i].setPosition(114.0F, 316.0F);
        this.doorImages[i].setOrigin(0.0F, 0.0F);
      }
      else
      {
        // The right leaf is placed flush against the left and pivots on its right edge, so the two
        // leaves fold outward.
        this.doorImages[i].setPosition(this.doorImages[(i - 1)].getX() + this.doorImages[(i - 1)].getWidth(), this.doorImages[(i - 1)].getY());
        
        this.doorImages[i].setOrigin(this.doorImages[1].getWidth(), 0.0F);
      }
      this.stage.addActor(this.doorImages[i]);
    }
    this.tubesTexture = new Texture(Gdx.files.internal(this.assetPath + "tubi.png"));
    // Four equal columns of the tube strip; row 0 gives one frame per tube, in tubeImages order.
    this.tubeFrames = TextureRegion.split(this.tubesTexture, this.tubesTexture.getWidth() / 4, this.tubesTexture.getHeight())[0];
    for (int i = 0; i < this.tubeImages.length; i++)
    {
      this.tubeImages[i] = new Image(new TextureRegionDrawable(this.tubeFrames[i]));
      this.tubeImages[i].setPosition(this.tubeX[i], this.tubeY[i]);
      // A centred origin makes the tap bounce and the solve growth scale about each tube's middle.
      SceneUtils.setCenterOrigin(this.tubeImages[i]);
      this.stage.addActor(this.tubeImages[i]);
      // Index i ties the listener to the tubeOrder comparisons and to this image's bounce.
      this.tubeImages[i].addListener(new TubeClickListener(this, i));
    }
    this.arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
    
    this.arrowImage = new Image(this.arrowTexture);
    this.arrowImage.setPosition(143.0F, 339.0F);
    SceneUtils.setCenterOrigin(this.arrowImage);
    
    SceneUtils.showLevelIntro(this.stage, this.world, this.sceneNumber, this.doorFrames);
    
    this.hint = new TouchTrailEffect(this.stage, this.camera, this.world);
  }
}
