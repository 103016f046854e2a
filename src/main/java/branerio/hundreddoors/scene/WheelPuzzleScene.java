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

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

/**
 * Level 48 scene. Tapping a wheel toggles it between scale 1.0 and 0.8, and wheelToggled keeps
 * each wheel's state.
 */
public class WheelPuzzleScene extends GameScreen {
	/** Batch principale. */
	SpriteBatch batch;
	/** Camera principale. */
	OrthographicCamera camera;
	/** Controllo dell'overlay dedicato agli effetti sul tocco. */
	TouchTrailEffect overlay;
	/** Indice di livello. */
	final int level = 48;
	/** Percorso locale alle risorse usate. */
	final String assetPath = "data/scene" + level + "a/";
	/** Contatore di tocchi. */
	int tapCount = 0;

	/** Texture di supporto per l'elemento di transizione. */
	Texture portaTexture;
	/** Elemento per l'animazione di entrata/uscita. */
	TextureRegion[] portaRegions;
	/** Immagini di porta. */
	Image[] portaImages = new Image[2];

	/** Texture del materiale di background. */
	Texture backgroundTexture;
	/** Image di background. */
	Image backgroundImage;
	/** Texture della freccia. */
	Texture arrowTexture;
	/** Image della freccia. */
	Image arrowImage;

	/** Texture delle ruote. */
	Texture wheelTexture;
	/** Elemento per l'animazione di ruota. */
	TextureRegion[] wheelRegions;
	/** Image delle ruote. */
	Image[] wheelImages = new Image[3];

	/** Texture per l'elemento di controllo. */
	Texture buttonTexture;
	/** Elemento per l'animazione di controllo. */
	TextureRegion[] buttonRegions;
	/** Image di controllo. */
	Image buttonImage;

	/** Stati delle ruote. */
	boolean[] wheelToggled = new boolean[3];

	/** Stati delle ruote nelle varie soluzioni. */
	final boolean[][] solutions = {
			{ true, true, false },
			{ false, true, true },
			{ true, false, true },
			{ true, false, true },
			{ false, true, true },
			{ true, true, false },
	};

	/** Posizioni X delle ruote. */
	final float[] wheelX = { 26.0f, 168.0f, 316.0f };
	/** Posizioni Y delle ruote. */
	final float[] wheelY = { 197.0f, 197.0f, 197.0f };

	/**
	 * Costruttore standard.
	 */
	public WheelPuzzleScene() {
		init();
	}

	/**
	 * Mostra e anima la freccia di uscita.
	 */
	final void animateArrow() {
		// anima la freccia
		stage.addActor(arrowImage);
		// Starts fully transparent, then rises to 1.0 over 2 s. The listener is attached right
		// away, so the arrow reacts during the fade.
		arrowImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		ActionSequence.create().beginParallel()
				.push(TweenFactory.tween(arrowImage, 5, 2.0f)
						.target(1.0f).ease(Linear.inOut)).end()
				.setCallback(new WheelSceneEmptyCallback(this)).start(world);
		arrowImage.addListener(new WheelArrowClickListener2(this));

		// The scale pulse repeats endlessly with no delay, driven by world.
		ActionSequence.create()
				.beginSequence()
				.push(TweenFactory.tween(arrowImage, 3, 0.7f)
						.scale(0.9f, 0.9f).ease(Linear.inOut))
				.push(TweenFactory.tween(arrowImage, 3, 0.7f)
						.scale(1.0f, 1.0f).ease(Linear.inOut)).end()
				.repeat(-1, 0.0f).start(world);
	}

	@Override
	public void init() {
		super.init();

		// Reset on every init so that counting starts from zero.
		tapCount = 0;
	}

	@Override
	public void dispose() {
		super.dispose();

		// rilascia gli elementi caricati
		SceneUtils.dispose(portaTexture);
		// Requires show() to have run first, because overlay and batch are only created there.
		overlay.dispose();
		batch.dispose();

		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);

		// Each texture is released once; the regions and images built from it all share it.
		SceneUtils.dispose(wheelTexture);
		SceneUtils.dispose(buttonTexture);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float dt) {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// If world is null, no tween advances, including wheel toggles and the arrow.
		if (world != null)
			world.update(dt);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// The stage delta is clamped to 1/30 s, so a 0.2 s stall moves actors only 0.033 s. world
		// still receives the unclamped dt.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		// disegna gli elementi
		batch.begin();
		stage.draw();
		batch.end();

		if (Gdx.input.isKeyJustPressed(Keys.BACK))
			SceneManager.getInstance().showScene(this, -1);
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
		// Fixed 480x800 portrait space. StretchViewport fills any screen without keeping the
		// aspect ratio.
		camera.setToOrtho(false, 480, 800);

		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		// setup section
		NumberPanel.getInstance().setup(stage, this, level);

		// sfondo
		backgroundTexture = new Texture(Gdx.files.internal(assetPath
				+ "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Y grows upward, so this aligns the background's top edge with y 800.
		backgroundImage.setPosition(0.0f, 800.0f - backgroundImage.getHeight());
		stage.addActor(backgroundImage);

		// porte
		portaTexture = new Texture(Gdx.files.internal(assetPath + "porta.jpg"));

		// splitta
		portaRegions = TextureRegion.split(portaTexture,
				portaTexture.getWidth() / 2, portaTexture.getHeight())[0];

		// crea le immagini
		for (int i = 0; i < portaImages.length; i++) {
			// porta.jpg is split into two equal halves side by side. Region 0 is the left leaf and
			// region 1 the right leaf.
			portaImages[i] = new Image(new TextureRegionDrawable(portaRegions[i]));
			if (i == 0) {
				portaImages[i].setPosition(119.0f, 327.0f);
				// The left leaf pivots on its left edge, so scaling X to 0 collapses it toward the
				// left.
				portaImages[i].setOrigin(0.0f, 0.0f);
			} else {
				portaImages[i].setPosition(
						portaImages[i - 1].getX() + portaImages[i - 1].getWidth(),
						portaImages[i - 1].getY());
				// The right leaf sits flush against the left one and pivots on its own right edge.
				portaImages[i].setOrigin(portaImages[1].getWidth(), 0.0f);
			}
			// aggiunge l'immagine alla scena
			stage.addActor(portaImages[i]);
		}

		// ruote
		wheelTexture = new Texture(Gdx.files.internal(assetPath + "ruota.png"));

		// splitta
		wheelRegions = TextureRegion.split(wheelTexture,
				wheelTexture.getWidth() / 3, wheelTexture.getHeight())[0];

		// crea le immagini
		for (int i = 0; i < wheelImages.length; i++) {
			// ruota.png holds three equal wheels side by side, so a 600-wide sheet gives 200-wide
			// regions. Wheel i uses region i.
			wheelImages[i] = new Image(new TextureRegionDrawable(wheelRegions[i]));
			wheelImages[i].setPosition(wheelX[i], wheelY[i]);
			SceneUtils.setCenterOrigin(wheelImages[i]);
			// Every show starts untoggled at full scale, so the flag and the image agree.
			wheelToggled[i] = false;
			wheelImages[i].setScale(1.0f);
			// aggiunge l'immagine alla scena
			stage.addActor(wheelImages[i]);
			// The listener keeps index i, so it updates wheelToggled[i] and wheelImages[i]
			// together.
			wheelImages[i].addListener(new WheelToggleListener(this, i));
		}

		// pulsanti
		buttonTexture = new Texture(Gdx.files.internal(assetPath
				+ "pulsanti.png"));

		// splitta
		buttonRegions = TextureRegion.split(buttonTexture,
				buttonTexture.getWidth() / 3, buttonTexture.getHeight())[0];

		// crea le immagini
		buttonImage = new Image(
				new TextureRegionDrawable(buttonRegions[0]));
		// pulsanti.png is split into three frames, but only frame 0 is set here.
		buttonImage.setPosition(24.0f, 478.0f);
		SceneUtils.setCenterOrigin(buttonImage);
		// aggiunge l'immagine alla scena
		stage.addActor(buttonImage);
		buttonImage.addListener(new ButtonClickListener4(this));

		// freccia
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		// Not added to the stage here; animateArrow adds it later.
		arrowImage.setPosition(201.0f, 417.0f);
		SceneUtils.setCenterOrigin(arrowImage);

		SceneUtils.showLevelIntro(stage, world, level, portaRegions);

		// overlay di supporto per l'applicazione degli effetti del tocco
		overlay = new TouchTrailEffect(stage, camera, world);
	}
}
