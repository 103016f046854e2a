/*
 * Runs a symbol-matching level in which twelve clickable symbols in a grid sit in front of a
 * two-leaf door and start on random frames. Each click advances one slot to its next frame.
 * checkSolved needs every slot to show the frame with its own index; the symbols then fade,
 * SymbolOpenCallback opens the doors, and SymbolArrowCallback calls showArrow, whose arrow leads
 * to the next scene. show builds the camera, batch, stage and actors, and must run before render
 * or dispose use them.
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

import java.util.Random;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class SymbolDoorScene extends GameScreen {
	OrthographicCamera camera;

	TouchTrailEffect hud;

	SpriteBatch batch;

	Texture backgroundTexture, arrowTexture;

	Image backgroundImage, arrow;

	Texture doorTexture;

	Texture symbolsTexture;

	/**
	 * The array set here is replaced in show by slices of the strip image; the values in
	 * symbolStates index into it.
	 */
	TextureRegion[] symbolFrames = new TextureRegion[12];

	TextureRegion doorFrames[];

	/**
	 * symbols[i] displays frame symbolStates[i], so these two arrays stay parallel.
	 */
	Image symbols[] = new Image[12];

	Image doors[] = new Image[2];

	/**
	 * Also selects the asset folder, and plus one it gives the scene that the arrow click
	 * requests.
	 */
	int sceneId = 25;

	/**
	 * Built from sceneId during field initialisation, so it must stay declared after sceneId; here
	 * it resolves to data/scene25a/.
	 */
	String assetDir = "data/scene" + sceneId + "a/";

	int symbolStates[] = new int[12];

	public SymbolDoorScene() {
		init();
	}

	/**
	 * Picks each slot's frame from 0 to 11 independently, so several slots can start on the same
	 * frame.
	 */
	private void randomizeSymbols() {
		for (int i = 0; i < symbolStates.length; i++) {
			symbolStates[i] = new Random().nextInt(12);
		}
	}

	/**
	 * Any mismatch leaves the scene unchanged; for example, states 0, 1, …, 10, 0 fail at slot 11.
	 */
	final void checkSolved() {
		boolean solved = true;

		// solved when every slot shows the symbol frame with its own index
		for (int i = 0; i < symbolStates.length; i++) {
			if (symbolStates[i] != i) {
				solved = false;
				break;
			}
		}
		if (solved) {
			SoundManager.getInstance().playBell();
			ActionSequence seq = ActionSequence.create().beginSequence();
			for (int i = 0; i < symbols.length; i++) {
				// Disabling touch keeps clicks during the fade from changing symbols.
				symbols[i].setTouchable(Touchable.disabled);
				seq.push(TweenFactory.to(symbols[i], 5, 2.5f)
						.alpha(0).ease(Linear.inOut));
			}
			// The chain continues in SymbolOpenCallback, which opens the door leaves.
			seq.end().setCallback(new SymbolOpenCallback(this)).start(world);
		}
	}

	/**
	 * Adds the arrow fully transparent and fades it in. It then attaches the listener that leads
	 * to the next scene and starts a pulse between scale 0.9 and 1. The arrow only becomes
	 * clickable here, after the doors have opened.
	 */
	final void showArrow() {
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);
		ActionSequence seq2 = ActionSequence.create().beginParallel();
		seq2.push(TweenFactory
				.to(arrow, 5, 2).alpha(1)
				.ease(Linear.inOut));
		seq2.end().setCallback(new SymbolNoopCallback(this)).start(world);
		arrow.addListener(new SymbolArrowClickListener(this));
		ActionSequence seq = ActionSequence.create().beginSequence();
		seq.push(TweenFactory
				.to(arrow, 3, 0.7f).scaleTo(0.9f, 0.9f)
				.ease(Linear.inOut));
		seq.push(TweenFactory
				.to(arrow, 3, 0.7f).scaleTo(1, 1)
				.ease(Linear.inOut));
		seq.end().repeat(-1, 0).start(world);
	}

	@Override
	public void init() {
		super.init();
	}

	/**
	 * Releases each texture made in show, along with the stage and batch; hud and batch are only
	 * created in show, so show must have run first.
	 */
	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		hud.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(symbolsTexture);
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

		// Actors advance by at most 1/30 s per frame, so a 0.1 s hitch moves them only about 0.033
		// s, while world still gets the full delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();
		// The back key asks the scene manager for scene -1 rather than for the next level.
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
		// Sets up a 480 by 800 world with y pointing up; the stretch viewport scales it to the
		// screen, so every position below is in these units.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		// If show runs again, the previous batch is released before a new one is made.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, sceneId);
		// create the background
		backgroundTexture = new Texture(Gdx.files.internal(assetDir
				+ "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Puts the image's top edge at the top of the 800-unit world.
		backgroundImage.setPosition(0, 800 - backgroundImage.getHeight());
		stage.addActor(backgroundImage);

		// create the door
		doorTexture = new Texture(Gdx.files.internal(assetDir
				+ "porta.jpg"));
		// Splits the door picture into a left and a right half. Row 0 holds both leaves, which are
		// also passed to the intro and transition helpers.
		doorFrames = TextureRegion.split(doorTexture,
				doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorFrames[i]));
			// The left leaf pivots on its left edge. The right leaf, placed flush against it,
			// pivots on its right edge, so when both widths are scaled to 0 each leaf collapses
			// toward its outer side.
			if (i == 0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(
						doors[i - 1].getX() + doors[i - 1].getWidth(),
						doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}
			stage.addActor(doors[i]);
		}

		// set up the symbols in a 3-column grid
		randomizeSymbols();
		symbolsTexture = new Texture(Gdx.files.internal(assetDir
				+ "segni.png"));
		// Cuts the strip into slices one twelfth of its width, giving the frames that symbolStates
		// indexes.
		symbolFrames = TextureRegion.split(symbolsTexture,
				symbolsTexture.getWidth() / 12, symbolsTexture.getHeight())[0];
		for (int i = 0; i < symbols.length; i++) {
			// Lays the symbols out in three columns 82 units apart and four rows 88 apart,
			// starting at (118, 586). For example, i = 7 gives col 1, row 2 and the position (200,
			// 410).
			int col = i % 3;
			int row = i / 3;
			symbols[i] = new Image(new TextureRegionDrawable(symbolFrames[symbolStates[i]]));
			symbols[i].setPosition(118 + col * 82, 586 - row * 88);
			symbols[i].addListener(new SymbolClickListener(this, i));
			stage.addActor(symbols[i]);
		}

		// create the arrow
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);

		// setup other stuff
		SceneUtils.showLevelIntro(stage, world, sceneId, doorFrames);
		hud = new TouchTrailEffect(stage, camera, world);
	}
}
