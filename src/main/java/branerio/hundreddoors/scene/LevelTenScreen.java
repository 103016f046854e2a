/*
 * Runs level ten, an ordering puzzle: show builds a 480×800 stage with two door halves, four
 * cassettes and eight HotspotImage letters, each drawn with the frame its answer entry names.
 * checkAnswer waits until no guess is -1. It then either tweens the doors with ResetCallback at
 * the end, or plays an error, slides every letter back to its start and clears its guess.
 * showArrow adds the arrow with a ScreenExitListener, and render advances the tween world and the
 * stage each frame.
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
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class LevelTenScreen extends GameScreen {

	int level = 10;
	
	String assetDir = "data/scene" + level + "a/";
	
	SpriteBatch batch;
	
	OrthographicCamera camera;
	
	Image background;
	Texture backgroundTexture;
	
	Texture cassetteTexture;
	TextureRegion cassetteFrames[];
	
	Texture letterTexture;
	TextureRegion letterFrames[];		
	
	Texture doorTexture;
	TextureRegion doorFrames[];
	Image arrow;
	Texture arrowTexture;
	
	Image cassettes[] = new Image[4];
	Image letters[] = new Image[8];
	Image doors[] = new Image[2];
	
	float cassetteX[] = {0, 0, 386, 386};
	float letterX[] = {28, 84, 146, 162, 220, 264, 312, 367};
	float cassetteY[] = {587, 371, 587, 371};
	float letterY[] = {243, 219, 201, 259, 223, 190, 240, 200};
	
	// expected frame index for each letter; -1 in guesses means not placed yet
	int answer[] = {0, 1, 2, 3, 0, 1, 2, 3};
	/**
	 * Java starts this array as all zeros; show sets every entry to -1 before play, so checkAnswer
	 * only compares once every entry has been given a value.
	 */
	int guesses[] = new int[8];

	TouchTrailEffect hint;
	
	public LevelTenScreen() {
		init();
	}
	
	int tolerance = 70;
	
	/**
	 * Returns the first cassette in array order whose X and Y both pass isWithin against the point
	 * with tolerance 70, or -1 if none does. The positions tested are the cassettes' lower-left
	 * corners, not their centers.
	 */
	final int indexAt(float x, float y) {
		for(int i=0;i<cassettes.length;i++)
			if (SceneUtils.isWithin(cassettes[i].getX(), x, tolerance)) {
				if (SceneUtils.isWithin(cassettes[i].getY(), y, tolerance))
					return i;
			}
		return -1;
	}
	
	final void checkAnswer() {
		// Any -1 means a letter is still unset, so nothing is judged yet.
		for(int i=0;i<guesses.length;i++)
			if (guesses[i] == -1) return;
		
		boolean allOk = true;
		// Example: with guesses {0,1,2,3,0,1,2,2}, the last entry differs from answer[7] = 3, so
		// allOk ends false and the error branch runs.
		for(int i=0;i<guesses.length;i++)
			if (guesses[i] != answer[i]) 
				allOk = false;
		
		if (allOk) {
			SoundManager.getInstance().playDoorOpen();
			ActionSequence.create()
			.beginSequence()
			.add(TweenFactory.create(doors[0], 3, 1.2f)
					.target(0, 1)
					.ease(Linear.inOut))
			.add(TweenFactory.create(doors[1], 3, 1.2f)
					.target(0, 1)
					.ease(Linear.inOut))
			.end()
			.setCallback(new ResetCallback(this)).start(world);
		} else {
			SoundManager.getInstance().playError();
			// wrong order: send every letter back to its start position
			for(int i=0;i<letters.length;i++) {
				// Visibility is restored for every letter before it tweens back over one second to
				// its letterX and letterY entries.
				letters[i].setVisible(true);
				
				ActionSequence.create()
					.beginParallel()
					.add(TweenFactory.create(letters[i], 1, 1.0f)
							.target(letterX[i], letterY[i])
							.ease(Linear.inOut))
							.end()
							.start(world);				
				// Resetting to -1 makes the next checkAnswer wait until all eight guesses are set
				// again.
				guesses[i] = -1;
			}
		}		
	}
	
	final void showArrow() {
		stage.addActor(arrow);
		
		// The arrow starts fully transparent; the first tween below runs for two seconds after a
		// one-second delay.
		arrow.setColor(1, 1, 1, 0);
		
		ActionSequence.create()
		.beginParallel()
		.add(TweenFactory.create(arrow, 5, 2)
		.delay(1.0f)
		.ease(Linear.inOut))
		.end()
		.setCallback(new NoopCallbackC(this)).start(world);
		
		arrow.addListener(new ScreenExitListener(this));
		
		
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
		// hint and batch are created only in show, so dispose expects show to have run first.
		super.dispose();
		SceneUtils.dispose(doorTexture);
		hint.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(letterTexture);
		SceneUtils.dispose(cassetteTexture);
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

		// Stage time is capped at 1/30 s, so a 0.2 s hitch moves actors by only about 0.033 s; the
		// tween world above still gets the uncapped delta.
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
		// show can run again, so any earlier batch is released before a new one is made.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, level);
		
		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);
		
		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// porta.jpg holds both door halves side by side; splitting at half width gives frames 0
		// and 1.
		int doorW = doorTexture.getWidth() / 2;
		int doorH = doorTexture.getHeight();		
		doorFrames = TextureRegion.split(doorTexture, doorW, doorH)[0];	
		
		for(int i=0;i<doors.length;i++) {
			doors[i] = new Image(new TextureRegionDrawable(doorFrames[i]));			
			if (i==0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				// The right half sits flush against the left, at X 119 plus the left half's width.
				// Its origin on its own right edge mirrors the left half's 0,0, so any scale
				// pivots on the outer edges.
				doors[i].setPosition(doors[i - 1].getX() + doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);				
			}
			stage.addActor(doors[i]);
		}
		
		cassetteTexture = new Texture(Gdx.files.internal(assetDir + "cassetta.png"));
		int cassW = cassetteTexture.getWidth() / 4;
		int cassH = cassetteTexture.getHeight();		
		cassetteFrames = TextureRegion.split(cassetteTexture, cassW, cassH)[0];	
		
		for(int i=0;i<cassettes.length;i++) {
			cassettes[i] = new Image(new TextureRegionDrawable(cassetteFrames[i]));
			cassettes[i].setPosition(cassetteX[i], cassetteY[i]);			
			SceneUtils.setCenterOrigin(cassettes[i]);
			stage.addActor(cassettes[i]);
		}
		
		letterTexture = new Texture(Gdx.files.internal(assetDir + "lettera.png"));
		int letW = letterTexture.getWidth() / 4;
		int letH = letterTexture.getHeight();		
		letterFrames = TextureRegion.split(letterTexture, letW, letH)[0];			
	
		for(int i=0;i<letters.length;i++) {
			guesses[i] = -1;
			// Letter i shows frame answer[i], so letters 0 and 4 share frame 0; i is also passed
			// to HotspotImage with the screen.
			letters[i] = new HotspotImage(this, new TextureRegionDrawable(letterFrames[answer[i]]), i);
			letters[i].setPosition(letterX[i], letterY[i]);			
			SceneUtils.setCenterOrigin(letters[i]);
			stage.addActor(letters[i]);
		}
		
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);
		
		SceneUtils.showLevelIntro(stage, world, level, doorFrames);
		
		hint = new TouchTrailEffect(stage, camera, world);
	}
}
