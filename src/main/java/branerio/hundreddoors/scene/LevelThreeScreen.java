/*
 * Runs level three: show lays out a 480×800 stage with two door halves, a two-frame button and two
 * DraggablePlant actors. Pressing the button runs ButtonListener, which removes the plants and
 * tweens the doors; when that ends, showArrow is called. The arrow then appears and pulses, and
 * its NextLevelListener2 moves on to level four. render advances the tween world and the stage
 * each frame.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class LevelThreeScreen extends GameScreen {

	int level = 3;
	
	String assetDir = "data/scene" + level + "a/";
	
	SpriteBatch batch;
	
	OrthographicCamera camera;
	
	Image background;
	Texture backgroundTexture;
	
	Texture doorTexture;
	TextureRegion doorFrames[];
	Image arrow;
	Texture arrowTexture;
	
	Texture plantTexture;
	
	Image plants[] = new Image[2];
	Image doors[] = new Image[2];
	
	Image button;
	Texture buttonTexture;
	TextureRegion buttonFrames[];
	
	/**
	 * Start positions for plants 0 and 1; the left plant begins partly off-screen at X -23.
	 */
	float plantX[] = {-23, 350};
	float plantY[] = {321, 321};
	
	TouchTrailEffect hint;
	
	public LevelThreeScreen() {
		init();
	}
	
	final void showArrow() {
		stage.addActor(arrow);
		
		arrow.setColor(1, 1, 1, 0);
		
		ActionSequence.create()
		.beginParallel()
		.add(TweenFactory.create(arrow, 5, 2)
		.delay(1.0f)
		.ease(Linear.inOut))
		.end()
		.setCallback(new EmptyResultCallback(this)).start(world);
		
		// Clicking the arrow runs NextLevelListener2, which detaches itself from the arrow again.
		arrow.addListener(new NextLevelListener2(this));
		
		
		// endless pulsing of the arrow
		ActionSequence.create()
		.beginSequence()
		.add(TweenFactory.create(arrow, 3, 0.7f)
				.target(0.9f, 0.9f)
				.ease(Linear.inOut))
		.add(TweenFactory.create(arrow, 3, 0.7f)
				.target(1.0f, 1.0f)
				.ease(Linear.inOut))
				.end()
				.repeat(-1, 0.00f)				
		.start(world);
	}
	
	@Override
	public void init() {
		super.init();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		// hint and batch exist only after show, so dispose expects show to have run first.
		hint.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(plantTexture);
		SceneUtils.dispose(buttonTexture);		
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
		
		if (world != null) {
			world.update(delta);
		}
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Capping stage time at 1/30 s keeps a long frame, such as 0.1 s, from moving actors ahead
		// by more than about 0.033 s.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		
		batch.begin();		
		stage.draw();
		batch.end();		
		
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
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
		camera.setToOrtho(false, 480, 800);

		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);
		// A repeated show releases the earlier batch before making a new one.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, level);
		
		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);
		
		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		int doorW = doorTexture.getWidth() / 2;
		int doorH = doorTexture.getHeight();		
		// The door image holds two halves side by side, giving frames 0 and 1.
		doorFrames = TextureRegion.split(doorTexture, doorW, doorH)[0];	
		
		for(int i=0;i<doors.length;i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorFrames[i]));			
			if (i==0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				// The right half is placed flush at the left half's right edge. With origins on
				// the outer edges, any scale pivots there.
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);				
			}
			stage.addActor(doors[i]);
		}
		
		buttonTexture = new Texture(Gdx.files.internal(assetDir + "pulsante.png"));
		int butW = buttonTexture.getWidth() / 2;
		int butH = buttonTexture.getHeight();		
		// Frame 0 is the idle button; ButtonListener switches it to frame 1 once pressed.
		buttonFrames = TextureRegion.split(buttonTexture, butW, butH)[0];	
		
		button = new Image(new TextureRegionDrawable(buttonFrames[0]));
		button.setPosition(15, 436);
		button.addListener(new ButtonListener(this));
		stage.addActor(button);		
		
		// Loaded before the loop because each DraggablePlant reads this texture in its
		// constructor.
		plantTexture = new Texture(Gdx.files.internal(assetDir + "plant.png"));
		for(int i=0;i<plants.length;i++) {
			plants[i] = new DraggablePlant(this);
			plants[i].setPosition(plantX[i], plantY[i]);
			SceneUtils.setCenterOrigin(plants[i]);
			stage.addActor(plants[i]);
		}
		
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		// The arrow is positioned now but added to the stage only by showArrow.
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);
		
		SceneUtils.showLevelIntro(stage, world, level, doorFrames);
		
		hint = new TouchTrailEffect(stage, camera, world);
	}
}
