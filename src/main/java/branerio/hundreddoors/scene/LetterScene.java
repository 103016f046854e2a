/*
 * Screen for scene 93, a letter-tile puzzle. show lays out 28 tiles in two two-column blocks at
 * the left and right edges, each tile with a LetterClickListener and a hidden Label. Clicking a
 * tile reveals its letter, and LetterCheckListener compares it with solution at step; a mismatch
 * hides every letter and progress starts over. Spelling the whole solution opens the door, and
 * buildIntro shows the exit arrow. The camera, stage, batch and helper come from show, so show
 * must run before render or dispose.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.FontManager;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class LetterScene extends GameScreen {
  OrthographicCamera camera;
  Image arrowImage;
  Texture arrowTexture;
  Texture bgTexture;
  Image bgImage;
  SpriteBatch batch;
  int step = 0;
  final int sceneId = 93;
  final String assetDir = "data/scene" + sceneId + "a/";
  TextureRegion[] portaRegions;
  Texture portaTexture;
  /**
   * labels, letters, revealed and tileImages are parallel arrays of 28 entries, indexed by tile.
   */
  final Label[] labels = new Label[28];
  /**
   * E occurs only at indexes 0 and 27. Spelling ESCAPE needs two Es, and a revealed tile can't be
   * clicked again, so both of those tiles must be used.
   */
  final String[] letters = { "E", "X", "Z", "C", "S", "D", "A", "L", "K", "J", "U", "I", "Q", "W", "G", "H", "J", "T", "R",
          "W", "H", "P", "J", "D", "Y", "Z", "X", "E" };

  Image[] doorImages = new Image[2];
  final boolean[] revealed = new boolean[28];

  /**
   * Each entry is compared with letters[index] by String.equals, one entry per correct click.
   */
  final String[] solution = { "E", "S", "C", "A", "P", "E" };
  TouchTrailEffect helper;
  Texture rectTexture;
  final Image[] tileImages = new Image[28];

  public LetterScene() {
    init();
  }

  /**
   * Runs when the door tweens finish. The arrow joins the stage only now, starting transparent
   * with a tween delayed by 1 s, and pulses its scale to 0.9 and back with 0.7 s per half.
   * NextLevelListener6 takes its clicks.
   */
  final void buildIntro() {
    stage.addActor(arrowImage);
    arrowImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);

    ActionSequence.create().parallel()
            .add(TweenFactory.create(arrowImage, 5, 2.0F).delay(1.0F)
                    .ease(Linear.inOut))
                            .close()
                                    .onComplete(new LetterEmptyListener(this))
                                            .start(world);

    arrowImage.addListener(new NextLevelListener6(this));
    ActionSequence.create().sequence()
            .add(TweenFactory.create(arrowImage, 3, 0.7F).scale(0.9F, 0.9F)
                    .ease(Linear.inOut))
                            .add(TweenFactory.create(arrowImage, 3, 0.7F).scale(1.0F, 1.0F)
                                    .ease(Linear.inOut))
                                            .close().repeat(-1, 0.0F)
                                            .start(world);
  }

  @Override
  public void init() {
    // Progress restarts at 0; the constructor calls this before any show.
    step = 0;
    super.init();
  }

  @Override
  public void dispose() {
    // helper and batch are disposed without a null check, so this expects show to have run.
    super.dispose();
    SceneUtils.dispose(portaTexture);
    helper.dispose();
    batch.dispose();
    SceneUtils.dispose(bgTexture);
    SceneUtils.dispose(arrowTexture);
    SceneUtils.dispose(stage);
    SceneUtils.dispose(rectTexture);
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
    this.batch.setProjectionMatrix(this.camera.combined);
    // Stage actors advance by at most 0.0333 s per frame, so a 0.05 s frame is clamped, while
    // world.update still receives the full delta.
    this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
    this.batch.begin();
    this.stage.draw();
    this.batch.end();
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
    stage = new Stage(new StretchViewport(480.0F, 800.0F, camera));
    Gdx.input.setInputProcessor(stage);
    if (batch != null) batch.dispose();
    batch = new SpriteBatch();
    NumberPanel.getInstance().setup(this.stage, this, this.sceneId);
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
        // The left leaf pivots on its left edge and the right leaf on its right edge, so each
        // shrinks toward its outer side when scaled horizontally.
        doorImages[i].setOrigin(doorImages[1].getWidth(), 0.0F);
      }
      stage.addActor(doorImages[i]);
    }
    rectTexture = new Texture(Gdx.files.internal(this.assetDir + "rect.jpg"));
    int j;
    // Indexes 0-13 fill the left block at x 0 and 50, and 14-27 fill the right block at x 383 and
    // 433. An even index takes a block's first column, and each pair shares the row y = 650 -
    // j*50. Example: i = 17 gives j = 1 and is odd, so the tile goes to (433, 600); i = 13 gives j
    // = 6 and lands at (50, 350).
    for (int i = 0; i < tileImages.length; i++) {
      tileImages[i] = new Image(this.rectTexture);
      if (i < 14) {
        j = i / 2;
        if (i % 2 == 0) {
          tileImages[i].setPosition(0.0F, 650 - j * 50);
        } else {
          tileImages[i].setPosition(50.0F, 650 - j * 50);
        }
      } else {
        j = (i - 14) / 2;
        if (i % 2 == 0) {
          tileImages[i].setPosition(383.0F, 650 - j * 50);
        } else {
          tileImages[i].setPosition(433.0F, 650 - j * 50);
        }
      }
      stage.addActor(tileImages[i]);
      tileImages[i].addListener(new LetterClickListener(this, i));
    }
    for (int i = 0; i < labels.length; i++) {
      labels[i] = new Label(letters[i],
              new Label.LabelStyle(FontManager.getInstance().getFont(), Color.BLACK));
      // Labels reuse the tile layout shifted 13 right and 5 up, so label i sits on tile i and
      // stays hidden until that tile is clicked.
      if (i < 14) {
        j = i / 2;
        if (i % 2 == 0) {
          labels[i].setPosition(13.0F, 655 - j * 50);
        } else {
          labels[i].setPosition(63.0F, 655 - j * 50);
        }
      } else {
        j = (i - 14) / 2;
        if (i % 2 == 0) {
          labels[i].setPosition(396.0F, 655 - j * 50);
        } else {
          labels[i].setPosition(446.0F, 655 - j * 50);
        }
      }
      stage.addActor(labels[i]);
      SceneUtils.setCenterOrigin(labels[i]);
      labels[i].setVisible(false);
    }
    arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
    arrowImage = new Image(arrowTexture);
    arrowImage.setPosition(143.0F, 339.0F);
    SceneUtils.setCenterOrigin(arrowImage);
    SceneUtils.showLevelIntro(this.stage, this.world, this.sceneId, this.portaRegions);

    helper = new TouchTrailEffect(stage, camera, world);
  }
}
