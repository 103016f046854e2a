/*
 * Runs a two-digit code puzzle. show() builds the stage with a split door, two tappable digit
 * labels and two fading dot overlays, and render() advances tweens and the stage each frame. Each
 * digit tap runs through DigitClickListener4 into checkSolution(); at 9 and 8 the labels vanish,
 * and OpenDoorsCallback2 and StartSceneCallback open the doors and call showArrow(), whose
 * CodeArrowClickListener leaves for the next scene. Those helpers read and write the
 * package-visible fields directly.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.core.FontManager;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;

public class DoorCodeScreen
  extends GameScreen
{
  int[] digits = new int[2];
  Label[] digitLabels = new Label[2];
  int sceneNumber = 66;
  /**
   * Built during field initialisation from sceneNumber, giving data/scene66a/; sceneNumber must
   * stay declared above it or the path would read scene0a.
   */
  String assetPath = "data/scene" + sceneNumber + "a/";
  TextureRegion[] doorFrames;
  Texture doorTexture;
  Image[] doorImages = new Image[2];
  /**
   * Target code, compared index by index in checkSolution(); its length must match digits.
   */
  int[] solution = { 9, 8 };
  Texture backgroundTexture;
  Image backgroundImage;
  TouchTrailEffect hint;
  Texture dotsTexture1;
  Image dotsImage1;
  Texture dotsTexture2;
  Image dotsImage2;
  OrthographicCamera camera;
  SpriteBatch batch;
  Texture arrowTexture;
  Image arrowImage;
  int[] labelX = { 167, 298 };
  int[] labelY = { 194, 194 };
  
  public DoorCodeScreen()
  {
    init();
  }
  
  /**
   * Called after each digit tap. Disabling label touch once the code is solved keeps later taps
   * from restarting the celebration.
   */
  final void checkSolution()
  {
    boolean solved = true;
    for (int i = 0; i < this.digits.length; i++) {
      if (this.digits[i] != this.solution[i])
      {
        solved = false;
        break;
      }
    }
    if (solved)
    {
      SoundManager.getInstance().playBell();
      
      // tween type 3 scales, type 5 fades
      ActionSequence sequence = ActionSequence.create().sequence();
      // Labels vanish one after the other. Each grows to 15 times its size over 2 s and then fades
      // over 2 s, which takes 8 s in all before the doors open.
      for (int i = 0; i < this.digitLabels.length; i++)
      {
        sequence.add(TweenFactory.tween(this.digitLabels[i], 3, 2.0F)
          .target(15.0F, 15.0F)
          .ease(Linear.inOut));
        
        sequence.add(TweenFactory.tween(this.digitLabels[i], 5, 2.0F)
          .target(0.0F)
          .ease(Linear.inOut));
        
        this.digitLabels[i].setTouchable(Touchable.disabled);
      }
      sequence.build()
        .onComplete(new OpenDoorsCallback2(this))
        .start(this.world);
    }
  }
  
  /**
   * End point of the solve chain: adds the hidden arrow to the stage, fades it in over 2 s and
   * starts a size pulse.
   */
  final void showArrow()
  {
    this.stage.addActor(this.arrowImage);
    
    this.arrowImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
    
    ActionSequence.create().parallel()
      .add(TweenFactory.tween(this.arrowImage,
      5, 2.0F)
      .target(1.0F)
      .ease(Linear.inOut))
      .build()
      .onComplete(new NoOpCallback9(this))
      .start(this.world);
    
    // The listener is attached at once, so the arrow can be tapped while it is still fading in.
    this.arrowImage.addListener(new CodeArrowClickListener(this));
    
    
    // Pulses between 90% and 100% scale, 0.7 s each way, around the centre origin set in show().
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
    super.init();
  }
  
  @Override
  public void dispose()
  {
    // hint and batch are created only in show(), so this relies on show() having run at least
    // once.
    super.dispose();
    
    SceneUtils.dispose(this.doorTexture);
    this.hint.dispose();
    SceneUtils.dispose(this.backgroundTexture);
    SceneUtils.dispose(this.arrowTexture);
    SceneUtils.dispose(this.dotsTexture1);
    SceneUtils.dispose(this.dotsTexture2);
    this.batch.dispose();
    SceneUtils.dispose(this.stage);
  }
  
  @Override
  public void hide() {}
  
  @Override
  public void pause() {}
  
  @Override
  public void render(float delta)
  {
    Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    // 16384 is GL_COLOR_BUFFER_BIT, so each frame starts from the black set just above.
    Gdx.gl.glClear(16384);
    if (this.world != null) {
      this.world.update(delta);
    }
    this.camera.update();
    this.batch.setProjectionMatrix(this.camera.combined);
    
    // The stage step is capped at 0.033333335 s, one 30 fps frame, so a stall cannot make actors
    // jump; tweens still get the raw delta.
    this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
    
    this.batch.begin();
    this.stage.draw();
    this.batch.end();
    // BACK asks SceneManager for scene -1 rather than a numbered scene.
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
    
    // The digit and arrow listeners receive taps only because the stage is the input processor.
    Gdx.input.setInputProcessor(this.stage);
    
    if (this.batch != null) this.batch.dispose();
    this.batch = new SpriteBatch();
    
    NumberPanel.getInstance().setup(this.stage, this, this.sceneNumber);
    
    this.backgroundTexture = new Texture(Gdx.files.internal(this.assetPath + "bg.jpg"));
    this.backgroundImage = new Image(this.backgroundTexture);
    this.backgroundImage.setPosition(0.0F, 800.0F - this.backgroundImage.getHeight());
    this.stage.addActor(this.backgroundImage);
    
    this.doorTexture = new Texture(Gdx.files.internal(this.assetPath + "porta.jpg"));
    // Splits the door image into two equal columns in one row; row 0 holds both halves.
    this.doorFrames = TextureRegion.split(this.doorTexture, this.doorTexture.getWidth() / 2, this.doorTexture.getHeight())[0];
    for (int i = 0; i < this.doorImages.length; i++)
    {
      this.doorImages[i] = new Image(new TextureRegionDrawable(this.doorFrames[i]));
      if (i == 0)
      {
        // The left leaf pivots on its left edge, so scaling x to 0 folds it toward the left.
        this.doorImages[i].setPosition(114.0F, 316.0F);
        this.doorImages[i].setOrigin(0.0F, 0.0F);
      }
      else
      {
        // The right leaf sits flush against the left one and pivots on its own right edge (i is 1,
        // so doorImages[1] is itself).
        this.doorImages[i].setPosition(this.doorImages[(i - 1)].getX() + this.doorImages[(i - 1)].getWidth(), this.doorImages[(i - 1)].getY());
        
        this.doorImages[i].setOrigin(this.doorImages[1].getWidth(), 0.0F);
      }
      this.stage.addActor(this.doorImages[i]);
    }
    for (int i = 0; i < this.digitLabels.length; i++)
    {
      this.digits[i] = 0;
      this.digitLabels[i] = new Label("" + this.digits[i], new Label.LabelStyle(FontManager.getInstance().getFont(), Color.WHITE));
      
      this.digitLabels[i].setPosition(this.labelX[i], this.labelY[i]);
      
      this.digitLabels[i].addListener(new DigitClickListener4(this, i));
      
      this.stage.addActor(this.digitLabels[i]);
      
      SceneUtils.setCenterOrigin(this.digitLabels[i]);
    }
    this.dotsTexture1 = new Texture(Gdx.files.internal(this.assetPath + "punti1.png"));
    
    this.dotsImage1 = new Image(this.dotsTexture1);
    this.dotsImage1.setPosition(0.0F, 180.0F);
    SceneUtils.setCenterOrigin(this.dotsImage1);
    this.stage.addActor(this.dotsImage1);
    
    // The dot overlays are added after the labels and draw above them; with touch disabled, taps
    // where they overlap reach the digits.
    this.dotsImage1.setTouchable(Touchable.disabled);
    // Fades out and back in over 3 s each way. The second overlay uses 4 s, so their 6 s and 8 s
    // cycles line up only every 24 s.
    ActionSequence.create().sequence()
      .add(TweenFactory.tween(this.dotsImage1, 5, 3.0F)
      .target(0.0F)
      .ease(Linear.inOut))
      .add(TweenFactory.tween(this.dotsImage1, 5, 3.0F)
      .target(1.0F)
      .ease(Linear.inOut))
      .build().repeat(-1, 0.0F).start(this.world);
    
    this.dotsTexture2 = new Texture(Gdx.files.internal(this.assetPath + "punti2.png"));
    
    this.dotsImage2 = new Image(this.dotsTexture2);
    this.dotsImage2.setPosition(0.0F, 180.0F);
    SceneUtils.setCenterOrigin(this.dotsImage2);
    this.stage.addActor(this.dotsImage2);
    
    this.dotsImage2.setTouchable(Touchable.disabled);
    ActionSequence.create().sequence()
      .add(TweenFactory.tween(this.dotsImage2, 5, 4.0F)
      .target(0.0F)
      .ease(Linear.inOut))
      .add(TweenFactory.tween(this.dotsImage2, 5, 4.0F)
      .target(1.0F)
      .ease(Linear.inOut))
      .build().repeat(-1, 0.0F).start(this.world);
    
    this.arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
    
    this.arrowImage = new Image(this.arrowTexture);
    this.arrowImage.setPosition(143.0F, 339.0F);
    SceneUtils.setCenterOrigin(this.arrowImage);
    
    SceneUtils.showLevelIntro(this.stage, this.world, this.sceneNumber, this.doorFrames);
    
    this.hint = new TouchTrailEffect(this.stage, this.camera, this.world);
  }
}
