/*
 * Screen for scene 92, a combination puzzle. show builds a 480x800 stage with a background, a
 * two-leaf door and ten number images, each wired to a CombinationButtonListener that tracks
 * progress in step against solution. Solving it opens the door, and buildIntro then reveals the
 * arrow, whose ArrowClickListener21 leads to the next scene. render advances world and stage every
 * frame. The camera, stage, batch and helper are created in show, so show must run before render
 * or dispose.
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

public class CombinationScene extends GameScreen {
  OrthographicCamera camera;
  Image arrowImage;
  Texture arrowTexture;
  Texture bgTexture;
  Image bgImage;
  SpriteBatch batch;
  int step = 0;
  /**
   * sceneId selects the asset folder data/scene92a/ and gives the next scene number, 93, used on
   * exit.
   */
  final int sceneId = 92;
  final String assetDir = "data/scene" + sceneId + "a/";
  TextureRegion[] portaRegions;
  Texture portaTexture;
  Image[] numberImages = new Image[10];
  Image[] doorImages = new Image[2];
  Texture numbersTexture;
  TextureRegion[] numberRegions;
  TouchTrailEffect helper;
  /**
   * solution lists numberImages indexes in press order; CombinationButtonListener compares each
   * entry with the pressed image's index.
   */
  final int[] solution = { 8, 1, 3, 2, 1 };
  /**
   * The coordinates form a keypad: indexes 1-3 sit at y 587, 4-6 at 508 and 7-9 at 432, with x
   * 145, 217 and 291 in each row, and 0 sits alone below at (217, 350).
   */
  final float[] numberX = { 217.0F, 145.0F, 217.0F, 291.0F, 145.0F, 217.0F, 291.0F, 145.0F, 217.0F, 291.0F };
  final float[] numberY = { 350.0F, 587.0F, 587.0F, 587.0F, 508.0F, 508.0F, 508.0F, 432.0F, 432.0F, 432.0F };

  public CombinationScene() {
    init();
  }

  /**
   * Runs once the door has opened. The arrow is built in show but joins the stage only here,
   * starting at alpha 0 with a tween delayed by 1 s. A second sequence pulses its scale to 0.9 and
   * back to 1.0, taking 0.7 s for each half.
   */
  final void buildIntro() {
    stage.addActor(arrowImage);
    arrowImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
    ActionSequence.create().parallel()
            .add(TweenFactory.create(arrowImage, 5, 2.0F).delay(1.0F).ease(Linear.inOut)).close()
                    .onComplete(
                            new ShowEmptyListener(this))
                                    .start(world);

    arrowImage.addListener(new ArrowClickListener21(this));
    ActionSequence.create().sequence()
            .add(TweenFactory.create(arrowImage, 3, 0.7F).scale(0.9F, 0.9F).ease(Linear.inOut))
                    .add(TweenFactory.create(arrowImage, 3, 0.7F).scale(1.0F, 1.0F).ease(Linear.inOut)).close()
                            .repeat(-1, 0.0F).start(world);
  }

  /**
   * Progress restarts at 0 before the base init; the constructor also runs this.
   */
  @Override
  public void init() {
    step = 0;
    super.init();
  }

  @Override
  public void dispose() {
    super.dispose();
    SceneUtils.dispose(portaTexture);
    // helper and batch are used without a null check, so dispose expects show to have run.
    helper.dispose();
    SceneUtils.dispose(bgTexture);
    SceneUtils.dispose(arrowTexture);
    SceneUtils.dispose(stage);
    SceneUtils.dispose(numbersTexture);
    batch.dispose();
  }

  @Override
  public void hide() {}

  @Override
  public void pause() {}

  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    Gdx.gl.glClear(16384);
    if (world != null) {
      world.update(delta);
    }
    this.camera.update();
    batch.setProjectionMatrix(camera.combined);
    // Stage actors advance by at most 0.0333 s per frame, so a 0.1 s stall moves their tweens only
    // 0.0333 s, while world.update still receives the full delta.
    stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
    batch.begin();
    stage.draw();
    batch.end();
    // BACK makes the manager show scene -1.
    if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
      SceneManager.getInstance().showScene(this, -1);
    }
  }

  @Override
  public void resize(int width, int height) {}

  @Override
  public void resume() {}

  @Override
  public void show() {
    camera = new OrthographicCamera();
    camera.setToOrtho(false, 480.0F, 800.0F);
    // StretchViewport stretches the fixed 480x800 world to any screen, so every position below is
    // in those units.
    stage = new Stage(new StretchViewport(480.0F, 800.0F, camera));
    Gdx.input.setInputProcessor(stage);
    // show can run again on this screen, so the previous batch is released before it is replaced.
    if (batch != null) batch.dispose();
    batch = new SpriteBatch();
    NumberPanel.getInstance().setup(stage, this, sceneId);

    bgTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
    bgImage = new Image(bgTexture);
    bgImage.setPosition(0.0F, 800.0F - bgImage.getHeight());
    stage.addActor(bgImage);
    portaTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
    portaRegions = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];
    for (int i = 0; i < doorImages.length; i++) {
      doorImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));
      if (i == 0) {
        doorImages[i].setPosition(114.0F, 316.0F);
        doorImages[i].setOrigin(0.0F, 0.0F);
      } else {
        doorImages[i].setPosition(doorImages[(i - 1)].getX() + doorImages[(i - 1)].getWidth(),
                doorImages[(i - 1)].getY());
        // The left leaf pivots on its left edge and the right leaf on its right edge, so scaling
        // either horizontally shrinks it toward its outer side.
        doorImages[i].setOrigin(doorImages[1].getWidth(), 0.0F);
      }
      stage.addActor(doorImages[i]);
    }
    this.numbersTexture = new Texture(Gdx.files.internal(assetDir + "numeri.png"));
    numberRegions = TextureRegion.split(this.numbersTexture, this.numbersTexture.getWidth() / 10,
            this.numbersTexture.getHeight())[0];
    for (int i = 0; i < this.numberImages.length; i++) {
      this.numberImages[i] = new Image(new TextureRegionDrawable(this.numberRegions[i]));
      this.numberImages[i].setPosition(this.numberX[i], this.numberY[i]);
      SceneUtils.setCenterOrigin(this.numberImages[i]);
      stage.addActor(this.numberImages[i]);
      this.numberImages[i].addListener(new CombinationButtonListener(this, i));
    }
    arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
    arrowImage = new Image(arrowTexture);
    arrowImage.setPosition(143.0F, 339.0F);
    SceneUtils.setCenterOrigin(arrowImage);
    SceneUtils.showLevelIntro(stage, this.world, sceneId, portaRegions);
    
    this.helper = new TouchTrailEffect(stage, camera, world);
  }
}
