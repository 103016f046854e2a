/*
 * Runs scene 98, a 3 by 3 grid where each tap steps a slot to the next of nine image frames. show
 * loads the textures, places the door halves and shuffled pieces, and gives each slot a
 * PieceClickListener that updates pieceOrder and calls checkSolved. Once every slot shows its own
 * frame, the pieces fade, PuzzleSolvedCallback2 tweens the doors, and ArrowRevealCallback5 calls
 * showArrow.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class PuzzleScene extends GameScreen {
	Image backgroundImage;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;
	Image arrowImage;
	Texture arrowTexture;
	Texture piecesTexture;
	Texture doorTexture;
	TextureRegion[] doorFrames;
	TouchTrailEffect sceneHelper;
	/**
	 * Declared before assetFolder so the initializer below reads 98 and yields data/scene98a/.
	 */
	int sceneNumber = 98;
	String assetFolder = ("data/scene" + this.sceneNumber) + "a/";
	Image[] pieces = new Image[9];
	TextureRegion[] pieceFrames = new TextureRegion[9];
	Image[] doorImages = new Image[2];
	// Frame shown by each slot; the puzzle is solved when slot i shows frame i
	int[] pieceOrder = new int[9];

	public PuzzleScene() {
		init();
	}

	/**
	 * Fills each slot with an independent draw from 0 to 8, so frames may repeat and some may
	 * never be dealt; a fresh Random is built for each slot.
	 */
	private void shufflePieces() {
		for (int i = 0; i < this.pieceOrder.length; i++) {
			this.pieceOrder[i] = new Random().nextInt(9);
		}
	}

	/**
	 * Scans slots until the first whose frame differs from its index; only a full match goes on.
	 * Each piece is then made untouchable so no tap can change the grid. The nine 2.5 s fades play
	 * one after another, 22.5 s in total, before PuzzleSolvedCallback2 fires.
	 */
	final void checkSolved() {
		boolean solved = true;
		int i = 0;
		while (true) {
			if (i >= this.pieceOrder.length) {
				break;
			} else if (this.pieceOrder[i] != i) {
				solved = false;
				break;
			} else {
				i++;
			}
		}
		if (solved) {
			SoundManager.getInstance().playBell();
			ActionSequence sequence = ActionSequence.obtain().sequence();
			for (int i2 = 0; i2 < this.pieces.length; i2++) {
				this.pieces[i2].setTouchable(Touchable.disabled);
				sequence.push(TweenFactory.create(this.pieces[i2], 5, 2.5f).alpha(0.0f).ease(Linear.inOut));
			}
			sequence.end().onComplete(new PuzzleSolvedCallback2(this)).start(this.world);
		}
	}

	/**
	 * The arrow is added at alpha 0 and faded in over 2.0 s. It is clickable at once through
	 * ArrowClickListener23, not only after the fade. It is then tweened toward (0.9, 0.9) and back
	 * to (1, 1), 0.7 s each, repeated via repeat(-1, 0).
	 */
	final void showArrow() {
		this.stage.addActor(this.arrowImage);
		this.arrowImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		ActionSequence.obtain().parallel().push(TweenFactory.create(this.arrowImage, 5, 2.0f).alpha(1.0f).ease(Linear.inOut)).end().onComplete(
			new ArrowFadeInCallback(this)).start(this.world);
		this.arrowImage.addListener(new ArrowClickListener23(this));
		ActionSequence.obtain().sequence().push(TweenFactory.create(this.arrowImage, 3, 0.7f).to(0.9f, 0.9f).ease(Linear.inOut)).push(
			TweenFactory.create(this.arrowImage, 3, 0.7f).to(1.0f, 1.0f).ease(Linear.inOut)).end().repeat(-1, 0.0f).start(this.world);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(this.doorTexture);
		this.sceneHelper.dispose();
		SceneUtils.dispose(this.backgroundTexture);
		SceneUtils.dispose(this.arrowTexture);
		SceneUtils.dispose(this.stage);
		SceneUtils.dispose(this.piecesTexture);
		this.batch.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	/**
	 * Advances the world by the full delta and the stage by at most 1/30 s; the back key returns
	 * to scene -1.
	 */
	@Override
	public void render(float f) {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(16384);
		if (this.world != null) {
			this.world.update(f);
		}
		this.camera.update();
		this.batch.setProjectionMatrix(this.camera.combined);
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

	/**
	 * Builds the scene in a 480 by 800 world stretched to the screen. The stage becomes the input
	 * processor so piece and arrow clicks arrive, and any earlier SpriteBatch is disposed before
	 * it is replaced.
	 */
	@Override
	public void show() {
		this.camera = new OrthographicCamera();
		this.camera.setToOrtho(false, 480.0f, 800.0f);
		this.stage = new Stage(new StretchViewport(480.0f, 800.0f, this.camera));
		Gdx.input.setInputProcessor(this.stage);
		if (this.batch != null) this.batch.dispose();
		this.batch = new SpriteBatch();
		NumberPanel.getInstance().setup(this.stage, this, this.sceneNumber);
		this.backgroundTexture = new Texture(Gdx.files.internal(this.assetFolder + "bg.jpg"));
		this.backgroundImage = new Image(this.backgroundTexture);
		this.backgroundImage.setPosition(0.0f, 800.0f - this.backgroundImage.getHeight());
		this.stage.addActor(this.backgroundImage);
		this.doorTexture = new Texture(Gdx.files.internal(this.assetFolder + "porta.jpg"));
		this.doorFrames = TextureRegion.split(this.doorTexture, this.doorTexture.getWidth() / 2, this.doorTexture.getHeight())[0];
		for (int i = 0; i < this.doorImages.length; i++) {
			this.doorImages[i] = new Image(new TextureRegionDrawable(this.doorFrames[i]));
			// The left half is at (114, 316), anchored at its lower-left corner. The right half is
			// placed at the left half's right edge and anchored at its own lower-right corner.
			if (i == 0) {
				this.doorImages[i].setPosition(114.0f, 316.0f);
				this.doorImages[i].setOrigin(0.0f, 0.0f);
			} else {
				this.doorImages[i].setPosition(this.doorImages[i - 1].getX() + this.doorImages[i - 1].getWidth(), this.doorImages[i - 1].getY());
				this.doorImages[i].setOrigin(this.doorImages[1].getWidth(), 0.0f);
			}
			this.stage.addActor(this.doorImages[i]);
		}
		shufflePieces();
		this.piecesTexture = new Texture(Gdx.files.internal(new StringBuilder(String.valueOf(this.assetFolder)).append("pezzi.png").toString()));
		// pezzi.png is one row of nine equal frames; frame k is the one that solves slot k.
		this.pieceFrames = TextureRegion.split(this.piecesTexture, this.piecesTexture.getWidth() / 9, this.piecesTexture.getHeight())[0];
		// 3x3 grid of pieces
		for (int i2 = 0; i2 < this.pieces.length; i2++) {
			// Slot to grid cell: column i2 % 3, row i2 / 3, with row 0 at the top because y drops
			// 115 per row. Slot 5 is column 2, row 1, placed at (277, 439).
			int i3 = i2 % 3;
			int i4 = i2 / 3;
			this.pieces[i2] = new Image(new TextureRegionDrawable(this.pieceFrames[this.pieceOrder[i2]]));
			this.pieces[i2].setPosition((i3 * 83) + 111, 554 - (i4 * 115));
			this.pieces[i2].addListener(new PieceClickListener(this, i2));
			this.stage.addActor(this.pieces[i2]);
		}
		this.arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		this.arrowImage = new Image(this.arrowTexture);
		this.arrowImage.setPosition(143.0f, 339.0f);
		SceneUtils.setCenterOrigin(this.arrowImage);
		SceneUtils.showLevelIntro(this.stage, this.world, this.sceneNumber, this.doorFrames);
		this.sceneHelper = new TouchTrailEffect(this.stage, this.camera, this.world);
	}
}
