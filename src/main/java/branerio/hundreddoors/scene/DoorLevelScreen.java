/*
 * Runs an arrow-sorting door level on a 480x800 stage. show builds the background, two door
 * halves, ten draggable arrows in two columns of five and a hidden next button. ArrowDragListener
 * moves an arrow within the column bounds below and calls checkArrowsSolved on release. Once both
 * columns form the required shape, the arrows grow and fade, with DoorOpenCallback2 set as that
 * sequence's callback to shrink the doors; ButtonRevealCallback then calls showNextButton.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class DoorLevelScreen extends GameScreen {
	int level = 68;
	/**
	 * This is built after level is set, so it resolves to "data/scene68a/".
	 */
	String assetPath = "data/scene" + level + "a/";

	// scene border coordinates for arrow dragging
	float leftMaxX = 190;
	/**
	 * Arrows 0-4 use the left pair and 5-9 the right pair; ArrowDragListener only accepts
	 * positions strictly between the two values of a pair.
	 */
	float rightMaxX = 319;
	float leftMinX = 114;
	float rightMinX = 239;

	Image background;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;

	Image nextButton;
	Texture nextButtonTexture;

	Texture doorsTexture;
	TextureRegion[] doorRegions;

	Texture arrowTexture;

	TouchTrailEffect overlay;



	Image[] doorImages = new Image[2];
	Image[] arrows = new Image[10];
	/**
	 * Row heights from top to bottom, shared by both columns, so arrows i and i+5 both sit at
	 * arrowY[i].
	 */
	float[] arrowY = new float[] { 595, 531, 469, 407, 346 };


	public DoorLevelScreen() {
		init();
	}


	/**
	 * Check if both sets of arrows are properly solved. If so, trigger the
	 * door opening animation.
	 */
	final void checkArrowsSolved() {
		// The left column must rise to a peak at arrow 2 and then fall, e.g. x values
		// 120,140,180,150,130. The comparisons are strict, so equal x values fail, and the
		// starting layout is never solved.
		boolean leftSolved = arrows[0].getX() < arrows[1].getX()
				&& arrows[1].getX() < arrows[2].getX()
				&& arrows[2].getX() > arrows[3].getX()
				&& arrows[3].getX() > arrows[4].getX();
		// The right column is the mirror: x falls to its lowest at arrow 7, then rises again.
		boolean rightSolved = arrows[5].getX() > arrows[6].getX()
				&& arrows[6].getX() > arrows[7].getX()
				&& arrows[7].getX() < arrows[8].getX()
				&& arrows[8].getX() < arrows[9].getX();

		if (leftSolved && rightSolved) {
			SoundManager.getInstance().playBell();
			ActionSequence seq = ActionSequence.create().sequence();

			for (int i = 0; i < arrows.length; i++) {
				seq.add(TweenFactory.create(arrows[i], 3, 2)
						.scale(15, 15).ease(Linear.inOut));
				seq.add(TweenFactory.create(arrows[i], 5, 2)
						.alpha(0).ease(Linear.inOut));
				// Disabled so no later drag can move an arrow or rerun this check during the
				// animation.
				arrows[i].setTouchable(Touchable.disabled);
			}

			seq.build().setCallback(new DoorOpenCallback2(this)).start(world);
		}
	}


	final void showNextButton() {
		stage.addActor(nextButton);
		nextButton.setColor(1, 1, 1, 0);

		ActionSequence.create().parallel()
				.add(TweenFactory.create(nextButton, 5, 2)
						.alpha(1).ease(Linear.inOut)).build()
				.setCallback(new NoopCallback3(this)).start(world);

		nextButton.addListener(new NextLevelClickListener4(this));

		// This looping pulse down to 0.9 scale and back is kept separate from the one-shot fade-in
		// above.
		ActionSequence.create().sequence()
				.add(TweenFactory.create(nextButton, 3, 0.7f)
						.scale(0.9f, 0.9f).ease(Linear.inOut))
				.add(TweenFactory.create(nextButton, 3, 0.7f)
						.scale(1, 1).ease(Linear.inOut)).build()
				.repeat(-1, 0).start(world);

	}


	@Override
	public void init() {
		super.init();
	}


	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorsTexture);
		overlay.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(nextButtonTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(arrowTexture);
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
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (world != null)
			world.update(delta);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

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
		// the scene is 480x800 pixels
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, level);

		// scene stage
		backgroundTexture = new Texture(Gdx.files.internal(assetPath + "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		// doors
		doorsTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));
		// Splits the door texture into left and right halves of equal width, taken from its single
		// row.
		doorRegions = TextureRegion.split(
				doorsTexture,
				doorsTexture.getWidth() / 2,
				doorsTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			// Door 0 is fixed at (114, 316) with its origin on its left edge. Door 1 follows
			// directly to its right with its origin on its right edge, so a zero x scale shrinks
			// each half toward its outer side.
			if (i == 0) {
				doorImages[i].setPosition(114, 316);
				doorImages[i].setOrigin(0, 0);
			}
			else {
				doorImages[i].setPosition(doorImages[i - 1].getX()
						+ doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}

		arrowTexture = new Texture(Gdx.files.internal(assetPath + "freccia.png"));
		for (int i = 0; i < arrows.length; i++) {
			TextureRegion region = new TextureRegion(arrowTexture);
			if (i < 5) {
				// Left-column arrows use a horizontally flipped copy of the texture, so they face
				// the other way.
				region.flip(true, false);
			}
			arrows[i] = new ArrowImage2(this, region, i);
			if (i < 5) {
				// Left arrows start at leftMinX and right arrows at rightMaxX; the drag listener's
				// open bounds never accept these values again.
				arrows[i].setPosition(leftMinX, arrowY[i]);
			}
			else {
				arrows[i].setPosition(rightMaxX, arrowY[i - 5]);
			}

			SceneUtils.setCenterOrigin(arrows[i]);
			stage.addActor(arrows[i]);
		}

		nextButtonTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		nextButton = new Image(nextButtonTexture);
		nextButton.setPosition(143, 339);
		SceneUtils.setCenterOrigin(nextButton);

		SceneUtils.showLevelIntro(stage, world, level, doorRegions);

		overlay = new TouchTrailEffect(stage, camera, world);
	}

}
