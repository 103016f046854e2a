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

import java.util.Random;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

/**
 * Scene 72: sixteen pieces around the doors, each starting at a random
 * quarter turn and turned a quarter further per tap. When all of them face
 * their required direction, they vanish and the doors open.
 */
public class ObjectPuzzleScene extends GameScreen {
	/** Number of this scene. */
	int sceneId;
	/** Prefix of folder where the assets of this scene are. */
	String assetPrefix;

	/** Graphic elements of the scene. */
	SpriteBatch batch;
	OrthographicCamera camera;

	Image backgroundImage;
	Texture backgroundTexture;

	Image arrowImage;
	Texture arrowTexture;

	Texture objectsTexture;
	TextureRegion[] objectRegions;
	Image[] objectImages;
	float[] objectXs;
	float[] objectYs;
	/** Required quarter turns of each piece, modulo 4. */
	int[] solutions;
	/** Quarter turns applied so far to each piece. */
	int[] rotations;
	/** Region index used for the look of each piece. */
	int[] objectTypes;

	Texture doorsTexture;
	TextureRegion[] doorRegions;
	Image[] doorImages;

	TouchTrailEffect hud;

	/**
	 * Sets up the fixed layout and the look of each piece.
	 */
	public ObjectPuzzleScene() {
		super();

		sceneId = 72;
		assetPrefix = "data/scene" + sceneId + "a/";

		doorImages = new Image[2];
		objectImages = new Image[16];
		// Positions run up the left side, across the top, then down the right. Both arrays need 16
		// entries, one per piece.
		objectXs = new float[]{
			13, 13, 13, 13, 13, 13,
			86, 165, 259, 347,
			405, 405, 405, 405, 405, 405
		};
		objectYs = new float[]{
			323, 392, 460, 528, 593, 655,
			703, 703, 703, 703,
			655, 593, 528, 460, 392, 323
		};
		// Every entry is left at 0, so a piece is solved when its quarter turns are a multiple of
		// 4.
		solutions = new int[16];
		rotations = new int[16];
		// Each value indexes one of the three regions cut from the pieces image, so it must stay
		// in 0..2.
		objectTypes = new int[]{0, 1, 2, 0, 1, 2, 0, 1, 0, 1, 2, 0, 1, 2, 0, 1};

		init();
	}

	/**
	 * Fades in the arrow, makes it lead to the next scene when clicked
	 * and lets it pulse.
	 */
	final void revealArrow() {
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		Timeline.createSequence().
		beginSequence().
		push(Tween.to(arrowImage, 5, 2).target(1).ease(Linear.inOut)).
		end().
		setCallback(new ObjectNoOpListener(this)).
		start(world);

		// The listener is added only here, so the arrow cannot lead on before the doors are open.
		arrowImage.addListener(new ObjectArrowClickListener(this));

		// Pulses between 0.9 and 1, taking 0.7 s each way and 1.4 s per cycle.
		Timeline.createSequence().
		beginSequence().
		push(Tween.to(arrowImage, 3, 0.7f).targets(0.9f, 0.9f).ease(Linear.inOut)).
		push(Tween.to(arrowImage, 3, 0.7f).targets(1f, 1f).ease(Linear.inOut)).
		end().
		repeat(-1, 0f).
		start(world);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void dispose() {
		super.dispose();
		// Images do not own their textures, so each texture is released here.
		SceneUtils.dispose(doorsTexture);
		hud.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(objectsTexture);
		batch.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor (0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (world != null) {
			world.update(delta);
		}

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Capped at 1/30 s so one long frame cannot jump stage actions far ahead.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();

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
		camera = new OrthographicCamera();
		// This is a fixed 480x800 world that the StretchViewport stretches to any screen.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));

		// Without this the piece and arrow listeners never fire.
		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, sceneId);

		//BACKGROUND
		backgroundTexture = new Texture(Gdx.files.internal(assetPrefix + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Aligns the image top with the world top: a 700-high image goes at y 100.
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());

		stage.addActor(backgroundImage);

		//Doors
		doorsTexture = new Texture(Gdx.files.internal(assetPrefix + "porta.jpg"));
		doorRegions = TextureRegion.split(doorsTexture, doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(114, 316);
				// Scaling and rotation pivot on the origin: the left door on its left edge, the
				// right door on its right edge.
				doorImages[i].setOrigin(0, 0);
			} else {
				doorImages[i].setPosition(
					doorImages[i - 1].getX() + doorImages[i - 1].getWidth(),
					doorImages[i - 1].getY()
				);
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}

		//VARIOUS DEVICES
		objectsTexture = new Texture(Gdx.files.internal(assetPrefix + "oggetti.png"));
		// Three equal-width regions side by side. [0] is the only row.
		objectRegions = TextureRegion.split(objectsTexture, objectsTexture.getWidth() / 3, objectsTexture.getHeight())[0];
		for (int i = 0; i < objectImages.length; i++) {
			objectImages[i] = new Image(new TextureRegionDrawable(objectRegions[objectTypes[i]]));
			objectImages[i].setPosition(objectXs[i], objectYs[i]);
			SceneUtils.setCenterOrigin(objectImages[i]);
			stage.addActor(objectImages[i]);

			// Each piece starts at a random 0 to 3 quarter turns, chosen anew on every show.
			rotations[i] = new Random().nextInt(4);
			// Integer degrees: 3 quarter turns give 3 * 360 / 4 = 270.
			objectImages[i].setRotation(rotations[i] * 360 / 4);

			objectImages[i].addListener(new ObjectClickListener(this, i));
		}


		//ARROW leading to the next scene, added to the stage once the doors are open
		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrowImage);

		//HUD and related
		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		hud = new TouchTrailEffect(stage, camera, world);
	}

}
