/*
 * Runs a level built from six on/off switches, a pulsanteImage that briefly hides an xrayImage, a
 * draggable slider and a porta split into two halves. Each switch click flips its entry in
 * doorStates and calls checkSolution. When all six match targetStates, the switches tween and
 * lock, DoorOpenCallback4 tweens the porta halves, DoorOpenFinishCallback calls animateFreccia,
 * and a click on frecciaImage moves to the next level. show must run before render or dispose,
 * because it creates the camera, stage, batch and every image they use. All tweens run on world,
 * which render advances each frame.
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

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class DoorLevelScreen2 extends GameScreen {

	
	Texture bgTexture;
	Texture portaTexture;  
	Texture pulsanteTexture; 
	Texture xrayTexture;
	Texture porta1Texture;
	TouchTrailEffect hintOverlay;
	Image bgImage;
	/**
	 * Current on/off state of each switch, indexed like doorImages; it is written only by
	 * DoorToggleListener2 and reset to all false by show.
	 */
	boolean[] doorStates;
	boolean[] targetStates;
	SpriteBatch batch;
	OrthographicCamera camera;
	Texture frecciaTexture;
	Image frecciaImage;
	TextureRegion[] portaRegions;
	Image[] portaImages;
	Image pulsanteImage;
	Image xrayImage;
	Image sliderImage;
	/**
	 * Declared before dataPath because field initializers run in order; with 89 here, dataPath
	 * becomes "data/scene89a/". If this line came later, the path would be built from 0.
	 */
	int levelId = 89;
	String dataPath = "data/scene" + levelId + "a/";

	Texture offOnTexture;
	TextureRegion[] offOnRegions;
	Image[] doorImages = new Image[6];
	// posizioni tasti
	float[] doorXs = { 150, 274, 150, 274, 150, 274 };
	/**
	 * Paired with doorXs by index, so switch i sits at (doorXs[i], doorYs[i]): two columns and
	 * three rows, e.g. switch 3 at (274, 453). Both arrays need at least doorImages.length
	 * entries.
	 */
	float[] doorYs = { 569, 569, 453, 453, 342, 342 };


	public DoorLevelScreen2() {
		this.portaImages = new Image[2];
		this.doorStates = new boolean[6];
		// Pattern checkSolution compares against: switches 1, 4 and 5 on and the rest off. It must
		// be at least as long as doorStates.
		this.targetStates = new boolean[] { false, true, false, false, true,
				true };
		init();
	}

	public void show() {
		int i;

		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480.0F, 800.0F);

		// A new stage is built on every show and made the input processor, so all listeners added
		// below get touches; the 480x800 world is stretched to the window.
		stage = new Stage(new StretchViewport(480.0F, 800.0F, camera));
		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, this.levelId);

		// carica background
		this.bgTexture = new Texture(Gdx.files.internal(this.dataPath + "bg.jpg"));
		this.bgImage = new Image(this.bgTexture);
		// Aligns the background's top edge with y = 800, e.g. a 700-high image lands at y = 100.
		this.bgImage.setPosition(0, 800 - this.bgImage.getHeight() );
		stage.addActor(bgImage);
		
		// porta
		this.portaTexture = new Texture(Gdx.files.internal(this.dataPath + "porta.jpg"));
		// Splits the texture into two side-by-side halves; row [0] is the only row, so
		// portaRegions[0] is the left half and [1] the right.
		this.portaRegions = TextureRegion.split(this.portaTexture, 
				this.portaTexture.getWidth() / 2, 
				this.portaTexture.getHeight())[0];
		
		for(i=0; i < this.portaImages.length; i++) {
			this.portaImages[i] = new Image(new TextureRegionDrawable(this.portaRegions[i]));
			// The left half pivots on its bottom-left corner. The right half sits flush against
			// the left half's right edge and pivots on its own right edge, so the door-open tween
			// turns each half about its outer side. Example: halves 128 wide put the right half at
			// x = 240.
			if (i == 0) {
				this.portaImages[i].setPosition(112, 317);
				this.portaImages[i].setOrigin(0, 0);
			} else {
				this.portaImages[i].setPosition(this.portaImages[i - 1].getX() + this.portaImages[i - 1].getWidth(), 
												this.portaImages[i - 1].getY());
				this.portaImages[i].setOrigin(this.portaImages[1].getWidth(), 0);
			}
			stage.addActor(this.portaImages[i]);
		}

		// tasti	
		this.offOnTexture = new Texture(Gdx.files.internal(this.dataPath + "offOn.png"));
		this.offOnRegions = TextureRegion.split(this.offOnTexture, this.offOnTexture.getWidth() / 2, this.offOnTexture.getHeight())[0];
		for (i = 0; i < this.doorImages.length; i++) {
			// Resets every switch to off and draws region 0, keeping the images in step with
			// doorStates on each show.
			this.doorStates[i] = false;
			this.doorImages[i] = new Image(new TextureRegionDrawable(this.offOnRegions[0]));
				
			this.doorImages[i].setPosition(DoorLevelScreen2.this.doorXs[i], DoorLevelScreen2.this.doorYs[i]);
			this.doorImages[i].addListener(new DoorToggleListener2(this, i));
			
			stage.addActor(this.doorImages[i]);
		}
		
		// pulsante
		this.pulsanteTexture = new Texture(Gdx.files.internal(this.dataPath + "pulsante.png"));
		this.pulsanteImage = new Image(this.pulsanteTexture);
		this.pulsanteImage.setPosition(180,675);
		SceneUtils.setCenterOrigin(this.pulsanteImage);
		stage.addActor(this.pulsanteImage);
		this.pulsanteImage.addListener(new ButtonClickListener6(this));
		
		// X-ray
		this.xrayTexture = new Texture(Gdx.files.internal(this.dataPath + "xray.png"));
		this.xrayImage = new Image(this.xrayTexture);
		this.xrayImage.setPosition(6, 360);
		SceneUtils.setCenterOrigin(this.xrayImage);
		stage.addActor(this.xrayImage);
		// xrayImage takes no touches, so it never blocks actors beneath it; only its visibility
		// changes later.
		this.xrayImage.setTouchable( Touchable.disabled );
		
		
		// slider
		this.porta1Texture = new Texture(Gdx.files.internal(this.dataPath + "porta1.jpg"));
		this.sliderImage = new DraggableImage2(this);
		this.sliderImage.setZIndex( 255 );
		this.sliderImage.setPosition(112, 316);
		SceneUtils.setCenterOrigin(this.sliderImage);
		stage.addActor(this.sliderImage);
		
		// frecciaImage is prepared here but added to the stage only in animateFreccia, so it stays
		// off screen until the porta opens.
		this.frecciaTexture = new Texture(Gdx.files.internal("data/frecciaN.png"));
		this.frecciaImage = new Image(this.frecciaTexture);
		this.frecciaImage.setPosition(143,339);
		SceneUtils.setCenterOrigin(this.frecciaImage);
		
		SceneUtils.showLevelIntro(stage, world, levelId, this.portaRegions);
		    
		this.hintOverlay = new TouchTrailEffect(stage, camera, world);		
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
		// Actor actions use the frame time read from Gdx.graphics, capped at 0.0333: a 0.1 frame
		// advances them by only 0.0333, while world gets the uncapped delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));

		this.batch.begin();
		stage.draw();
		this.batch.end();

		// Leaving via the back key requests scene -1 from SceneManager.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
			SceneManager.getInstance().showScene(this, -1);
	}
	

	public void init() {
		super.init();
	}

	/**
	 * Relies on show having run, since hintOverlay and batch are created there.
	 */
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(portaTexture);
		this.hintOverlay.dispose();
		SceneUtils.dispose(this.bgTexture);
		SceneUtils.dispose(this.frecciaTexture);  
		SceneUtils.dispose(this.stage);  
		SceneUtils.dispose(this.offOnTexture); 
		SceneUtils.dispose(this.pulsanteTexture);
		SceneUtils.dispose(this.xrayTexture);
	     SceneUtils.dispose(this.porta1Texture);
		this.batch.dispose();
	}

	/**
	 * Runs after every toggle. Example: from all off, turning on 1, 4 and 5 in any order matches
	 * on the last click, and any extra switch left on keeps sol false. On a match it hides the
	 * slider, rings the bell, chains a 0.5 type-5 tween per switch, and disables each switch's
	 * touch so no later click can break the solved pattern.
	 */
	void checkSolution() {
		boolean sol = true;
		
		for (int i = 0; i < doorStates.length; i++) {
			if (this.doorStates[i] != this.targetStates[i])  sol = false; 
		}
		if (sol) { 
			this.sliderImage.setVisible(false);
			
			SoundManager.getInstance().playBell();
			ActionSequence seq = ActionSequence.create().beginSequence();
			for (int i = 0; i < this.doorImages.length; i++) {
				seq.add(TweenFactory.to(this.doorImages[i], 5, 0.5F).delay(0.0F).ease(Linear.inOut));
				this.doorImages[i].setTouchable(Touchable.disabled);
			}
			seq.end().onComplete(new DoorOpenCallback4(this)).start(world);
		}		
	}
	
	/**
	 * Reached through DoorOpenFinishCallback. frecciaImage starts at alpha 0 and gets a type-5
	 * tween of 2.0 after a 1.0 delay. Its click listener is attached at once, so a tap works
	 * during the fade. The second sequence repeats without end (-1), alternating the type-3 values
	 * between 0.9 and 1, 0.7 each.
	 */
	void animateFreccia() {
		stage.addActor(this.frecciaImage);
		
		this.frecciaImage.setColor(1, 1, 1, 0);
		ActionSequence seq = ActionSequence.create().beginSequence();
		seq.add(TweenFactory.to(this.frecciaImage, 5, 2.0F).delay(1.0F).ease(Linear.inOut)).end().onComplete(new FadeInEndCallback(this)).start(world);
		this.frecciaImage.addListener(new FrecciaNextLevelClick(this));
		seq = ActionSequence.create().beginSequence();
		seq.add(TweenFactory.to(this.frecciaImage, 3, 0.7F).target(0.9F, 0.9F).ease(Linear.inOut))
			.add(TweenFactory.to(this.frecciaImage, 3, 0.7F).target(1, 1).ease(Linear.inOut));
		seq.end().repeat(-1, 0.0F).start(world);
	}	
}
