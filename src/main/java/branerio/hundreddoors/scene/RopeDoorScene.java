/*
 * Runs a tilt puzzle. Holding the device in the rope pose draws a rope down, and leaving that pose
 * raises the rope, which then carries the key. Each frame, render reads the tilt through
 * getDoorState and moves ropeImage by one unit. It sets ropePulled at the low limit and
 * ropeReleased back at the high limit. After ropeReleased, key clicks reach NumberPanel, and a
 * leaf click in slot 0 state 2 tweens both doors. DoorTweenCallback then calls showArrow, whose
 * ArrowClickListener3 moves to the next scene.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class RopeDoorScene extends GameScreen {
	/**
	 * Created last in show() from the stage, camera and world, and disposed with the scene.
	 */
	TouchTrailEffect sceneController;
	Image backgroundImage;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;
	Image ropeImage;
	Texture ropeTexture;
	Image arrowImage;
	Texture arrowTexture;
	Image keyImage;
	Texture keyTexture;
	Texture doorTexture;
	TextureRegion[] doorRegions;
	/**
	 * Return values of getDoorState; all five are distinct, so the comparison in render matches
	 * the rope pose only.
	 */
	int stateRopeDown = 4;
	int stateCorner1 = 1;
	int stateCorner2 = 2;
	int stateCorner3 = 5;
	int sceneId = 27;
	/**
	 * Initialized from sceneId, which is declared just above, giving data/scene27a/; moving this
	 * line above sceneId would build the path from 0.
	 */
	String assetDir = "data/scene" + sceneId + "a/";
	int stateCorner0 = 0;
	/**
	 * Set the first time the rope reaches ropeTop; from then on the key follows the rope.
	 */
	boolean ropePulled = false;
	/**
	 * Set when a pulled rope is back at ropeBottom; it stops all rope movement and enables
	 * KeyClickListener.
	 */
	boolean ropeReleased = false;
	/**
	 * Despite its name, this is the lower Y limit of the rope; ropeBottom, 749, is the upper limit
	 * and the rope's starting Y.
	 */
	float ropeTop = 207.0F;
	float ropeBottom = 749.0F;

	Image[] doorImages = new Image[2];
	float tolerance = 2.0F;

	public RopeDoorScene() {
		super();
		init();
	}

	/**
	 * Fades the arrow in from alpha 0 over 2 seconds, attaches ArrowClickListener3, and starts a
	 * two-step tween toward (0.9, 0.9) and back to (1, 1) with repeat(-1, 0). DoorTweenCallback
	 * calls this.
	 */
	final void showArrow() {
		stage.addActor(this.arrowImage);
		this.arrowImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		ActionSequence.create().beginSequence()
				.push(TweenFactory.to(this.arrowImage, 5, 2.0F).targetValue(1.0F)
						.ease(Linear.inOut))
				.end().setCallback(new RopeSceneNoopCallback(this)).start(world);
		this.arrowImage.addListener(new ArrowClickListener3(this));
		ActionSequence.create().beginSequence()
				.push(TweenFactory.to(this.arrowImage, 3, 0.7F).targetValues(0.9F, 0.9F)
						.ease(Linear.inOut))
				.push(TweenFactory.to(this.arrowImage, 3, 0.7F).targetValues(1.0F, 1.0F)
						.ease(Linear.inOut))
				.end().repeat(-1, 0.0F).start(world);
	}

	// Maps the current device tilt to one of five states.
	private int getDoorState() {
		float tiltX = SceneUtils.getAccelX();
		float tiltY = SceneUtils.getAccelY();
		// The checks run in order and the first match wins: (-10, 0) gives stateCorner0, (0, 10)
		// gives stateCorner1, (10, 0) gives stateCorner2 and (0, -10) gives stateRopeDown; a
		// reading that matches none gives stateCorner3. Each check uses the tolerance field of 2.
		return (SceneUtils.isWithin(-10.0F, tiltX, tolerance))
				&& (SceneUtils.isWithin(0.0F, tiltY, tolerance)) ? stateCorner0
				: (SceneUtils.isWithin(0.0F, tiltX, tolerance))
						&& (SceneUtils.isWithin(10.0F, tiltY, tolerance)) ? stateCorner1
						: (SceneUtils.isWithin(10.0F, tiltX, tolerance))
								&& (SceneUtils.isWithin(0.0F, tiltY,
										tolerance)) ? stateCorner2 : (SceneUtils
										.isWithin(0.0F, tiltX, tolerance))
										&& (SceneUtils.isWithin(-10.0F, tiltY,
												tolerance)) ? stateRopeDown
										: stateCorner3;
	}

	@Override
	public void init() {
		super.init();
		// The constructor also runs this; it clears both rope flags so the rope starts unpulled.
		this.ropePulled = false;
		this.ropeReleased = false;
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		sceneController.dispose();
		batch.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(keyTexture);
		SceneUtils.dispose(ropeTexture);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		Gdx.gl.glClear(16384);
		if (world != null) {
			world.update(delta);
		}

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// The stage step is capped at about one thirtieth of a second, so a slow frame does not
		// push actions far ahead.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
		batch.begin();
		stage.draw();
		batch.end();

		// The rope slides down while the device is held in the rope state and back up otherwise.
		if ((getDoorState() == this.stateRopeDown) && (!this.ropeReleased)) {
			// The rope moves one unit per rendered frame, so its speed follows the frame rate;
			// going from 749 down to 207 takes 542 frames.
			if (this.ropeImage.getY() > this.ropeTop) {
				this.ropeImage.setY(this.ropeImage.getY() - 1.0F);
				if (this.ropePulled) {
					this.keyImage.setY(this.ropeImage.getY() - 25.0F);
				}
			} else if (!this.ropePulled) {
				// The latch sound plays once, because ropePulled is set right after and the branch
				// checks it.
				SoundManager.getInstance().playLatch();
				this.ropePulled = true;
			}
		} else if (!this.ropeReleased) {
			if (this.ropeImage.getY() < this.ropeBottom) {
				this.ropeImage.setY(this.ropeImage.getY() + 1.0F);
			} else if (this.ropePulled) {
				// Example: a full climb from 207 ends here after 542 frames, and the key lands at
				// 724, 25 below the rope.
				SoundManager.getInstance().playLatch();
				this.ropeReleased = true;
			}

			if (this.ropePulled) {
				// The key hangs 25 units below the rope; with the rope at 207 the key sits at 182.
				this.keyImage.setY(this.ropeImage.getY() - 25.0F);
			}

		}

		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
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
		this.camera = new OrthographicCamera();
		this.camera.setToOrtho(false, 480.0F, 800.0F);
		this.stage = new Stage(new StretchViewport(480.0F, 800.0F,
				this.camera));
		Gdx.input.setInputProcessor(this.stage);
		// A batch left over from an earlier show() is disposed before it is replaced.
		if (this.batch != null) this.batch.dispose();
		this.batch = new SpriteBatch();
		NumberPanel.getInstance().setup(this.stage, this, this.sceneId);
		this.backgroundTexture = new Texture(
				Gdx.files.internal(this.assetDir + "bg.jpg"));
		this.backgroundImage = new Image(this.backgroundTexture);
		this.backgroundImage.setPosition(0.0F, 800.0F
				- this.backgroundImage.getHeight());
		this.stage.addActor(this.backgroundImage);
		this.doorTexture = new Texture(
				Gdx.files.internal(this.assetDir + "porta.jpg"));
		// Splits the door texture into a left half and a right half; doorRegions feeds the leaf
		// images, the intro and the transition.
		this.doorRegions = TextureRegion.split(this.doorTexture,
				this.doorTexture.getWidth() / 2, this.doorTexture.getHeight())[0];

		for (int i = 0; i < this.doorImages.length; i++) {
			this.doorImages[i] = new Image(new TextureRegionDrawable(
					this.doorRegions[i]));
			if (i == 0) {
				this.doorImages[i].setPosition(119.0F, 327.0F);
				this.doorImages[i].setOrigin(0.0F, 0.0F);
			} else {
				// Leaf 1 sits flush against leaf 0's right edge, with its origin at its own
				// bottom-right corner; leaf 0 keeps its origin at bottom-left.
				this.doorImages[i].setPosition(
						this.doorImages[(i - 1)].getX()
								+ this.doorImages[(i - 1)].getWidth(),
						this.doorImages[(i - 1)].getY());
				this.doorImages[i].setOrigin(this.doorImages[1].getWidth(),
						0.0F);
			}
			this.stage.addActor(this.doorImages[i]);
			this.doorImages[i].addListener(new DoorClickListener2(this, i));
		}
		this.ropeTexture = new Texture(
				Gdx.files.internal(this.assetDir + "corda.png"));
		this.ropeImage = new Image(this.ropeTexture);
		// The rope starts at ropeBottom, so render leaves it still until the rope pose is held.
		this.ropeImage.setPosition(30.0F, 749.0F);
		SceneUtils.setCenterOrigin(this.ropeImage);
		this.stage.addActor(this.ropeImage);
		this.keyTexture = new Texture(
				Gdx.files.internal(this.assetDir + "key.png"));
		this.keyImage = new Image(this.keyTexture);
		this.keyImage.setPosition(21.0F, 185.0F);
		SceneUtils.setCenterOrigin(this.keyImage);
		this.stage.addActor(this.keyImage);
		this.keyImage.addListener(new KeyClickListener(this));
		this.arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		this.arrowImage = new Image(this.arrowTexture);
		this.arrowImage.setPosition(201.0F, 417.0F);
		SceneUtils.setCenterOrigin(this.arrowImage);

		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		sceneController = new TouchTrailEffect(stage, camera, world);
	}
}
