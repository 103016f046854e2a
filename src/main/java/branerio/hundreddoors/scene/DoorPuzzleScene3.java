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
import branerio.hundreddoors.easing.Linear;

/**
 * Level 47 scene. Eight draggable pieces snap onto fixed slots in index order. The padlock opens
 * the doors only when NumberPanel state 0 is 2.
 */
public class DoorPuzzleScene3 extends GameScreen {
	/** Batch principale. */
	SpriteBatch batch;
	/** Camera principale. */
	OrthographicCamera camera;
	/** Controllo dell'overlay dedicato agli effetti sul tocco. */
	TouchTrailEffect overlay;
	/** Indice di livello. */
	final int level = 47;
	/** Percorso locale alle risorse usate. */
	final String assetPath = "data/scene" + level + "a/";

	/** Texture di supporto per l'elemento di transizione. */
	Texture portaTexture;
	/** Elemento per l'animazione di entrata/uscita. */
	TextureRegion[] portaRegions;
	/** Immagine di porta. */
	Image[] portaImages = new Image[2];

	/** Texture della luce. */
	Texture lightTexture;
	/** Immagine di luce. */
	Image lightImage;

	/** Texture del lucchetto. */
	Texture lucchettoTexture;
	/** Immagine di lucchetto. */
	Image lucchettoImage;

	/** Texture della chiave interna. */
	Texture lockTexture;
	/** Immagine della chiave interna. */
	Image lockImage;

	/** Texture di sfondo. */
	Texture backgroundTexture;
	/** Immagine di sfondo. */
	Image backgroundImage;

	/** Texture della freccia. */
	Texture arrowTexture;
	/** Immagine della freccia. */
	Image arrowImage;

	/** Coordinate X iniziali delle porte. */
	final int[] slotMaxX = new int[] { 0, 0, 0, 0, 378, 378, 378, 378 };
	/** Coordinate Y iniziali delle porte. */
	final int[] slotMaxY = new int[] { 384, 384, 384, 384, 384, 384, 384, 384 };

	/** Coordinate X dei punti di stop delle porte. */
	final int[] slotX = new int[] { 138, 226, 144, 226, 186, 223, 169, 206 };
	/** Coordinate Y dei punti di stop delle porte. */
	final int[] slotY = new int[] { 270, 376, 376, 486, 486, 617, 617, 713 };

	/** Tolleranza delle porte. */
	int tolerance = 30;

	/** Texture delle porte. */
	Texture[] doorTextures = new Texture[9];
	/** Immagini delle porte. */
	Image[] doorImages = new Image[9];

	/** Numero di porte sistemate. */
	int openedCount = 0;

	/**
	 * Costruttore standard.
	 */
	public DoorPuzzleScene3() {
		super();
		init();
	}

	/** Verifica se la porta indicata e' abbastanza vicina al suo punto di stop. */
	final boolean isNearSlot(int i) {
		// The slot arrays use i-1 because piece 0 is fixed, so valid i is 1 to 8. The box is
		// inclusive and tests the bottom-left corner: with slotX 138 and tolerance 30, any X from
		// 108 to 168 passes.
		if (doorImages[i].getX() > slotX[i - 1] + tolerance
				|| doorImages[i].getX() < slotX[i - 1] - tolerance
				|| doorImages[i].getY() > slotY[i - 1] + tolerance
				|| doorImages[i].getY() < slotY[i - 1] - tolerance) {
			return false;
		}
		return true;
	}

	final void animateArrow() {
		// anima la freccia di completamento
		stage.addActor(arrowImage);
		// Starts fully transparent, then the first tween rises to 1.0 over 2 s. The listener is
		// attached at once, so the arrow reacts during the fade.
		arrowImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		ActionSequence.create().beginParallel()
				.push(TweenFactory.tween(arrowImage, 5, 2.0f)
						.target(1.0f).ease(Linear.inOut)).end()
				.setCallback(new DoorSceneEmptyCallback(this)).start(world);
		arrowImage.addListener(new ArrowClickListener9(this));

		// The scale pulse repeats endlessly with no delay between cycles, driven by world rather
		// than the stage.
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

		// Reset so that placement starts again from piece 1.
		openedCount = 0;
	}

	@Override
	public void dispose() {
		super.dispose();

		// rilascia gli elementi caricati
		SceneUtils.dispose(portaTexture);
		// Requires show() to have run first, because overlay is only created there.
		overlay.dispose();

		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		batch.dispose();

		SceneUtils.dispose(stage);

		SceneUtils.dispose(lightTexture);
		SceneUtils.dispose(lockTexture);
		SceneUtils.dispose(lucchettoTexture);

		// rilascia le texture delle porte
		for (Texture tr : doorTextures)
			SceneUtils.dispose(tr);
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

		// If world is null, no tween advances, including the door and arrow animations.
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
		// All listeners below receive input only through this stage.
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

		// luce
		lightTexture = new Texture(Gdx.files.internal(assetPath + "luce.png"));
		lightImage = new Image(lightTexture);
		lightImage.setPosition(-238.0f, -135.0f);
		SceneUtils.setCenterOrigin(lightImage);
		stage.addActor(lightImage);
		// Disabled so taps pass through the light to the actors beneath it.
		lightImage.setTouchable(Touchable.disabled);

		ActionSequence.create().beginParallel()
				.push(TweenFactory.tween(lightImage, 4, 10.0f)
						.target(360.0f).ease(Linear.inOut)).end()
				.repeat(-1, 0.0f).start(world);

		// chiave interna
		lockTexture = new Texture(Gdx.files.internal(assetPath + "key.png"));
		lockImage = new Image(lockTexture);
		lockImage.setPosition(203.0f, 208.0f);
		SceneUtils.setCenterOrigin(lockImage);
		stage.addActor(lockImage);
		SceneUtils.addDoorListener(lockImage, 0);

		// lucchetto
		lucchettoTexture = new Texture(Gdx.files.internal(assetPath
				+ "lucchetto.png"));
		lucchettoImage = new Image(lucchettoTexture);
		lucchettoImage.setPosition(185.0f, 401.0f);
		SceneUtils.setCenterOrigin(lucchettoImage);
		stage.addActor(lucchettoImage);
		lucchettoImage.addListener(new LockClickListener(this));

		// porte
		for (int i = 0; i < doorImages.length; i++) {
			doorTextures[i] = new Texture(Gdx.files.internal(assetPath + i
					+ ".png"));
			// Piece 0 is a plain Image. It cannot be dragged, never snaps and never counts toward
			// openedCount.
			if (i == 0) {
				doorImages[i] = new Image(doorTextures[i]);
				doorImages[i].setPosition(110.0f, 191.0f);
			} else {
				doorImages[i] = new DoorImage2(this, doorTextures[i], i);
				// Start positions: pieces 1-4 at x 0, pieces 5-8 at x 378, all at y 384.
				doorImages[i].setPosition(slotMaxX[i - 1], slotMaxY[i - 1]);
				SceneUtils.setCenterOrigin(doorImages[i]);
			}
			stage.addActor(doorImages[i]);
		}

		// inizializza la freccia di completamento
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		// Not added to the stage here; animateArrow adds it once the doors have opened.
		arrowImage.setPosition(201.0f, 417.0f);
		SceneUtils.setCenterOrigin(arrowImage);

		SceneUtils.showLevelIntro(stage, world, level, portaRegions);

		// overlay di supporto per l'applicazione degli effetti del tocco
		overlay = new TouchTrailEffect(stage, camera, world);
	}
}
