/*
 * Shows a loading picture with a progress bar while an AssetManager loads the game's skin, fonts
 * and a texture. The constructor creates the manager on the game object and queues the assets.
 * Each render() advances loading, and when everything is in, it switches to the home scene and
 * disposes this screen's own textures, batch and font.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import branerio.hundreddoors.core.AssetLoader;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.doors.HundredDoorsGame;

public class LoadingScreen implements Screen {

  /**
   * Fixed 480x800 projection, the same virtual size the scenes use.
   */
  OrthographicCamera camera = new OrthographicCamera();

  BitmapFont font;
	SpriteBatch batch;

  NinePatch emptyBarPatch;
  NinePatch fullBarPatch;

  Texture emptyBarTexture;
  Texture fullBarTexture;
  Texture loadingTexture;

  HundredDoorsGame game;


  public LoadingScreen(HundredDoorsGame game) {
    this.game = game;

    AssetLoader.getInstance().checkElapsedTime();


    // Camera settings
    camera.setToOrtho(false, 480, 800);


    // Drawing tool
    font = new BitmapFont();
    batch = new SpriteBatch();


    // Loading bar 9patch image
    emptyBarTexture = new Texture(Gdx.files.internal("data/empty.png"));
    fullBarTexture = new Texture(Gdx.files.internal("data/full.png"));

    // Each bar uses the 24x24 region at its texture's origin with 8-pixel borders on every side,
    // so only the middle stretches as the bar grows.
    emptyBarPatch = new NinePatch(new TextureRegion(emptyBarTexture, 24, 24), 8, 8, 8, 8);
    fullBarPatch = new NinePatch(new TextureRegion(fullBarTexture, 24, 24), 8, 8, 8, 8);


    // Background picture
    loadingTexture = new Texture(Gdx.files.internal("data/loading.jpg"));


    // Load rest of assets
    this.game.assets = new AssetManager();
    this.game.assets.load("data/uiskin.json", Skin.class);
    this.game.assets.load("data/default.fnt", BitmapFont.class);
    this.game.assets.load("data/close.png", Texture.class);
    this.game.assets.load("data/font/d120.fnt", BitmapFont.class);
    this.game.assets.load("data/font/big.fnt", BitmapFont.class);
    this.game.assets.load("data/font/25.fnt", BitmapFont.class);
    this.game.assets.load("data/font/f50.fnt", BitmapFont.class);
  }

  @Override
  public void dispose() {
    SceneUtils.dispose(emptyBarTexture);
    SceneUtils.dispose(fullBarTexture);
    SceneUtils.dispose(loadingTexture);
    batch.dispose();
    font.dispose();
  }

  @Override
  public void hide() {}

  @Override
  public void pause() {}

  @Override
  public void render(float delta) {
    camera.update();
    batch.setProjectionMatrix(camera.combined);

    // wait for all the assets to be loaded
    if (game.assets.update()) {
      // Once every queued asset is loaded, this switches to HOME and frees this screen's own
      // resources.
      SceneManager.getInstance().transition(null, SceneId.HOME);
      // The return matters: dispose() has just freed the batch and font that the drawing below
      // uses.
      dispose();
      return;
    }

    Gdx.gl.glClearColor(0, 0, 0, 1);
	  Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    batch.begin();

    batch.draw(loadingTexture, 0, 0);

    // The bar spans x 40 to 440; the full bar's width follows progress, so 0.25 gives 100 units.
    emptyBarPatch.draw(batch, 40, 225, 400, 30);
    fullBarPatch.draw(batch, 40, 225, 400 * game.assets.getProgress(), 30);
    font.setColor(Color.BLACK);
    // The percentage is truncated, so 0.999 shows 99%; the text is centered at x 240, the bar's
    // middle.
    font.draw(batch, (int) (game.assets.getProgress() * 100) + "%", 240, 247,
        0, Align.center, false);

    batch.end();
  }

  @Override
  public void resize(int width, int height) {}

  @Override
  public void resume() {}

  @Override
  public void show() {}

}
