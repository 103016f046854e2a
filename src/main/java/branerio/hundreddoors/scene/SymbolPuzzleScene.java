package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.FontManager;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

/**
 * Stanza con 4 etichette da impostare con il simbolo corretto
 * fra le 4 operazioni possibili
 */
public class SymbolPuzzleScene extends GameScreen {
	/** ID della stanza. Con questo sapremo quali "pezzi" prendere */
	int sceneId = 85;
	/** La quale directory dovrà cercare i vari "pezzi" di questa stanza */
	String assetDir = "data/scene" + sceneId + "a/";
	/** Immagine di sfondo */
	Texture backgroundTexture;
	Image background;
	/** Le porte */
	Texture doorsTexture;
	Image[] doors = new Image[2];
	/** Texture della pezza */
	Texture patchTexture;
	Image patch;
	/** La sporcizia */
	Texture dirtTexture;
	Image dirt;
	/** Passate rimanenti per spazzar via la sporcizia */
	int dirtLeft = 10;

	/** Freccia un cui click porta al livello successivo */
	Image arrow;
	Texture arrowTexture;

	/** Disegnatore */
	SpriteBatch batch;

	/** Telecamera 2D */
	OrthographicCamera camera;

	/** Overlay HUD */
	TouchTrailEffect overlay;

	/** Etichette con gli operatori */
	Label[] labels = new Label[4];
	/**
	 * Cycle order for every label. symbolIndex and solution hold indexes into this array, so
	 * reordering it changes the answer.
	 */
	String[] operators = { "-", "/", "+", "x" };
	/** Operatore attualmente mostrato da ogni etichetta */
	int[] symbolIndex = new int[4];
	float[] labelX = { 134f, 314f, 134f, 314f };
	float[] labelY = { 541f, 541f, 428f, 428f };
	/** Combinazione di operatori che apre le porte */
	int[] solution = { 2, 3, 3, 0 };
	TextureRegion[] doorRegions;

	public SymbolPuzzleScene() {
		init();
	}

	/** Pulisce lo sporco */
	final void wipeDirt() {
		// A fling counts only while panel state 0 equals 2; otherwise nothing changes. Opacity is
		// dirtLeft tenths: after 3 wipes it is 0.7, and the tenth wipe removes the dirt.
		if (NumberPanel.getInstance().getState(0) == 2) {
			SoundManager.getInstance().playBlow();
			dirtLeft--;
			if (dirtLeft == 0) {
				dirt.remove();
			} else {
				dirt.setColor(1, 1, 1, dirtLeft * 0.1f);
			}
		}
	}
	
	/** Mostra la freccia */
	final void showArrow(){
		//Mostriamo l'attore con una transizione di 2 sec
		stage.addActor(arrow);
		// Zero alpha makes the 2-second tween a fade-in. The arrow joins the stage only here,
		// after the doors have opened.
		arrow.setColor(1, 1, 1, 0);

		ActionSequence arrowSequence = ActionSequence
				.obtain()
				.parallel()
				.add(TweenFactory.create(arrow,
						5, 2.0f)
						.target(1).ease(Linear.inOut))
				.end();
		arrowSequence.onComplete(new SymbolEmptyCallback(this));
		arrowSequence.start(world);
		// Listener di uscita
		arrow.addListener(new NextLevelClickListener6(this));
		
		// Freccia d'uscita
		// Pulses between 0.9 and full scale, 0.7 s per tween, alongside the fade-in on the same
		// world.
		ActionSequence arrowAnimation = ActionSequence
				.obtain()
				.sequence()
				.add(TweenFactory.create(arrow, 3, 0.7f)
						.scale(0.9f, 0.9f).ease(Linear.inOut))
				.add(TweenFactory.create(arrow, 3, 0.7f)
						.scale(1, 1).ease(Linear.inOut)).end()
				.repeat(-1, 0f);

		arrowAnimation.start(world);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
		SceneUtils.dispose(doorsTexture);
		overlay.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(dirtTexture);
		SceneUtils.dispose(patchTexture);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		// Sfondo nero
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Aggiorniamo
		if (world != null) {
			world.update(delta);
		}

		camera.update();

		batch.setProjectionMatrix(camera.combined);

		// The stage time step is capped at 1/30 s, so a 0.2 s stall advances actors by only about
		// 0.033 s. world gets the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();
		
		if ( Gdx.input.isKeyJustPressed(Keys.BACK) ){
			SceneManager.getInstance().showScene(this, -1);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	/**
	 * Prepara la stanza: sfondo, porte, sporcizia, etichette e freccia
	 */
	@Override
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);

		// Fixed 480x800 virtual space stretched to the screen, and all positions here are in these
		// units. The stage must be the input processor for the listeners to fire.
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);

		// Disegnatore
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, sceneId);

		// Sfondo
		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		background = new Image(backgroundTexture);
		// Aligns the background's top edge with the top of the 800-unit view, so a 700-high image
		// sits at y 100.
		background.setPosition(0, 800 - background.getHeight());

		/** Montiamo tutti gli elementi nell'ordine corretto */
		stage.addActor(background);

		// Porte
		doorsTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		doorRegions = TextureRegion.split(doorsTexture,
				doorsTexture.getWidth() / 2, doorsTexture.getHeight())[0];
		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doors[i].setPosition(114, 316);
				doors[i].setOrigin(0, 0);
				
				
			} else {
				// The right door sits flush against the left one. With origins on their outer
				// edges, the opening x-scale to 0 folds door 0 to its left edge and door 1 to its
				// right edge.
				doors[i].setPosition(doors[i - 1].getX()
						+ doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0); 
			}
			stage.addActor(doors[i]);
		}
		patchTexture = new Texture(Gdx.files.internal(assetDir + "pezza.png"));
		patch = new Image(patchTexture);
		patch.setPosition(297, 203);
		SceneUtils.setCenterOrigin(patch);
		stage.addActor(patch);
		SceneUtils.addDoorListener(patch,0);
		
		dirtTexture = new Texture(Gdx.files.internal(assetDir + "sporco.png"));
		dirt = new Image(dirtTexture);
		dirt.setPosition(91, 681);
		SceneUtils.setCenterOrigin(dirt);
		stage.addActor(dirt);
		
		dirt.addListener(new DirtFlingListener(this));
		
		for(int i = 0 ; i < labels.length ; i++){
			labels[i] = new Label(operators[i], new LabelStyle(FontManager.getInstance().getFont(), Color.WHITE));
			labels[i].setPosition(labelX[i], labelY[i]);
			stage.addActor(labels[i]);
			SceneUtils.setCenterOrigin(labels[i]);
			
			// Each label starts on its own operator, so reaching the solution takes 2, 2, 1 and 1
			// clicks.
			symbolIndex[i] = i;
			labels[i].addListener(new OperatorClickListener(this,i));
		}
		// Freccia d'uscita
		// Nasconder finché non la trovo...
		arrowTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(143, 339);
		SceneUtils.setCenterOrigin(arrow);
		
		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		
		// Schermo HUD
		overlay = new TouchTrailEffect(stage, camera, world);
	}
}
