/*
 * Runs a level with a two-half porta, a racchettaImage wired to NumberPanel through
 * RacchettaClickListener, a zanzaImage with LightTouchListener, and an IntroTask on zanzaTimer. A
 * colpo particle effect is drawn on top of the scene. show builds everything, and render advances
 * world and the stage and leaves on the back key. The timer is cancelled on the back key, in init
 * and in dispose. animateFreccia adds frecciaImage with a fade and an endless pulse, and
 * ZanzaNextLevelClick moves on to level levelId + 1.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.ParticleActor;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

public class ZanzaScreen extends GameScreen {

	/**
	 * Reset to 0 by init each time the screen is initialised.
	 */
	int zanzaCount;
	
	Texture bgTexture;
	Texture portaTexture;  
	public ParticleEffect colpoEffect;
	Timer zanzaTimer;
	TouchTrailEffect hintOverlay;
	Image bgImage;
	SpriteBatch batch;
	OrthographicCamera camera;
	Texture frecciaTexture;
	Image frecciaImage;
	TextureRegion[] portaRegions;
	Image[] portaImages;
	Image racchettaImage;
	Image zanzaImage;
	
	/**
	 * Must stay above dataPath, which is built from it in field order and becomes "data/scene8a/".
	 */
	int levelId = 8;
	String dataPath = "data/scene" + levelId + "a/";

	Texture zanzaTexture;
	Texture racchettaTexture;


	public ZanzaScreen() {
		this.portaImages = new Image[2];
		
		init();
	}

	public void show() {
		int i;

		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480.0F, 800.0F);

		stage = new Stage(new StretchViewport(480.0F, 800.0F, camera));
		Gdx.input.setInputProcessor(stage);

		if (batch != null)
			batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, this.levelId);

		// carica background
		this.bgTexture = new Texture(Gdx.files.internal(this.dataPath + "bg.jpg"));
		this.bgImage = new Image(this.bgTexture);
		this.bgImage.setPosition(0, 800 - this.bgImage.getHeight() );
		stage.addActor(bgImage);
		
		// porta
		this.portaTexture = new Texture(Gdx.files.internal(this.dataPath + "porta.jpg"));
		this.portaRegions = TextureRegion.split(this.portaTexture, 
				this.portaTexture.getWidth() / 2, 
				this.portaTexture.getHeight())[0];
		
		for(i=0; i < this.portaImages.length; i++) {
			this.portaImages[i] = new Image(new TextureRegionDrawable(this.portaRegions[i]));
			// Same layout as the other porta screens: the left half at (119, 327) pivots on its
			// bottom-left, and the right half sits flush beside it and pivots on its own right
			// edge.
			if (i == 0) {
				this.portaImages[i].setPosition(119, 327);
				this.portaImages[i].setOrigin(0, 0);
			} else {
				this.portaImages[i].setPosition(this.portaImages[i - 1].getX() + this.portaImages[i - 1].getWidth(), 
												this.portaImages[i - 1].getY());
				this.portaImages[i].setOrigin(this.portaImages[1].getWidth(), 0);
			}
			stage.addActor(this.portaImages[i]);
		}
		
		// racchetta
		this.racchettaTexture = new Texture(Gdx.files.internal(this.dataPath + "racchetta.png"));
		this.racchettaImage = new Image(this.racchettaTexture);
		this.racchettaImage.setPosition(78,202);
		SceneUtils.setCenterOrigin(this.racchettaImage);
		stage.addActor(this.racchettaImage);
		this.racchettaImage.addListener(new RacchettaClickListener(this));
		
		// zanza
		this.zanzaTexture = new Texture(Gdx.files.internal(this.dataPath + "zanza.png"));
		this.zanzaImage = new Image(this.zanzaTexture);
		this.zanzaImage.setPosition(100, 100);
		SceneUtils.setCenterOrigin(this.zanzaImage);
		stage.addActor(this.zanzaImage);
		
		this.zanzaImage.addListener(new LightTouchListener(this));
		
		// timer
		this.zanzaTimer = new Timer();
		// libgdx Timer arguments: first run after 0 delay, then every 4, repeating up to 99999
		// more times.
		this.zanzaTimer.scheduleTask(new IntroTask(this), 0.0F, 4, 99999);
		
		// Added to the stage only when animateFreccia runs.
		this.frecciaTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		this.frecciaImage = new Image(this.frecciaTexture);
		this.frecciaImage.setPosition(201,417);
		SceneUtils.setCenterOrigin(this.frecciaImage);
		
		SceneUtils.showLevelIntro(stage, world, levelId, this.portaRegions);
		    
		this.hintOverlay = new TouchTrailEffect(stage, camera, world);		

		colpoEffect = new ParticleEffect();
		colpoEffect.load(Gdx.files.internal("data/particle/colpo.p"), Gdx.files.internal("data/particle"));
		
		// Added last, so it draws above every other actor; touch is disabled so it never takes
		// taps meant for racchettaImage or zanzaImage.
		ParticleActor actor = new ParticleActor();	
		actor.setEffect(colpoEffect);
	    stage.addActor(actor);
	    actor.setTouchable( Touchable.disabled );
	}

	public void resize(int width, int height) {
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
		
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		Gdx.gl.glClear(16384);
		if (world != null)
			world.update(delta);
		this.camera.update();
		this.batch.setProjectionMatrix(this.camera.combined);
		// Actions advance by the Gdx.graphics frame time capped at 0.0333, while world gets the
		// uncapped delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));

		this.batch.begin();
		stage.draw();
		this.batch.end();

		// Back key. The timer is released before leaving so IntroTask stops firing once
		// the scene changes.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			SceneUtils.cancelTimer(this.zanzaTimer);
			SceneManager.getInstance().showScene(this, -1);
		}
	}
	

	public void init() {
		super.init();
		
		// Called from the constructor before show ever creates zanzaTimer; the cancel also clears
		// any schedule left from a previous use.
		SceneUtils.cancelTimer(this.zanzaTimer);
		this.zanzaCount = 0;
	}

	public void dispose() {
		super.dispose();
		SceneUtils.dispose(portaTexture);
		this.hintOverlay.dispose();
		SceneUtils.dispose(this.bgTexture);
		SceneUtils.dispose(this.frecciaTexture);  
		SceneUtils.dispose(this.stage);  
		SceneUtils.dispose(this.racchettaTexture); 
		SceneUtils.dispose(this.zanzaTexture);
		SceneUtils.dispose(this.colpoEffect);
		// Cancelling here stops IntroTask firing after the textures and effect above are released.
		SceneUtils.cancelTimer(this.zanzaTimer);
		if (this.batch != null) {
			this.batch.dispose();
			// Nulling batch keeps show from disposing the same batch twice.
			this.batch = null;
		}
	}

	
	/**
	 * frecciaImage starts at alpha 0 with a type-5 tween of 2.0 after a 1.0 delay. The click
	 * listener is live at once, and the second sequence repeats without end, alternating the
	 * type-3 values between 0.9 and 1 at 0.7 each.
	 */
	void animateFreccia() {
		stage.addActor(this.frecciaImage);
		
		this.frecciaImage.setColor(1, 1, 1, 0);
		ActionSequence seq = ActionSequence.create().beginSequence();
		seq.add(TweenFactory.to(this.frecciaImage, 5, 2.0F).delay(1.0F).ease(Linear.inOut)).end().onComplete(new ZanzaNoopCallback(this)).start(world);
		this.frecciaImage.addListener(new ZanzaNextLevelClick(this));
		seq = ActionSequence.create().beginSequence();
		seq.add(TweenFactory.to(this.frecciaImage, 3, 0.7F).target(0.9F, 0.9F).ease(Linear.inOut))
			.add(TweenFactory.to(this.frecciaImage, 3, 0.7F).target(1, 1).ease(Linear.inOut));
		seq.end().repeat(-1, 0.0F).start(world);
	}	
}
