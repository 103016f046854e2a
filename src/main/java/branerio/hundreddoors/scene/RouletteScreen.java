/*
 * Runs a four-dial lock scene. show stacks four dial images at one spot, each at a random step of
 * its own step count, and adds four buttons whose pictures show the dial they turn. A tap goes
 * through DialButtonClickListener to rotateDial, which advances that dial one step, reshuffles
 * which button drives which dial, and calls checkSolved. When every dial sits on a whole number of
 * turns, a win animation runs, and SpinDoorsCallback then SpinDoneCallback2 open the door and call
 * showArrow. The solved flag stops rotateDial after the win.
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

public class RouletteScreen extends GameScreen {






	Image background;
	TouchTrailEffect hud;


	Texture backgroundTexture;


	int level = 35;
	String assetDir = "data/scene" + level + "a/";


	boolean ready = false;



	Image[]buttons = new Image[4];



	Image []doorImages = new Image[2];
	TextureRegion []doorRegions;

	boolean solved = false;



	Texture buttonTexture;
	OrthographicCamera camera;
	SpriteBatch batch;
	TextureRegion [] buttonRegions;

	Image arrow;

	Texture doorTexture;
	Image [] dials = new Image[4];
	Texture [] dialTextures = new Texture[4];
	/**
	 * Step count per dial; it only grows, so checkSolved takes it modulo dialSteps.
	 */
	int []dialPositions = new int[4];
	/**
	 * Steps per full turn. Each step is 360/steps degrees: 30, 15, 60 and 90. Each count divides
	 * 360 exactly, so the integer division loses nothing.
	 */
	int [] dialSteps = new int[]{12,24,6,4};
	/**
	 * Maps a button slot to the dial it turns; slot i shows buttonRegions[buttonOrder[i]].
	 */
	int [] buttonOrder = new int[]{0,1,2,3};

	Texture arrowTexture;

	public RouletteScreen(){
		init();
	}



	@Override
	public void init() {
		super.init();
		// Clears the win flag so rotateDial accepts input again.
		solved = false;
	}
	/**
	 * Example: with buttonOrder {2,0,3,1}, a tap on slot 0 moves dial 2 one step of 60 degrees.
	 * After a win the early return stops any move, though the caller's press animation and sound
	 * still play.
	 */
	final void rotateDial(int index){

		int button = buttonOrder[index];
		if(solved) return;

		++dialPositions[button];
		// Tweens to the same angle show passes to setRotation, 360/steps times position; positions
		// keep growing, so dial 0 at position 13 targets 390, one step past a full turn.
		TweenFactory.to(dials[button], 4, 0.5f).target(360/dialSteps[button]*dialPositions[button]).ease(Linear.inOut).start(world);
		// The loop then redraws every button from buttonOrder, keeping each picture matched to the
		// dial that slot turns next.
		SceneUtils.shuffle(buttonOrder);
		for(int i =0;i<buttons.length;++i){
			buttons[i].setDrawable(new TextureRegionDrawable(buttonRegions[buttonOrder[i]]));
		}
		checkSolved();

	}
	/**
	 * Called by SpinDoneCallback2 after the doors open. The arrow starts at zero alpha, tweens to
	 * 1 over 2 seconds, pulses its scale forever and takes taps at once.
	 */
	final void showArrow(){
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);
		ActionSequence seq = ActionSequence.create().parallel();


		seq.add(TweenFactory.to(arrow, 5, 2).target(1).ease(Linear.inOut));
		seq.end().addCallback(new SpinStartCallback(this)).start(world);

		arrow.addListener(new RouletteArrowClickListener(this));

		seq = ActionSequence.create().sequence();

		seq.add(TweenFactory.to(arrow, 3, 0.7f).scale(0.90f, 0.9f).ease(Linear.inOut));
		seq.add(TweenFactory.to(arrow, 3, 0.7f).scale(1, 1).ease(Linear.inOut));

		seq.end().repeat(-1,0).start(world);

	}


	/**
	 * Each dial starts at a step from 0 to dialSteps[i]-1, for example 0..11 for dial 0.
	 */
	private void randomizeDials(){
		for(int i =0;i<dialPositions.length;++i){
			dialPositions[i] = new Random().nextInt(dialSteps[i]);
		}
	}
	private void checkSolved(){
		solved = true;
		for(int i = 0;i<dialPositions.length;++i){
			// Solved only when each dial is at a whole number of turns: dial 1 at position 24 or
			// 48 passes, but 25 does not.
			if(dialPositions[i]%dialSteps[i] != 0){
				solved = false;
				break;
			}
		}
		if(solved){
			SoundManager.getInstance().playBell();
			// Chains a pulse on dials[0], a turn of every dial toward 1800 (five full turns), then
			// a tween of each dial to 0, grouped with nested sequence/end calls; SpinDoorsCallback
			// runs when all of it ends.
			ActionSequence seq2 = ActionSequence.create().sequence().sequence();
			

			
			seq2.add(TweenFactory.to(dials[0], 3, 1).scale(0.9f, 0.9f).ease(Linear.inOut));
			seq2.add(TweenFactory.to(dials[0], 3, 1).scale(1, 1).ease(Linear.inOut));
			seq2.end().sequence();
			for(Image i:dials){
				seq2.add(TweenFactory.to(i, 4, 2).target(360*5).ease(Linear.inOut));
			}
			seq2.end().sequence();
			for(Image i:dials){
				seq2.add(TweenFactory.to(i, 5, 2).target(0).ease(Linear.inOut));
			}
			seq2.end().end().addCallback(new SpinDoorsCallback(this)).start(world);
		}
	}


	/**
	 * Frees what show created. batch is set to null so that show's dispose-before-recreate check
	 * skips it next time.
	 */
	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		hud.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);

		SceneUtils.dispose(stage);
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
		for(Texture txt:dialTextures) SceneUtils.dispose(txt);
		SceneUtils.dispose(buttonTexture);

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

		// Stage actions step by the real frame time capped at 1/30 s, while the tween world uses
		// the delta passed in.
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
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		NumberPanel.getInstance().setup(stage, this, level);


		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		background = new Image(backgroundTexture);
		// Aligns the image's top edge with the top of the 800-unit viewport.
		background.setPosition(0,800-background.getHeight());

		stage.addActor(background);


		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Splits the door image into two equal-width halves, left then right.
		doorRegions=TextureRegion.split(doorTexture, doorTexture.getWidth()/2, doorTexture.getHeight())[0];
		for(int i =0;i<doorImages.length;++i){
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if(i==0){
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
			}else{
				doorImages[i].setPosition(doorImages[i-1].getX()+doorImages[i-1].getWidth(), doorImages[i-1].getY());
				// Outer-edge origins let SpinDoorsCallback collapse each half toward its own side.
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}

		
		
		randomizeDials();
		for(int i =0;i<dials.length;++i){
			dialTextures[i] = new Texture(Gdx.files.internal(assetDir + i+".png"));
			dials[i] = new Image(dialTextures[i]);
			// All dials share one position and a centre origin, so they rotate in place on top of
			// one another, with dial 3 drawn last.
			dials[i].setPosition(66, 329);
			SceneUtils.setCenterOrigin(dials[i]);
			// Example: dial 2 at position 4 starts at 4*60 = 240 degrees.
			dials[i].setRotation(dialPositions[i]*(360/dialSteps[i]));
			stage.addActor(dials[i]);
		}
		
		

		buttonTexture = new Texture(Gdx.files.internal(assetDir + "button.png"));
		// The button texture holds four equal-width pictures in one row, one per dial.
		buttonRegions = TextureRegion.split(buttonTexture, buttonTexture.getWidth()/4, buttonTexture.getHeight())[0];
		for(int i=0;i<buttons.length;++i){
			// Resets buttonOrder to identity so each slot starts out showing and driving its own
			// dial.
			buttonOrder[i] = i;
			buttons[i] = new Image(new TextureRegionDrawable(buttonRegions[buttonOrder[i]]));
			// Slots sit 100 units apart from x = 57: 57, 157, 257 and 357.
			buttons[i].setPosition(57+i*100, 228);
			SceneUtils.setCenterOrigin(buttons[i]);
			stage.addActor(buttons[i]);
			buttons[i].addListener(new DialButtonClickListener(this, i));
		}
		
		
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);
		SceneUtils.showLevelIntro(stage, world, level, doorRegions);


		hud = new TouchTrailEffect(stage, camera, world);



	}


}
