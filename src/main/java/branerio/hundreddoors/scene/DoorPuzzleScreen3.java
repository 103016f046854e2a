/*
 * Scene 64: the player sets two arrows to heights, then presses a button to check them. show
 * builds the stage in layer order (background, two door halves, button, arrows) and prepares an
 * exit arrow that stays off stage until showExit adds it. ArrowCheckListener maps arrow heights to
 * bands through indexForY and compares them with solutionA and solutionB at step. When all steps
 * match, a door tween calls back into showExit, whose exit listener moves to the next scene.
 * render advances the shared tween world and the stage each frame.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;

public class DoorPuzzleScreen3 extends GameScreen {
  Image background;
  Texture backgroundTexture;
  SpriteBatch batch;
  OrthographicCamera camera;
  int sceneNumber = 64;
  /**
   * Built from sceneNumber at field initialisation, so this reads "data/scene64a/".
   */
  String scenePath = "data/scene" + sceneNumber + "a/";
  Texture portaTexture;
  TextureRegion[] portaRegions;
  TouchTrailEffect helper;
  Image buttonImage;
  Texture buttonTexture;
  Texture arrowTexture;
  Image[] arrows;
  int[] solutionA;
  int[] solutionB;
  int step;
  Image[] doors;
  Image exitImage;
  Texture exitTexture;
  float limitY;
  float limitX;
  float[] arrowX;
  /**
   * Start positions of the two arrows; both begin at limitY (355), which indexForY maps to band 0.
   */
  float[] arrowY;

  public DoorPuzzleScreen3() {
    limitX = 595f;
    limitY = 355f;
    doors = new Image[2];
    arrows = new Image[2];
    step = 0;
    arrowX = new float[] {145f, 297f};
    arrowY = new float[] {limitY, limitY};
    
    // Entry i of solutionA and solutionB is the unordered pair of bands required at step i, so
    // both arrays must stay the same length.
    solutionA = new int[] {1, 0, 0, 1, 0, 0};
    solutionB = new int[] {2, 2, 1, 2, 2, 1};
    init();
  }

  /**
   * Runs once the doors have opened. The exit arrow joins the stage fully transparent, tweens
   * (type 5) to 1 over 2 s, gains its click listener only now, and pulses between 0.9 and 1
   * forever.
   */
  final void showExit() {
    stage.addActor(exitImage);
    exitImage.setColor(1f, 1f, 1f, 0f);

    ActionSequence.createSequence().beginSequence()
      .push(TweenFactory.to(exitImage, 5, 2f).targetValue(1f).ease(Linear.inOut))
      .end()
      .setCallback(new EmptyCallback5(this))
      .start(world);

    exitImage.addListener(new ExitClickListener5(this));

    // pulse anim
    float y = exitImage.getY();
    // repeat(-1, 0f) loops the pulse with no pause for as long as the world runs it.
    ActionSequence.createSequence().beginSequence()
      .push(TweenFactory.to(exitImage, 3, 0.7f).targetPair(0.9f, 0.9f).ease(Linear.inOut))
      .push(TweenFactory.to(exitImage, 3, 0.7f).targetPair(1f, 1f).ease(Linear.inOut))
      .end().repeat(-1, 0f)
      .start(world);
  }

  /**
   * Maps a y position to a band: above 508 gives 2, above 420 gives 1, anything else 0. For
   * example, 450 gives 1 and the start height 355 gives 0. The bounds are exclusive, so exactly
   * 508 is still band 1.
   */
  public int indexForY(float posY) {
	  if (posY > 508f) {
		  return 2;
	  } else if (posY > 420f) {
		  return 1;
	  } else {
	      return 0;
	  } 
  }

  @Override
  public void init() {
    super.init();
    // Resetting step makes a fresh run start at the first pair.
    step = 0;
  }

  /** Called when this screen should release all resources. */
  @Override
  public void dispose() {
    super.dispose();
    SceneUtils.dispose(portaTexture);
    // helper is created only in show, so dispose relies on show having run.
    helper.dispose();
    SceneUtils.dispose(backgroundTexture);
    SceneUtils.dispose(exitTexture);
    SceneUtils.dispose(stage);
    
    SceneUtils.dispose(arrowTexture);
    SceneUtils.dispose(buttonTexture);
    if (batch != null) {
      batch.dispose();
      // Nulling batch keeps a later show from disposing it a second time.
      batch = null;
    }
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
      // The tween world gets the raw frame delta, while the stage gets a delta capped at 1/30 s,
      // so one long frame cannot push scene2d actions far ahead.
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
      // Back hands the scene manager -1 in place of a scene number.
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
    // A fixed 480x800 world with y pointing up; the StretchViewport scales it to any window, so
    // every position below is in these units.
    camera.setToOrtho(false, 480f, 800f);

    // On screen controls
    stage = new Stage(new StretchViewport(480f, 800f, camera));
    // The stage takes input, so listeners on its actors receive the taps.
    Gdx.input.setInputProcessor(stage);


    // other utils
    if (batch != null) {
      // A repeated show replaces the batch, disposing the old one first.
      batch.dispose();
    }
    batch = new SpriteBatch();

    // background
    NumberPanel.getInstance().setup(stage, this, sceneNumber);
    backgroundTexture = new Texture(Gdx.files.internal(scenePath + "bg.jpg"));
    background = new Image(backgroundTexture);
    // Aligns the background's top edge with the top of the 800-unit world.
    background.setPosition(0f, 800f - background.getHeight());
    stage.addActor(background);

    // doors
    portaTexture = new Texture(Gdx.files.internal(scenePath + "porta.jpg"));

    // The texture regions
    portaRegions = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];

    // doors
    for (int i = 0; i < doors.length; i++) {
      // The door texture was split into two halves of equal width; row 0 of that split gives door
      // i its half.
      doors[i] = new Image(new TextureRegionDrawable(portaRegions[i]));

      if (i == 0) {
        // Door 0 sits at x 119 with its origin at its bottom-left corner.
        doors[i].setPosition(0f + 119, 327f);
        doors[i].setOrigin(0f, 0f);
      } else {
        // Door 1 butts against door 0's right edge, and its origin is its own bottom-right corner,
        // so tweens on the pair work about the outer edges.
        doors[i].setPosition(doors[i-1].getX() + doors[i-1].getWidth(), doors[i-1].getY());
        doors[i].setOrigin(doors[1].getWidth(), 0f);
      }

      stage.addActor(doors[i]); // and add
    }

    // button
    buttonTexture = new Texture(Gdx.files.internal(scenePath + "button.png"));
    buttonImage = new Image(buttonTexture);
    buttonImage.setPosition(2f, 684f);

    // A centred origin makes the press pulse shrink the button about its middle.
    SceneUtils.setCenterOrigin(buttonImage);
    stage.addActor(buttonImage);

    buttonImage.addListener(new ArrowCheckListener(this));
    

    // arrow
    arrowTexture = new Texture(Gdx.files.internal(scenePath + "freccia.png"));
    
    for (int i = 0; i < arrows.length; i++) {
      // Each arrow gets its own region over the shared texture, so flipping one leaves the other
      // unchanged.
      TextureRegion region = new TextureRegion(arrowTexture);
      // Only arrow 0 is mirrored horizontally, so the two arrows face opposite ways.
      if (i % 2 == 0) {
        region.flip(true, false);
      }
      
      arrows[i] = new ArrowImage(this, region);
      arrows[i].setPosition(arrowX[i], arrowY[i]);
      SceneUtils.setCenterOrigin(arrows[i]);
      stage.addActor(arrows[i]);
    }
    
    // exit arrow
    exitTexture = new Texture(Gdx.files.internal("data/freccia.png"));
    exitImage = new Image(exitTexture);
    // x works out to 480 − 207 − 72 = 201; the image is built here but stays off stage until
    // showExit.
    exitImage.setPosition(480f - 207f - 72f, 417f);
    SceneUtils.setCenterOrigin(exitImage);

    // stage
    SceneUtils.showLevelIntro(stage, world, sceneNumber, portaRegions);
    // helper
    helper = new TouchTrailEffect(stage, camera, world);
  }
}
