/*
 * Runs a four-digit combination lock screen. show builds the stage with a background, a two-half
 * door image and four tappable digit labels, and wires each label to a DigitClickListener3 that
 * bumps its digit and calls checkCombination. When all four digits equal the combination, the
 * labels are animated out and made untouchable, and DoorsOpenCallback3 is chained on completion.
 * showArrowHint puts the exit arrow on stage with a fade-in, a click listener and a looping pulse.
 * The digits, labels and arrow fields are shared with the listeners, so show must run before any
 * click reaches them.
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class CombinationLockScene extends GameScreen {
    Image background;
    Texture backgroundTexture;
    SpriteBatch batch;
    OrthographicCamera camera;
    BitmapFont font;
    Image arrow;
    Texture arrowTexture;
    Texture portaTexture;
    TextureRegion[] portaRegions;
    TouchTrailEffect overlay;
    /**
     * Scene number used for asset paths, the level intro and the number panel. assetPath is built
     * from it during field initialization, so it resolves to data/scene54a/.
     */
    int sceneId = 54;
    String assetPath = ("data/scene" + this.sceneId + "a/");
    Label[] digitLabels = new Label[4];
    /**
     * Target digits, compared index by index against digits: label 0 must show 3, label 1 must
     * show 6, label 2 must show 1 and label 3 must show 4.
     */
    int[] combination = {3, 6, 1, 4};
    Image[] portaHalves = new Image[2];

    public CombinationLockScene() {
        init();
    }

    /**
     * Screen positions for the four labels: indices 0 and 1 form a row at y 607, and indices 2 and
     * 3 form a row at y 354.
     */
    int[] labelX = {155, 305, 151, 316};
    int[] labelY = {607, 607, 354, 354};
    /**
     * Current value of each dial, from 0 to 9; show resets it to 0 and DigitClickListener3
     * advances it.
     */
    int[] digits = new int[4];

    /**
     * Called after every digit tap. All four positions are compared without stopping early, and
     * only a full match starts the success animation. For example, 3,6,1,4 matches, while 3,6,1,5
     * leaves match false and nothing happens.
     */
    final void checkCombination() {
        boolean match = true;
        int i = 0;
        while (i < this.digits.length) {
            if (this.digits[i] != this.combination[i]) {
                match = false;
            }
            i++;
        }
        if (match) {
            SoundManager.getInstance().playBell();
            ActionSequence sequence = ActionSequence.create().beginSequence();
            // For each label, a type 3 tween toward (15,15) and an alpha fade to 0 are appended to
            // one sequence. The label stops taking touches at once, so the solved lock cannot be
            // changed while the sequence plays.
            for (i = 0; i < this.digitLabels.length; i++) {
                sequence.add(TweenFactory.create(this.digitLabels[i], 3, 2.0f).target(15.0f, 15.0f).ease(Linear.inOut));
                sequence.add(TweenFactory.create(this.digitLabels[i], 5, 2.0f).alpha(0.0f).ease(Linear.inOut));
                this.digitLabels[i].setTouchable(Touchable.disabled);
            }
            // DoorsOpenCallback3 runs when the whole sequence ends. The sequence lives in the
            // shared world, so it only advances while render calls world.update.
            sequence.end().onComplete(new DoorsOpenCallback3(this)).start(this.world);
        }
    }

    /**
     * The arrow is built in show but only joins the stage here. Its alpha starts at 0, so the
     * 2-second tween fades it in.
     */
    final void showArrowHint() {
        this.stage.addActor(this.arrow);
        this.arrow.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        ActionSequence.create().beginParallel().add(TweenFactory.create(this.arrow, 5, 2.0f).alpha(1.0f).ease(Linear.inOut)).end().onComplete(new BaseNoOpCallback(this)).start(this.world);
        // LevelExitListener2 handles the tap on the arrow.
        this.arrow.addListener(new LevelExitListener2(this));
        // Pulses between tween targets 0.9 and 1.0, 0.7 s each way, and is set to repeat with
        // count -1 and no delay between rounds.
        ActionSequence.create().beginSequence().add(TweenFactory.create(this.arrow, 3, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut)).add(TweenFactory.create(this.arrow, 3, 0.7f).target(1.0f, 1.0f).ease(Linear.inOut)).end().repeat(-1, 0.0f).start(this.world);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void dispose() {
        // Assumes show has already run, because overlay, batch and font are created there and are
        // dereferenced directly; textures and the stage go through SceneUtils.dispose instead.
        super.dispose();
        SceneUtils.dispose(this.portaTexture);
        this.overlay.dispose();
        this.batch.dispose();
        this.font.dispose();
        SceneUtils.dispose(this.backgroundTexture);
        SceneUtils.dispose(this.arrowTexture);
        SceneUtils.dispose(this.stage);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float f) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(16384);
        // world can be null, in which case tween updates are skipped while the stage still acts
        // and draws.
        if (this.world != null) {
            this.world.update(f);
        }
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        // The stage step is capped at 0.033333335 s, so one long frame moves stage actions by at
        // most about a thirtieth of a second; the tween world above still gets the raw f.
        this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f));
        this.batch.begin();
        this.stage.draw();
        this.batch.end();
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            SceneManager.getInstance().showScene(this, -1);
        }
    }

    @Override
    public void resize(int i, int i2) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        // Uses a fixed 480 by 800 world stretched to the window, and all positions below are in
        // those units.
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 480.0f, 800.0f);
        this.stage = new Stage(new StretchViewport(480.0f, 800.0f, this.camera));
        Gdx.input.setInputProcessor(this.stage);
        // show can run more than once, so the old batch is disposed before a new one replaces it.
        if (this.batch != null) this.batch.dispose();
        this.batch = new SpriteBatch();
        NumberPanel.getInstance().setup(this.stage, this, this.sceneId);
        this.backgroundTexture = new Texture(Gdx.files.internal(new StringBuilder(String.valueOf(this.assetPath)).append("bg.jpg").toString()));
        this.background = new Image(this.backgroundTexture);
        // Aligns the background's top edge with the top of the 800-unit world, whatever the image
        // height.
        this.background.setPosition(0.0f, 800.0f - this.background.getHeight());
        this.stage.addActor(this.background);
        this.portaTexture = new Texture(Gdx.files.internal(new StringBuilder(String.valueOf(this.assetPath)).append("porta.jpg").toString()));
        // Splits the door image into a left and a right half of equal width; row 0 of the split
        // holds both halves.
        this.portaRegions = TextureRegion.split(this.portaTexture, this.portaTexture.getWidth() / 2, this.portaTexture.getHeight())[0];
        for (int i = 0; i < this.portaHalves.length; i++) {
            this.portaHalves[i] = new Image(new TextureRegionDrawable(this.portaRegions[i]));
            if (i == 0) {
                // The left half sits at (119,327) with its pivot at its left edge, and the right
                // half is placed flush against it with its pivot at its own right edge. Any
                // scaling or rotation of the halves is therefore taken around their outer edges.
                this.portaHalves[i].setPosition(119.0f, 327.0f);
                this.portaHalves[i].setOrigin(0.0f, 0.0f);
            } else {
                this.portaHalves[i].setPosition(this.portaHalves[i - 1].getX() + this.portaHalves[i - 1].getWidth(), this.portaHalves[i - 1].getY());
                this.portaHalves[i].setOrigin(this.portaHalves[1].getWidth(), 0.0f);
            }
            this.stage.addActor(this.portaHalves[i]);
        }
        this.font = new BitmapFont(Gdx.files.internal("data/font/f50.fnt"), Gdx.files.internal("data/font/f50.png"), false);
        for (int i2 = 0; i2 < this.digitLabels.length; i2++) {
            // Every label starts at 0 and gets a listener carrying its own index, so a tap changes
            // only that dial.
            this.digits[i2] = 0;
            this.digitLabels[i2] = new Label("" + this.digits[i2], new Label.LabelStyle(this.font, Color.WHITE));
            this.digitLabels[i2].setPosition(this.labelX[i2], this.labelY[i2]);
            this.digitLabels[i2].addListener(new DigitClickListener3(this, i2));
            this.stage.addActor(this.digitLabels[i2]);
            SceneUtils.setCenterOrigin(this.digitLabels[i2]);
        }
        this.arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        this.arrow = new Image(this.arrowTexture);
        // The arrow is positioned now but left off the stage until showArrowHint runs.
        this.arrow.setPosition(201.0f, 417.0f);
        SceneUtils.setCenterOrigin(this.arrow);
        // The intro receives the door halves' regions, so portaRegions must be split before this
        // call.
        SceneUtils.showLevelIntro(this.stage, this.world, this.sceneId, this.portaRegions);
        // TouchTrailEffect gets the same stage, camera and world, and dispose releases it.
        this.overlay = new TouchTrailEffect(this.stage, this.camera, this.world);
    }
}
