/*
 * Puzzle scene with six symbols, a button and a pair of doors. show builds the 480×800 stage, lays
 * the symbols out hidden and untouchable with a SymbolClickListener2 each, and gives the button a
 * PlayAnimationClickListener. The symbol listeners advance progress through targetOrder and, once
 * it is complete, open the doors. showArrow adds the exit arrow with its listener, render advances
 * the tween world and the stage each frame, and init clears the puzzle state before the superclass
 * setup.
 */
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
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;

public class DoorSequenceScene2 extends GameScreen {
  Timer timer;
  Image background;
  Texture backgroundTexture;
  SpriteBatch batch;
  OrthographicCamera camera;
  Image arrow;
  Texture arrowTexture;
  Texture doorTexture;
  TextureRegion[] doorRegions;
  Image button;
  Texture buttonTexture;
  TouchTrailEffect hints;
  Texture symbolsTexture;
  TextureRegion[] symbolRegions;
  Image highlight;
  int sceneId = 91;
  String assetDir = "data/scene" + sceneId + "a/";
  Image[] doors = new Image[2];
  Image[] symbols = new Image[6];
  /**
   * Expected symbol values in click order; SymbolClickListener2 compares symbolOrder[index] with
   * targetOrder[progress].
   */
  int[] targetOrder = {0, 1, 2, 3, 4, 5};
  int step = 0;
  /**
   * Value carried by each symbol index; with both arrays set to 0..5, symbol i is the right click
   * exactly when progress equals i.
   */
  int[] symbolOrder = {0, 1, 2, 3, 4, 5};
  /**
   * Count of right clicks so far; reaching targetOrder.length, which is 6, opens the doors.
   */
  int progress = 0;
  boolean finished = false;
  boolean pending = false;

  /**
   * Adds the arrow with alpha 0, runs a 2 s tween toward 1 with IdleFinishListener as its
   * callback, attaches LevelExitClickListener, and starts the 0.7 s + 0.7 s pulse that repeat(-1,
   * 0) repeats.
   */
  final void showArrow() {
    stage.addActor(arrow);
    arrow.setColor(1, 1, 1, 0);
    ActionSequence.create()
        .parallel()
        .add(TweenFactory.create(arrow, 5, 2).target(1).ease(Linear.inOut))
        .end()
        .setCallback(
            new IdleFinishListener(this))
    .start(world);
    arrow.addListener(
        new LevelExitClickListener(this));
    ActionSequence.create()
        .sequence()
        .add(
            TweenFactory.create(arrow, 3, 0.7f)
                .target(0.9f, 0.9f)
                .ease(Linear.inOut))
        .add(
            TweenFactory.create(arrow, 3, 0.7f)
                .target(1, 1)
                .ease(Linear.inOut))
        .end()
        .repeat(-1, 0)
    .start(world);
  }

  /**
   * Cancels any running timer and zeroes progress, step and finished before the superclass setup,
   * so a restarted scene begins from the first symbol.
   */
  @Override
  public void init() {
    SceneUtils.cancelTimer(timer);
    progress = 0;
    finished = false;
    step = 0;
    super.init();
  }

  /**
   * Releases the textures, trail effect, stage and timer; batch is nulled so the null check in
   * show doesn't dispose it a second time.
   */
  @Override
  public void dispose() {
    super.dispose();
    SceneUtils.dispose(doorTexture);
    hints.dispose();
    SceneUtils.dispose(backgroundTexture);
    SceneUtils.dispose(arrowTexture);
    SceneUtils.dispose(stage);
    SceneUtils.dispose(buttonTexture);
    SceneUtils.dispose(symbolsTexture);
    SceneUtils.cancelTimer(timer);
    if (batch != null) batch.dispose();
    batch = null;
  }

  @Override
  public void hide() {
  }

  @Override
  public void pause() {
  }

  public DoorSequenceScene2() {
    this.init();
  }

  /**
   * Clears color and depth, advances the tween world by delta, and acts the stage with the frame
   * time capped at 1/30 s, so after a 0.2 s stall actors move on only about 0.033 s.
   */
  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

    if (world != null) world.update(delta);

    camera.update();
    batch.setProjectionMatrix(camera.combined);

    // actors
    stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

    batch.begin();
    {
      stage.draw();
    }
    batch.end();

    /* if back button is pressed */
    if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
      // The timer is cancelled before the scene manager is handed -1, so it can't keep firing for
      // a scene that has been left.
      SceneUtils.cancelTimer(timer);
      SceneManager.getInstance().showScene(this, -1);
    }
  }

  @Override
  public void resize(int width, int height) {
  }

  @Override
  public void resume() {
  }

  /**
   * Rebuilds every actor on each show; the old batch is disposed first so repeated shows don't
   * leak one.
   */
  @Override
  public void show() {
    float desiredWidth = 480f;
    float desiredHeight = 800f;

    // Viewport: determina come ogni parte della scena si adatta allo schermo
    camera = new OrthographicCamera();
    camera.setToOrtho(false, desiredWidth, desiredHeight);
    stage = new Stage(new StretchViewport(desiredWidth, desiredHeight, camera));
    Gdx.input.setInputProcessor(stage);
    if (batch != null) batch.dispose();
    batch = new SpriteBatch();

    /* setup number panel */
    NumberPanel.getInstance().setup(stage, this, sceneId);
    // scene
    backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
    background = new Image(backgroundTexture);
    background.setPosition(0, 800 - background.getHeight());
    stage.addActor(background);

    doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
    // The door texture is split into two halves of one row; door 0 sits at (114, 316) with its
    // origin bottom-left, and door 1 sits flush to its right with its origin bottom-right, so
    // transforms about the origin keep each outer edge fixed.
    doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
    for (int i = 0; i < doors.length; i++) {
      doors[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
      if (i == 0) {
        doors[i].setPosition(114, 316);
        doors[i].setOrigin(0, 0);
      }
      else {
        doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
        doors[i].setOrigin(doors[1].getWidth(), 0);
      }
      stage.addActor(doors[i]);
    }

    // pulsante
    this.buttonTexture = new Texture(Gdx.files.internal(assetDir + "pulsante.png"));
    button = new Image(buttonTexture);
    button.setPosition(190, 677);
    stage.addActor(button);
    SceneUtils.setCenterOrigin(button);
    button.addListener(
    new PlayAnimationClickListener(this));

    symbolsTexture = new Texture(Gdx.files.internal(assetDir + "simboli.png"));
    // Six equal slices of one row, placed in two columns 387 apart and three rows 112 apart; for
    // example, i = 3 gives column 1 and row 1, at (386.53, 434).
    symbolRegions = TextureRegion.split(symbolsTexture, symbolsTexture.getWidth() / 6, symbolsTexture.getHeight())[0];
    for (int i = 0; i < symbols.length; i++) {
      int x = i % 2;
      int y = i / 2;

      symbols[i] = new Image(new TextureRegionDrawable(symbolRegions[i]));
      symbols[i].setPosition(x * 387f - 0.46875f, 546 - y * 112);

      stage.addActor(symbols[i]);
      SceneUtils.setCenterOrigin(symbols[i]);
      // Symbols start hidden and ignore touches until something else enables them.
      symbols[i].setVisible(false);
      symbols[i].setTouchable(Touchable.disabled);
      symbols[i].addListener(new SymbolClickListener2
        (this,  i));
    }

    // highlight
    highlight = new Image(new TextureRegionDrawable(symbolRegions[0]));
    highlight.setPosition(184, 360);
    SceneUtils.setCenterOrigin(highlight);
    stage.addActor(highlight);
    highlight.setVisible(false);

    // arrow
    arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
    arrow = new Image(arrowTexture);
    // The arrow is created here, but only showArrow adds it to the stage.
    arrow.setPosition(143, 339);
    SceneUtils.setCenterOrigin(arrow);

    // setup dei comuni
    SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);

    this.hints = new TouchTrailEffect(stage, camera, world);
  }
}
