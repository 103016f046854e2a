/*
 * Screen for level 7: a background, a two-part door, a phone, a box that slides right on each tap,
 * a sack, a wall button and a smoke effect. The phone drives the number panel's state for index 0
 * through PhoneClickListener; when that state is 2, ButtonClickListener5 opens both door halves
 * and ButtonCallback then calls showArrowAndFade, whose arrow listener moves on to the next level.
 * render advances the tween world and draws the stage, and show rebuilds everything each time it
 * is called.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.ParticleActor;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class PhoneLevelScreen extends GameScreen {
    Texture phoneTexture;
    Image phoneImage;
    Texture boxTexture;
    Image boxImage;
    Texture phoneTexture2, doorTexture, arrowTexture;
    TextureRegion doorFrames[];
    Image[] doorImages;
    SpriteBatch batch;
    Image arrowImage, saccoImage, phoneButtonImage;
    TouchTrailEffect overlay;
    /**
     * Public and shared with BoxMoveListener, which moves and restarts it; it is drawn through a
     * ParticleActor on the stage.
     */
    public ParticleEffect smokeEffect;
    /**
     * Stage units the box moves right on each tap.
     */
    int boxStep;
    OrthographicCamera camera;
    int level = 7;
    /**
     * Evaluated once from level during field initialisation, giving data/scene7a/.
     */
    String basePath = "data/scene" + level + "a/";
    Texture saccoTexture;
    Image buttonImage;
    Texture buttonTexture;

    public PhoneLevelScreen() {
        doorImages = new Image[2];
        boxStep = 6;
        init();
    }

    /**
     * Called by ButtonCallback after the doors open. It adds the arrow to the stage transparent,
     * tweens it in once with an empty callback, attaches the next-level listener and starts a
     * repeating two-step tween on it.
     */
    final void showArrowAndFade() {
        stage.addActor(arrowImage);
        arrowImage.setColor(1, 1, 1, 0);
        (ActionSequence.obtain().sequence()
            .add(TweenFactory.create(arrowImage, 5, 2).setTarget(1).setEase(Linear.inOut)).end()
            .setCallback(new IdleCallback5(this))).start(world);

        arrowImage.addListener(new PhoneNextListener2(this));
        (ActionSequence.obtain().sequence()
            .add(TweenFactory.create(arrowImage, 3, 0.7f).setValues(0.9f, 0.9f).setEase(Linear.inOut))
            .add(TweenFactory.create(arrowImage, 3, 0.7f).setValues(1, 1).setEase(Linear.inOut))
            .end().setRepeat(-1, 0)).start(world);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void dispose() {
        // Frees what show created; overlay is called without a null check, so show must have run
        // first, while batch is checked.
        super.dispose();
        SceneUtils.dispose(doorTexture);
        overlay.dispose();
        SceneUtils.dispose(phoneTexture);
        SceneUtils.dispose(arrowTexture);
        SceneUtils.dispose(stage);
        SceneUtils.dispose(boxTexture);
        SceneUtils.dispose(saccoTexture);
        SceneUtils.dispose(phoneTexture2);
        SceneUtils.dispose(buttonTexture);
        SceneUtils.dispose(smokeEffect);
        if (batch != null) {
            batch.dispose();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        // Clears to black, advances the tween world, updates the camera, then acts and draws the
        // stage.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (world != null) {
            world.update(delta);
        }

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // The stage step is capped at 1/30 s: at 20 fps (0.05 s) actors advance about 0.033 s,
        // while world.update above gets the raw delta.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        batch.begin();
        stage.draw();
        batch.end();

        // The Back key asks the scene manager for scene -1.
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
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 480, 800);

        stage = new Stage(new StretchViewport(480, 800, camera));
        // The stage becomes the input processor so the image listeners receive taps.
        Gdx.input.setInputProcessor(stage);

        if (batch != null) {
            batch.dispose();
        }
        batch = new SpriteBatch();

        // Set up for level 7 before PhoneClickListener and ButtonClickListener5 can query its
        // state.
        NumberPanel.getInstance().setup(stage, this, level);
        // Add order is draw order: background, doors, phone, box, sack, button, then the smoke
        // actor; the arrow waits for showArrowAndFade.
        showBackground();
        showDoors();
        showPhone();
        showBox();
        showSacco();
        showButtons();
        showArrow();
        setupParticleEffects();

        // Needs doorFrames from showDoors, so it has to run after it.
        SceneUtils.showLevelIntro(stage, world, level, doorFrames);
        overlay = new TouchTrailEffect(stage, camera, world);
    }

    private void showBackground() {
        phoneTexture = new Texture(Gdx.files.internal(basePath + "bg.jpg"));
        phoneImage = new Image(phoneTexture);
        // Aligns the image's top edge with the top of the 800-unit view.
        phoneImage.setPosition(0, 800 - phoneImage.getHeight());
        stage.addActor(phoneImage);
    }

    private void showDoors() {
        doorTexture = new Texture(Gdx.files.internal(basePath + "porta.jpg"));
        // Splits the door texture into two equal halves side by side; row 0 holds both.
        doorFrames = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];

        for (int i = 0; i < doorImages.length; i++) {
            doorImages[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
            if (i == 0) {
                doorImages[i].setPosition(119, 327);
                doorImages[i].setOrigin(0, 0);
            } else {
                // Example: if the left half is 120 wide, the right half goes to x = 119 + 120 =
                // 239 at y = 327, with its origin on its right edge.
                doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
                doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
            }
            stage.addActor(doorImages[i]);
        }
    }

    private void showPhone() {
        phoneTexture2 = new Texture(Gdx.files.internal(basePath + "phone.png"));
        phoneButtonImage = new Image(phoneTexture2);
        phoneButtonImage.setPosition(220, 221);
        SceneUtils.setCenterOrigin(phoneButtonImage);
        stage.addActor(phoneButtonImage);
        // Each tap is routed to the number panel according to its current state.
        phoneButtonImage.addListener(new PhoneClickListener(this));
    }

    private void showBox() {
        boxTexture = new Texture(Gdx.files.internal(basePath + "box.png"));
        boxImage = new Image(boxTexture);
        boxImage.setPosition(62, 200);
        SceneUtils.setCenterOrigin(boxImage);
        stage.addActor(boxImage);
        // Each tap moves the box right by boxStep and restarts the smoke.
        boxImage.addListener(new BoxMoveListener(this));
    }

    private void showSacco() {
        saccoTexture = new Texture(Gdx.files.internal(basePath + "sacco.png"));
        saccoImage = new Image(saccoTexture);
        saccoImage.setPosition(168, 169);
        SceneUtils.setCenterOrigin(saccoImage);
        stage.addActor(saccoImage);
        saccoImage.addListener(new ArrowClickListener18(this));
    }

    private void showButtons() {
        buttonTexture = new Texture(Gdx.files.internal(basePath + "pulsante.png"));
        buttonImage = new Image(buttonTexture);
        buttonImage.setPosition(9, 493);
        SceneUtils.setCenterOrigin(buttonImage);
        stage.addActor(buttonImage);
        // Acts only when the number panel reports state 2.
        buttonImage.addListener(new ButtonClickListener5(this));
    }

    private void showArrow() {
        arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
        arrowImage = new Image(arrowTexture);
        // Not added to the stage until showArrowAndFade.
        arrowImage.setPosition(201, 417);
        SceneUtils.setCenterOrigin(arrowImage);
    }

    private void setupParticleEffects() {
        smokeEffect = new ParticleEffect();
        // Loads the smoke definition and looks up its images in data/particle.
        smokeEffect.load(Gdx.files.internal("data/particle/smoke.p"), Gdx.files.internal("data/particle"));

        ParticleActor smokeActor = new ParticleActor();
        smokeActor.setEffect(smokeEffect);
        // The effect is only started by BoxMoveListener.
        stage.addActor(smokeActor);
        // With touches disabled, the smoke actor lets taps through to the images beneath it.
        smokeActor.setTouchable(Touchable.disabled);
    }

}
