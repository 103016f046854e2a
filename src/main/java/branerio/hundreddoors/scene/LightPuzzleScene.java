/*
 * Puzzle scene in which five floating lights must all be lit at the same time. show builds the
 * 480×800 stage and gives each light a LightClickListener; a click marks that light in lit for one
 * flash and calls checkAllLit. The first time every flag is true, checkAllLit plays the final
 * light sequence, and a chain of callbacks opens the doors and calls showArrow, whose arrow
 * listener leaves for the next scene. init resets solved, and show resets lit.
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
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class LightPuzzleScene extends GameScreen {
  Image background;
  Texture backgroundTexture;
  SpriteBatch batch;
  OrthographicCamera camera;
  Texture lightTexture;
  TextureRegion[] lightRegions;
  Image arrow;
  Texture arrowTexture;
  Image finalLight;
  Texture finalLightTexture;
  Texture doorTexture;
  TextureRegion[] doorRegions;
  TouchTrailEffect hints;
  int sceneId = 90;
  String assetDir = "data/scene" + sceneId + "a/";
  Image[] lights = new Image[5];
  /**
   * Length of one full flash; each of its two halves takes lightDuration / 2.
   */
  float lightDuration = 1.0f;
  /**
   * Latch set when the final sequence starts, so checkAllLit runs that sequence only once per
   * init.
   */
  boolean solved = false;
  Image[] doors = new Image[2];
  /**
   * One flag per light, true while that light's flash runs; indices match lights, lightX and
   * lightY.
   */
  boolean[] lit = new boolean[5];
  float[] lightX = {164, 374, -24, 352, 9};
  float[] lightY = {705, 581, 451, 243, 173};

  /**
   * Sets all to false on any cleared flag, so the final sequence needs all five lights marked at
   * once. Since each mark lasts for a 1.0 s flash, the clicks must fall close together; for
   * example, clicks at 0.0, 0.2, 0.4, 0.6 and 0.8 s are all still marked at the last one.
   */
  final void checkAllLit() {
    if (!solved) {
      boolean all = true;
      for (boolean flag : lit) {
        if (!flag) all = false;
      }
      if (all) {
        solved = true;
        SoundManager.getInstance().playFire();
        // finalLight tweens toward 1 for 1.5 s and back to 0 for 1.5 s, so FinalLightCallback
        // takes over after 3 s.
        ActionSequence.create()
            .sequence()
            .add(
                TweenFactory.create(finalLight, 5, 1.5f)
                    .target(1)
                    .ease(Linear.inOut))
            .add(
                TweenFactory.create(finalLight, 5, 1.5f)
                    .target(0)
                    .ease(Linear.inOut))
            .end()
            .setCallback(
                new FinalLightCallback(this))
        .start(world);
      }
    }
  }

  /**
   * The arrow joins the stage only at this point, with alpha 0, and its click listener is attached
   * here too, so it can't be used before the doors have opened.
   */
  final void showArrow() {
    stage.addActor(arrow);
    arrow.setColor(1, 1, 1, 0);
    ActionSequence.create()
        .parallel()
        .add(TweenFactory.create(arrow, 5, 2).target(1).ease(Linear.inOut))
        .end()
        .setCallback(
            new ArrowFadeCallback(this))
    .start(world);
    arrow.addListener(
        new ArrowClickListener20(this));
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

  @Override
  public void init() {
    solved = false;
    super.init();
  }

  @Override
  public void dispose() {
    super.dispose();
    SceneUtils.dispose(doorTexture);
    hints.dispose();
    SceneUtils.dispose(backgroundTexture);
    SceneUtils.dispose(arrowTexture);
    SceneUtils.dispose(stage);
    SceneUtils.dispose(lightTexture);
    SceneUtils.dispose(finalLightTexture);
    if (batch != null) batch.dispose();
    batch = null;
  }

  @Override
  public void hide() {
  }

  @Override
  public void pause() {
  }

    public LightPuzzleScene() {
    this.init();
  }

  /**
   * Stage actors get the frame time capped at 1/30 s, so after a 0.2 s stall they move on only
   * about 0.033 s, while the tween world still receives the full delta.
   */
  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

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
    if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) == true) {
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
  public void show() {
    float desiredWidth = 480f;
    float desiredHeight = 800f;

    // Viewport: determina come ogni parte della scena si adatta allo schermo
    camera = new OrthographicCamera();
    camera.setToOrtho(false, desiredWidth, desiredHeight);
    stage = new Stage(new StretchViewport(desiredWidth, desiredHeight, camera));
    Gdx.input.setInputProcessor(stage);
    // Disposing the earlier batch first keeps repeated shows from leaking one; dispose nulls batch
    // so this check is skipped after it.
    if (batch != null) batch.dispose();
    batch = new SpriteBatch();

    /* setup number panel */
    NumberPanel.getInstance().setup(stage, this, sceneId);

    // scene
    Image img;
    backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
    background = new Image(backgroundTexture);
    // Aligns the background's top edge with the top of the 800-unit view.
    background.setPosition(0, 800 - background.getHeight());
    stage.addActor(background);

    doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
    // Two door halves from one row of the texture; door 0 sits at (115, 329) with its origin
    // bottom-left, and door 1 sits flush to its right with its origin bottom-right.
    doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];

    for (int i = 0; i < doors.length; i++) {
      doors[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
      if (i == 0) {
        doors[i].setPosition(115, 329);
        doors[i].setOrigin(0, 0);
      }
      else {
        doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
        doors[i].setOrigin(doors[1].getWidth(), 0);
      }

      stage.addActor(doors[i]);
    }

    // luci
    lightTexture = new Texture(Gdx.files.internal(assetDir + "luce.png"));
    lightRegions = TextureRegion.split(lightTexture, lightTexture.getWidth() / 2, lightTexture.getHeight())[0];
    for (int i = 0; i < lights.length; i++) {
      // Clearing each flag here means a scene that is shown again starts with no light marked.
      lit[i] = false;
      img = new Image(new TextureRegionDrawable(lightRegions[0]));
      lights[i] = img;
      img.setPosition(lightX[i], lightY[i]);
      stage.addActor(img);
      img.setColor(0, 255, 255, 1);
      // Targets are read from the position when the sequence is built, so light i swings between
      // lightY+10 and lightY−10, with legs of 1 + 0.3·i s (1.0 s for light 0 and 2.2 s for light
      // 4), which keeps the lights out of step.
      ActionSequence.create()
          .sequence()
          .add(
              TweenFactory.create(img, 1, 1 + ((float) (0.3 * i)))
                  .target(img.getX(), img.getY() + 10)
                  .ease(Linear.inOut))
          .add(
              TweenFactory.create(img, 1, 1 + ((float) (0.3 * i)))
                  .target(img.getX(), img.getY() - 10)
                  .ease(Linear.inOut))
          .end()
          .yoyo(-1, 0)
      .start(world);
      img.addListener(
          new LightClickListener(this, i));
    }

    // luce finale
    this.finalLightTexture = new Texture(Gdx.files.internal(assetDir + "luceFinale.png"));
    finalLight = new Image(finalLightTexture);
    finalLight.setPosition(21, 287);
    SceneUtils.setCenterOrigin(finalLight);
    stage.addActor(finalLight);
    finalLight.setColor(1, 1, 1, 0);
    // finalLight is added after the lights and so sits above them; with touch disabled, it never
    // catches clicks meant for them.
    finalLight.setTouchable(Touchable.disabled);

    // arrow
    arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
    // The arrow is created here but left off the stage until showArrow runs.
    arrow = new Image(arrowTexture);
    arrow.setPosition(146, 361);
    SceneUtils.setCenterOrigin(arrow);

    // setup dei comuni
    SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);

    this.hints = new TouchTrailEffect(stage, camera, world);
  }
}
