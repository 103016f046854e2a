/*
 * Scene 50 of the door sequence is a keypad of ten digit labels over two door halves; entering the
 * four-digit code animates the doors and then reveals an arrow leading to scene 51. show builds
 * every texture and actor and starts the repeating button pulse on a 480 by 800 y-up stage. Each
 * frame, render advances the tween world and the stage, polls the accelerometer to toggle an
 * overlay, and handles Back. The digit listeners change matchStep directly, and the listeners and
 * callbacks read the package-visible fields, so show must run before any of them.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class DoorPuzzleScene4
        extends GameScreen {
    /**
     * Direction codes returned by currentCorner; only cornerA has an effect, making the overlay
     * visible.
     */
    int cornerA = 4;
    int cornerB = 1;
    int cornerC = 2;
    int cornerD = 5;
    int sceneNumber = 50;
    /**
     * Built from sceneNumber during field initialisation, so sceneNumber must stay declared above
     * it; the result is data/scene50a/.
     */
    String assetPath = "data/scene" + this.sceneNumber + "a/";
    SpriteBatch batch;
    OrthographicCamera camera;
    Texture backgroundTexture;
    Image backgroundImage;
    Texture overlayTexture;
    Image overlayImage;
    Texture portaTexture;
    TextureRegion[] doorRegions;
    Texture buttonTexture;
    Image buttonImage;
    int cornerE = 0;
    /**
     * Count of code digits entered correctly in a row; DigitClickListener2 advances or resets it,
     * and init zeroes it.
     */
    int matchStep = 0;
    Label[] digitLabels = new Label[10];
    BitmapFont font;
    Image[] doorImages = new Image[2];
    Texture arrowTexture;
    Image arrowImage;
    /**
     * Indexed by digit: 0 sits alone at the bottom, 1 to 3 form the top row at y 597, 4 to 6 the
     * row at 519 and 7 to 9 the row at 442, in columns 156, 228 and 301.
     */
    int[] labelX = new int[]{228, 156, 228, 301, 156, 228, 301, 156, 228, 301};
    int[] labelY = new int[]{365, 597, 597, 597, 519, 519, 519, 442, 442, 442};
    TouchTrailEffect inputController;
    float tolerance = 2.0f;
    int[] codeSequence = new int[]{1, 0, 1, 3};

    public DoorPuzzleScene4() {
        this.init();
    }

    /**
     * Runs only after the code has opened the doors. It adds the arrow at zero alpha, tweens it
     * toward 1.0, attaches the listener that changes scene, and starts a pulse between 0.9 and 1.0
     * with repeat count -1.
     */
    final void showArrow() {
        this.stage.addActor(this.arrowImage);
        this.arrowImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        Timeline.create().sequence().push(
                TweenFactory.create(this.arrowImage, 5, 2.0f).setTarget(1.0f).setEasing(Linear.inOut)
                        ).end().setCallback(new IgnoreSceneDoneCallback(this))
                .start(this.world);
        this.arrowImage.addListener(new ArrowClickListener11(this));
        Timeline.create().sequence().push(
                TweenFactory.create(this.arrowImage, 3, 0.7f).setValues(0.9f, 0.9f).setEasing(Linear.inOut)
                        ).push(
                TweenFactory.create(this.arrowImage, 3, 0.7f).setValues(1.0f, 1.0f).setEasing(Linear.inOut)
                        ).end().repeat(-1, 0.0f).start(this.world);
    }

    // Matches the current reading against four directions within tolerance; cornerD when none fits.
    private int currentCorner() {
        float touchX = SceneUtils.getAccelX();
        float touchY = SceneUtils.getAccelY();
        // Targets (-10,0), (0,10), (10,0) and (0,-10) map in that order to cornerE, cornerB,
        // cornerC and cornerA. A reading of x 0.5, y -9.0 fails the first three checks and, if
        // isWithin accepts those gaps under 2.0, returns cornerA.
        return SceneUtils.isWithin(-10.0f, touchX, this.tolerance) && SceneUtils.isWithin(0.0f, touchY, this.tolerance) ? this.cornerE : (SceneUtils.isWithin(0.0f, touchX, this.tolerance) && SceneUtils.isWithin(10.0f, touchY, this.tolerance) ? this.cornerB : (SceneUtils.isWithin(10.0f, touchX, this.tolerance) && SceneUtils.isWithin(0.0f, touchY, this.tolerance) ? this.cornerC : (SceneUtils.isWithin(0.0f, touchX, this.tolerance) && SceneUtils.isWithin(-10.0f, touchY, this.tolerance) ? this.cornerA : this.cornerD)));
    }

    @Override
    public void init() {
        super.init();
        // Clears code progress whenever the scene is initialised, including from the constructor.
        this.matchStep = 0;
    }

    @Override
    public void dispose() {
        super.dispose();
        SceneUtils.dispose(this.portaTexture);
        this.inputController.dispose();
        this.font.dispose();
        this.batch.dispose();
        SceneUtils.dispose(this.backgroundTexture);
        SceneUtils.dispose(this.arrowTexture);
        SceneUtils.dispose(this.stage);
        SceneUtils.dispose(this.overlayTexture);
        SceneUtils.dispose(this.buttonTexture);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // 16384 is GL_COLOR_BUFFER_BIT, so the screen is cleared to black each frame.
        Gdx.gl.glClear(16384);
        if (this.world != null) {
            // This scene starts its Timelines on world, and this update is what advances them each
            // frame.
            this.world.update(delta);
        }
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        // The stage step is capped at 0.033333335 seconds, one thirtieth, so a long frame cannot
        // jump actions far ahead.
        this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f));
        this.batch.begin();
        this.stage.draw();
        this.batch.end();
        int cornerHit = this.currentCorner();
        // The overlay shows only while the reading maps to cornerA and hides as soon as it does
        // not.
        if (cornerHit == this.cornerA) {
            this.overlayImage.setVisible(true);
        } else {
            this.overlayImage.setVisible(false);
        }
        // Back requests scene -1 once per press.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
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
        int i;
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 480.0f, 800.0f);
        this.stage = new Stage(new StretchViewport(480.0f, 800.0f, this.camera));
        Gdx.input.setInputProcessor(this.stage);
        // An earlier batch is released before a new one replaces it, in case show runs more than
        // once.
        if (this.batch != null) this.batch.dispose();
        this.batch = new SpriteBatch();
        NumberPanel.getInstance().setup(this.stage, this, this.sceneNumber);
        this.backgroundTexture = new Texture(Gdx.files.internal(this.assetPath + "bg.jpg"));
        this.backgroundImage = new Image(this.backgroundTexture);
        // Aligns the background's top edge with the top of the 800-unit view.
        this.backgroundImage.setPosition(0.0f, 800.0f - this.backgroundImage.getHeight());
        this.stage.addActor(this.backgroundImage);
        this.portaTexture = new Texture(Gdx.files.internal(this.assetPath + "porta.jpg"));
        // Splits the door texture into left and right halves in one row; doorImages uses regions 0
        // and 1.
        this.doorRegions = TextureRegion.split(this.portaTexture, this.portaTexture.getWidth() / 2, this.portaTexture.getHeight())[0];
        for (i = 0; i < this.doorImages.length; ++i) {
            this.doorImages[i] = new Image(new TextureRegionDrawable(this.doorRegions[i]));
            // The left half sits at a fixed spot with its origin at the bottom-left; the right
            // half sits flush to its right with its origin at its own bottom-right, so both
            // transform about their outer edges.
            if (i == 0) {
                this.doorImages[i].setPosition(119.0f, 327.0f);
                this.doorImages[i].setOrigin(0.0f, 0.0f);
            } else {
                this.doorImages[i].setPosition(this.doorImages[i - 1].getX() + this.doorImages[i - 1].getWidth(), this.doorImages[i - 1].getY());
                this.doorImages[i].setOrigin(this.doorImages[1].getWidth(), 0.0f);
            }
            this.stage.addActor(this.doorImages[i]);
        }
        this.buttonTexture = new Texture(Gdx.files.internal(this.assetPath + "pulsante.png"));
        this.buttonImage = new Image(this.buttonTexture);
        this.buttonImage.setPosition(391.0f, 478.0f);
        SceneUtils.setCenterOrigin(this.buttonImage);
        this.stage.addActor(this.buttonImage);
        Timeline.create().sequence().push(
                TweenFactory.create(this.buttonImage, 3, 0.7f).setValues(0.9f, 0.9f).setEasing(Linear.inOut)
        ).push(TweenFactory.create(this.buttonImage, 3, 0.7f).setValues(1.0f, 1.0f).setEasing(Linear.inOut)
        ).end().repeat(-1, 0.0f).start(this.world);
        this.overlayTexture = new Texture(Gdx.files.internal(this.assetPath + "bg2.png"));
        this.overlayImage = new Image(this.overlayTexture);
        this.overlayImage.setPosition(0.0f, 327.0f);
        SceneUtils.setCenterOrigin(this.overlayImage);
        this.stage.addActor(this.overlayImage);
        this.font = new BitmapFont(Gdx.files.internal("data/font/f50.fnt"), Gdx.files.internal("data/font/f50.png"), false);
        for (i = 0; i < this.digitLabels.length; ++i) {
            // Each label shows its own index, and its listener is bound to that same index for
            // code matching.
            this.digitLabels[i] = new Label("" + i, new Label.LabelStyle(this.font, Color.WHITE));
            this.digitLabels[i].setPosition(this.labelX[i], this.labelY[i]);
            this.digitLabels[i].addListener(new DigitClickListener2(this, i));
            this.stage.addActor(this.digitLabels[i]);
            SceneUtils.setCenterOrigin(this.digitLabels[i]);
        }
        this.arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        this.arrowImage = new Image(this.arrowTexture);
        // The arrow is positioned here but is added to the stage only by showArrow.
        this.arrowImage.setPosition(201.0f, 417.0f);
        SceneUtils.setCenterOrigin(this.arrowImage);
        SceneUtils.showLevelIntro(this.stage, this.world, this.sceneNumber, this.doorRegions);
        this.inputController = new TouchTrailEffect(this.stage, this.camera, this.world);
    }
}
