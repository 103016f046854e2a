/*
 * Scene 94 is a row of six letter tiles that must be reordered by two rotations until the order
 * matches one of two solutions. currentOrder maps each slot to the letterImages index shown there.
 * LetterClickListener2 animates a rotation, then a rotate callback permutes currentOrder and calls
 * checkLetters. On a match the letters grow and fade, DoorOpenCallback5 opens the doors, and
 * IntroStartCallback calls showArrow. Clicking the arrow moves to the next scene through
 * LetterNextLevelListener.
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
import com.badlogic.gdx.utils.viewport.Viewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class LetterPuzzleScreen extends GameScreen {
	int sceneNumber = 94;
	/**
	 * Computed once during field initialisation as "data/scene94a/", so reassigning sceneNumber
	 * later does not change it.
	 */
	String assetDir = "data/scene" + sceneNumber + "a/";
	OrthographicCamera camera;
	Texture bgTexture;
	Image bgImage;
	Texture portaTexture;
	TextureRegion[] portaRegions;
	Image[] letterImages = new Image[6];
	Image[] doorImages = new Image[2];
	Texture lettersTexture;
	TextureRegion[] letterRegions;
	Texture arrowTexture;
	Image arrowImage;
	SpriteBatch batch;
	TouchTrailEffect hud;
	int startX = 24;
	int startY = 748;
	/**
	 * Slot → image index. show() sets it to 0..5, and only the rotate callbacks permute it
	 * afterwards.
	 */
	int[] currentOrder = new int[6];
	int spacing = 80;
	/**
	 * Slot x coordinates 24, 104, 184, 264, 344, 424, from startX plus 80 per slot. They are fixed
	 * at construction, so later edits to startX or spacing do not move the slots.
	 */
	int xPositions[] = { startX + (spacing * 0), startX + (spacing * 1), startX + (spacing * 2), startX + (spacing * 3), startX + (spacing * 4), startX + (spacing * 5) };
	int yPositions[] = { startY, startY, startY, startY, startY, startY };
	/**
	 * Because image i shows region initialOrder[i], this order displays regions 0,1,2,3,4,5 from
	 * left to right.
	 */
	int[] targetOrderA = new int[] { 2, 0, 1, 3, 4, 5 };
	/**
	 * The second accepted order displays regions 0,5,2,3,4,1 from left to right.
	 */
	int[] targetOrderB = new int[] { 2, 5, 1, 3, 4, 0 };
	/**
	 * Region shown by each image: image 0 shows region 1, image 1 shows region 0, and the rest
	 * show their own index.
	 */
	int[] initialOrder = new int[] { 1, 2, 0, 3, 4, 5 };
	/**
	 * Vertical offsets of the carry path for the slot-0 rotation (52) and the slot-5 rotation
	 * (82).
	 */
	int liftOffset = 52;
	int liftOffset2 = 82;
	/**
	 * True while a rotation animation runs. It is set in LetterClickListener2 and cleared by the
	 * rotate callbacks after checkLetters.
	 */
	boolean busy = false;

	public LetterPuzzleScreen() {
		init();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		// Update
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Tween sequences are started on world, so updating it advances them; this step is skipped
		// while world is null.
		if (world != null) {
			world.update(delta);
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Uses the frame delta capped at 1/30 s, so a long frame advances actors by at most about
		// 0.033 s.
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
		int virtualWidth = 480;
		int virtualHeight = 800;
		camera.setToOrtho(false, virtualWidth, virtualHeight);
		Viewport viewport = new StretchViewport(virtualWidth, virtualHeight, camera);
		stage = new Stage(viewport);
		Gdx.input.setInputProcessor(stage);
		// show() can run more than once, so the previous batch is disposed before a new one
		// replaces it.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		// setup number panel
		NumberPanel.getInstance().setup(stage, this, sceneNumber);
		// setup bg
		bgTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		bgImage = new Image(bgTexture);
		// Aligns the background's top edge with the top of the 800-unit view.
		bgImage.setPosition(0, virtualHeight - bgImage.getHeight());
		stage.addActor(bgImage);
		// setup porte
		portaTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Splitting into two equal columns and taking row 0 yields [left door, right door].
		portaRegions = TextureRegion.split(portaTexture, portaTexture.getWidth() / 2, portaTexture.getHeight())[0];
		for (int i = 0; i < doorImages.length; i++) {
			doorImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(114, 316);
				doorImages[i].setOrigin(0, 0);
			} else {
				// The right door sits flush against the left one and scales about its own right
				// edge, so shrinking both to width 0 opens them outward.
				doorImages[i].setPosition(doorImages[i - 1].getX() + doorImages[i - 1].getWidth(), doorImages[i - 1].getY());
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}
		// setup letters
		lettersTexture = new Texture(Gdx.files.internal(assetDir + "lettere.png"));
		// lettere.png is cut into six equal-width regions in one row.
		letterRegions = TextureRegion.split(lettersTexture, lettersTexture.getWidth() / 6, lettersTexture.getHeight())[0];
		for (int i = 0; i < letterImages.length; i++) {
			// Slots start identity-mapped, so the screen first shows regions 1,0,2,3,4,5.
			currentOrder[i] = i;
			letterImages[i] = new Image(new TextureRegionDrawable(letterRegions[initialOrder[i]]));
			letterImages[i].setPosition(xPositions[i], yPositions[i]);
			SceneUtils.setCenterOrigin(letterImages[i]);
			stage.addActor(letterImages[i]);
			// listener for rotations
			letterImages[i].addListener(new LetterClickListener2(this, i));
		}
		// setup arrow
		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrowImage = new Image(arrowTexture);
		// The arrow is prepared here but joins the stage only in showArrow.
		arrowImage.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrowImage);
		SceneUtils.showLevelIntro(stage, world, sceneNumber, portaRegions);
		// setup hud
		hud = new TouchTrailEffect(stage, camera, world);
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(portaTexture);
		hud.dispose();
		SceneUtils.dispose(bgTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(lettersTexture);
		batch.dispose();
	}

	@Override
	public void init() {
		// Resets busy so a screen reused after an interrupted rotation does not stay locked.
		busy = false;
		super.init();
	}

	// check if puzzle is solved
	final void checkLetters() {
		// The first pass compares against targetOrderA without breaking. The second pass runs only
		// if the first fails and stops at the first mismatch.
		boolean check = true;
		for (int i = 0; i < currentOrder.length; i++) {
			if (currentOrder[i] != targetOrderA[i]) {
				check = false;
			}
		}
		// check against the second solution
		if (!check) {
			check = true;
			for (int j = 0; j < currentOrder.length; j++) {
				if (currentOrder[j] != targetOrderB[j]) {
					check = false;
					break;
				}
			}
		}
		// On a match, each letter gets a 2 s scale to 15× and a 2 s fade to alpha 0, all added to
		// one sequence.
		if (check) {
			SoundManager.getInstance().playBell();
			ActionSequence sequence = ActionSequence.create().then();
			for (int i = 0; i < letterImages.length; i++) {
				// tween type 3 scales, type 5 fades
				sequence.add(TweenFactory.tween(letterImages[i], 3, 2f).target(15, 15).ease(Linear.inOut));
				sequence.add(TweenFactory.tween(letterImages[i], 5, 2f).alpha(0).ease(Linear.inOut));
				// Disabled immediately, because busy is cleared right after this check and would
				// otherwise allow a rotation on the solved board.
				letterImages[i].setTouchable(Touchable.disabled);
			}
			// When the grow-and-fade sequence finishes, DoorOpenCallback5 opens the doors.
			sequence.end().onComplete(new DoorOpenCallback5(this)).start(world);
		}
	}

	// show final arrow to next level and listen for events
	final void showArrow() {
		stage.addActor(arrowImage);
		// The arrow starts fully transparent and fades to alpha 1 over 2 s.
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence.create().parallel().add(TweenFactory.tween(arrowImage, 5, 2f).alpha(1).ease(Linear.inOut)).end().onComplete(new NoOpLetterCallback(this)).start(world);
		// Clicks are accepted at once, even while the arrow is still fading in.
		arrowImage.addListener(new LetterNextLevelListener(this));
		// Endless pulse: scale to 0.9 over 0.7 s, back to 1 over 0.7 s, with no delay between
		// loops.
		ActionSequence.create().sequence().add(TweenFactory.tween(arrowImage, 3, 0.7f).target(0.9f, 0.9f).ease(Linear.inOut)).add(TweenFactory.tween(arrowImage, 3, 0.7f).target(1, 1).ease(Linear.inOut)).end().repeat(-1, 0.0f).start(world);
	}

}
