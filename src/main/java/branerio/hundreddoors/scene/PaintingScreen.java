/*
 * Runs a level with two fading paintings, two rugs and a ball that rolls between them. show builds
 * the actors and hooks fling listeners that call fadeFrame. render polls the accelerometer through
 * checkShake; the first shake starts slideBall, and from then on the accelerometer X value from
 * SceneUtils moves and spins the ball each frame. render also watches the ball leave each rug and
 * steps patternIndex through pattern; completing it opens the doors, whose callback runs
 * animateArrow, and the arrow's click leads to the next level. init resets all puzzle state.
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

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Quad;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class PaintingScreen extends GameScreen {

	Image background;
	Texture backgroundTexture;
	OrthographicCamera camera;
	SpriteBatch batch;
	/**
	 * Left and right door halves, filled by show from the two halves of porta.jpg.
	 */
	Image[] doors = new Image[2];
	Texture doorsTexture;
	TextureRegion[] frames;
	Image patch;
	Texture patchTexture;
	Texture arrowTexture;
	Texture quadro1Texture;
	Image quadro1Image; 
	Image arrow;
	Texture quadro2Texture;
	Image quadro2Image;
	Texture ballTexture;
	Image ball;
	Texture rug1Texture;
	Image rug1;
	Texture rug2Texture;
	Image rug2;

	int level = 60;
	/**
	 * Built once from level's initial value, so it reads data/scene60a/ and does not follow later
	 * changes to level.
	 */
	String dataPath = "data/scene" + level + "a/";
	
	TouchTrailEffect effects;
	
	/**
	 * Counted flings left before each painting disappears; fadeFrame sets alpha to hits × 0.1, so
	 * 10 means fully opaque.
	 */
	int quadro1Hits = 10;
	int quadro2Hits = 10;
	
	/**
	 * Counts a fling on painting 1, or painting 2 for any other argument, but only while
	 * NumberPanel's getState(0) returns 2. Each counted fling plays a blow, lowers that painting's
	 * hits by one and sets its alpha to hits × 0.1, e.g. 10 → 9 gives alpha 0.9; the tenth fling
	 * removes the image from the stage instead.
	 */
	void fadeFrame(int quadro) {
		if (NumberPanel.getInstance().getState(0) == 2) {
			SoundManager.getInstance().playBlow();
			
			if (quadro == 1) {
				quadro1Hits = quadro1Hits - 1;
				if (quadro1Hits == 0)
					quadro1Image.remove();
				else {
					 float v = quadro1Hits * 0.1f;
					 quadro1Image.setColor(1, 1, 1, v );
				}
						 
			} else {
				quadro2Hits = quadro2Hits - 1;
				if (quadro2Hits == 0)
					quadro2Image.remove();
				else {
					 float v = quadro2Hits * 0.1f;
					 quadro2Image.setColor(1, 1, 1, v );
				}
				
			}
		}
	}
	
	/**
	 * Set on the first frame the ball overlaps a rug and cleared when it leaves; a rug counts
	 * toward the pattern only on a leave that follows such an entry.
	 */
	boolean rug2Pending = false;
	boolean rug1Pending = false;
	/**
	 * Accumulated ball angle in degrees; render changes it by each frame's x movement so the ball
	 * turns as it moves.
	 */
	float ballRotation = 0;
	// order of rugs (1 or 2) the ball has to leave to open the doors
	int[] pattern = new int[]{1,2,1,2,1};
	/**
	 * Number of leading pattern entries matched so far; reaching pattern.length (5) opens the
	 * doors, and after that the index stays put until init.
	 */
	int patternIndex = 0;
	
	/**
	 * Field initialisers have already run here, so init re-applies the same starting values; a
	 * later init call restores them for a fresh attempt.
	 */
	public PaintingScreen() {
		init();
	}

	@Override
	public void init() {
		super.init();
		rug1Pending = false;
		rug2Pending = false;
		ballRotation = 0;
		lastBallX = 193;
		shakeTriggered = false;
		quadro1Hits = 10;
		quadro2Hits = 10;
		patternIndex = 0;
		solved = false;
	}

	/**
	 * Releases the textures, batch, stage and touch effect; show must have run first, because
	 * effects and batch are only created there.
	 */
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorsTexture);
		effects.dispose();
		batch.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(patchTexture);
		SceneUtils.dispose(quadro1Texture);
		SceneUtils.dispose(quadro2Texture);
		SceneUtils.dispose(ballTexture);
		SceneUtils.dispose(rug1Texture);
		SceneUtils.dispose(rug2Texture);
	}

	public void hide() {
	}

	public void pause() {
	}

	// shake 
	private float prevAccelX;
	private float prevAccelY;
	private float prevAccelZ;
	/**
	 * Latest accelerometer sample; the prev fields hold the one before, and checkShake compares
	 * the two.
	 */
	private float accelX;
	private float accelY;
	private float accelZ;
	/**
	 * Times in milliseconds; -1 means not yet set.
	 */
	private long lastShakeTime = -1;
	private long lastSampleTime = -1;
	
	/**
	 * Samples at most once per 100 ms and estimates speed as the change in the summed three axes
	 * divided by elapsed ms, times 10000. Example: a change of 30 over 120 ms gives 30 / 120 ×
	 * 10000 = 2500, above 2000, so slideBall runs if the last shake was over 1500 ms ago. On the
	 * first call elapsed is huge, so the zero starting prev values give a speed near zero.
	 */
	private void checkShake() {
		long l = System.currentTimeMillis();
		
		if (l - lastSampleTime > 100) {	
			 long elapsed = l - lastSampleTime;
			 lastSampleTime = l;

			 accelX = Gdx.input.getAccelerometerX();
			 accelY = Gdx.input.getAccelerometerY();
			 accelZ = Gdx.input.getAccelerometerZ();
			 
			 float speed = Math.abs(accelX + accelY + accelZ - prevAccelX - prevAccelY - prevAccelZ) / elapsed * 10000;
			 if (speed > 2000) {
				 if (l - lastShakeTime > 1500) {
					 lastShakeTime = l;
					 slideBall();
				 }
			 }
			 
			 // The previous sample is stored whether or not a shake fired.
			 prevAccelX = accelX;
			 prevAccelY = accelY;
			 prevAccelZ = accelZ;
		}
	}

	/**
	 * Ball x from the previous frame; the gap to the new x drives ballRotation.
	 */
	float lastBallX = 193;
	boolean solved = false;
	
	/**
	 * Set by the first slideBall; from then on render moves the ball each frame and further
	 * slideBall calls do nothing.
	 */
	boolean shakeTriggered = false;
	/**
	 * Plays the synth, sets shakeTriggered and tweens the ball to its current x and y 231 with
	 * quad easing, ending in ReleaseCallback. Shake detection and the space key both call it, so
	 * the flag keeps the slide from restarting.
	 */
	private void slideBall() {
		if (!shakeTriggered) {

			SoundManager.getInstance().playSynth();	
			
			shakeTriggered = true;
		 
			ActionSequence sequence = ActionSequence.create().sequence()
					.add(TweenFactory.create(ball, 1, 2).to(ball.getX(), 231).ease(Quad.inOut))
					.end()
					.setCallback(new ReleaseCallback(this));
			
			sequence.start(world);
		}
	}
	
	/**
	 * Per frame: check shake, clear, advance world tweens by the raw delta, act the stage with a
	 * capped delta, draw, then move the ball, update rug and pattern state from its new position
	 * and finally read keys.
	 */
	public void render(float delta) {
		
		checkShake();
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (world != null)
			world.update(delta);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Caps stage time at about 1/30 s so a long frame does not jump actions far forward.
		float frameTime = Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f);
		stage.act(frameTime);
		
		batch.begin();
		stage.draw();
		batch.end();

		
		if (shakeTriggered) {
			
			float minX = -25;
			float maxX = 461;
			
			// Moves the ball against the accelerometer X value by a quarter of it, clamped to
			// [-25, 461]. Example: a reading of 8 moves it 2 units left and raises ballRotation by
			// 2 degrees.
			float targetX = ball.getX() - SceneUtils.getAccelX() / 4;

			if (targetX > maxX)
				targetX = maxX;
			
			if (targetX < minX)
				targetX = minX;
			
			ballRotation = ballRotation - (targetX - lastBallX);
			ball.setRotation(ballRotation);
			
			lastBallX = targetX;
			
			ball.setPosition(targetX, ball.getY());
		}
		
		// Leaving rug1 restores its scale and, if it had been entered, scores a 1 against pattern.
		if (!SceneUtils.overlaps(ball, rug1, 30)) {
			// ball left rug1
			rug1.setScale(1f);
			if (rug1Pending) {
				if (patternIndex < pattern.length) {
					rug1Pending = false;
					// A match advances the index. A mismatch restarts, counting this leave as a
					// new first step when pattern begins with 1. With {1,2,1,2,1}, leaving rug1 at
					// index 1 gives 1 again, and leaving rug2 at index 2 gives 0.
					if (pattern[patternIndex] == 1)
						patternIndex += 1;
					else if (pattern[0] == 1)
						patternIndex = 1;
					else
						patternIndex = 0;
					
					// The current pattern ends in 1, so completion happens in this branch; both
					// doors start their tweens together and ContinueCallback then shows the arrow.
					if (patternIndex == pattern.length) {
						solved = true;
						
						
						SoundManager.getInstance().playDoorOpen();	
						
						ActionSequence sequence = ActionSequence.create()
								.parallel()
								.add(TweenFactory.create(doors[0], 3, 1.2f).to(0, 1f).ease(Linear.inOut))
								.add(TweenFactory.create(doors[1], 3, 1.2f).to(0, 1f).ease(Linear.inOut))
								.end().setCallback(new ContinueCallback(this));
						sequence.start(world);
					}
				}
			}
				
		} else {
			// First frame on the rug: latch sound, mark it entered and shrink it to 0.8; the flag
			// stops this repeating every frame.
			if (rug1Pending==false) {
				SoundManager.getInstance().playLatch();
				rug1Pending = true;
				rug1.setScale(0.8f);
			}
		}

		if (!SceneUtils.overlaps(ball, rug2, 30)) {
			// ball left rug2
			rug2.setScale(1f);
			if (rug2Pending) {
				if (patternIndex < pattern.length) {
					rug2Pending = false;
						
					// Same rule for value 2; the solved test stops matching once the doors have
					// started opening.
					if (!solved) {
						if (pattern[patternIndex] == 2)
							patternIndex += 1;
						else if (pattern[0] == 2)
							patternIndex = 1;
						else
							patternIndex = 0;
					
						if (patternIndex == pattern.length) {
							solved = true;
							
								
							SoundManager.getInstance().playDoorOpen();	
							
							ActionSequence sequence = ActionSequence.create()
									.parallel()
									.add(TweenFactory.create(doors[0], 3, 1.2f).to(0, 1f).ease(Linear.inOut))
									.add(TweenFactory.create(doors[1], 3, 1.2f).to(0, 1f).ease(Linear.inOut))
									.end().setCallback(new ContinueCallback2(this));
							sequence.start(world);
						}
					}
				}
			}
				
		} else {
			if (rug2Pending==false) {
				SoundManager.getInstance().playLatch();
				rug2Pending = true;
				rug2.setScale(0.8f);
			}
		}
		
		// BACK calls showScene with -1; holding SPACE calls slideBall every frame, and its flag
		// limits that to one slide.
		if (Gdx.input.isKeyJustPressed(Keys.BACK))
			SceneManager.getInstance().showScene(this, -1);
		
		if (Gdx.input.isKeyPressed(Keys.SPACE))
			slideBall();
	}

	public void resize(int width, int height) {
	}

	public void resume() {
	}

	/**
	 * Builds the scene in draw order: background, doors, patch, paintings with fling listeners,
	 * rugs, then ball. The arrow is created here but only added to the stage by animateArrow. Uses
	 * a stretched 480×800 view with the stage as input processor, and disposes any batch left from
	 * an earlier show.
	 */
	public void show() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);

		stage = new Stage(new StretchViewport(480, 800, camera));
		Gdx.input.setInputProcessor(stage);

		if (batch != null) batch.dispose();
		batch = new SpriteBatch();

		NumberPanel.getInstance().setup(stage, this, level);

		backgroundTexture = new Texture(Gdx.files.internal(dataPath + "bg.jpg"));
		background = new Image(backgroundTexture);
		background.setPosition(0, 800 - background.getHeight());
		stage.addActor(background);

		doorsTexture = new Texture(Gdx.files.internal(dataPath + "porta.jpg"));
		// Splits porta.jpg into two equal halves side by side; frames[0] is the left door and
		// frames[1] the right.
		frames = TextureRegion.split(doorsTexture, doorsTexture.getWidth() / 2,
				doorsTexture.getHeight())[0];

		for (int i = 0; i < doors.length; i++) {
			doors[i] = new Image(new TextureRegionDrawable(frames[i]));

			// The left door's origin is its left edge, and the right door, placed flush against
			// it, uses its right edge, so later tweens act about each door's outer side.
			if (i == 0) {
				doors[i].setPosition(119, 327);
				doors[i].setOrigin(0, 0);
			} else {
				doors[i].setPosition(doors[i - 1].getX()
						+ doors[i - 1].getWidth(), doors[i - 1].getY());
				doors[i].setOrigin(doors[1].getWidth(), 0);
			}

			stage.addActor(doors[i]);
		}

		patchTexture = new Texture(Gdx.files.internal(dataPath + "pezza.png"));
		patch = new Image(patchTexture);
		patch.setPosition(297, 203);
		SceneUtils.setCenterOrigin(patch);
		stage.addActor(patch);

		SceneUtils.addDoorListener(patch, 0);
		
		
		quadro1Texture = new Texture(Gdx.files.internal(dataPath + "quadro1.jpg"));
		quadro1Image = new Image(quadro1Texture);
		quadro1Image.setPosition(13, 502);
		SceneUtils.setCenterOrigin(quadro1Image);
		stage.addActor(quadro1Image);
		
		quadro1Image.addListener(new LeftFlingListener(this));

		quadro2Texture = new Texture(Gdx.files.internal(dataPath + "quadro2.jpg"));
		quadro2Image = new Image(quadro2Texture);
		quadro2Image.setPosition(388, 503);
		SceneUtils.setCenterOrigin(quadro2Image);
		stage.addActor(quadro2Image);
		
		quadro2Image.addListener(new RightFlingListener(this));
		
		// Rugs get centred origins so the 0.8 press scale in render shrinks them about their
		// middle.
		rug1Texture = new Texture(Gdx.files.internal(dataPath + "tappeto1.png"));
		rug1 = new Image(rug1Texture);
		rug1.setPosition(0, 178);
		stage.addActor(rug1);
		SceneUtils.setCenterOrigin(rug1);	
		
		rug2Texture = new Texture(Gdx.files.internal(dataPath + "tappeto2.png"));
		rug2 = new Image(rug2Texture);
		rug2.setPosition(355, 178);
		stage.addActor(rug2);
		SceneUtils.setCenterOrigin(rug2);

		ballTexture = new Texture(Gdx.files.internal(dataPath + "palla.png"));
		ball = new Image(ballTexture);
		ball.setPosition(212, 691);
		SceneUtils.setCenterOrigin(ball);
		stage.addActor(ball);

		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);

		SceneUtils.showLevelIntro(stage, world, level, frames);

		effects = new TouchTrailEffect(stage, camera, world);
	}

	/**
	 * Adds the arrow at alpha 0, fades it in with a no-op callback, attaches a click listener that
	 * goes to the next level, and starts a repeating pulse between 0.9 and 1. ContinueCallback and
	 * ContinueCallback2 both call it; the click listener removes itself when used.
	 */
	void animateArrow() {
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);

		ActionSequence sequence = ActionSequence.create()
				.sequence()
				.add(TweenFactory.create(arrow, 5, 2).target(1)
						.ease(Linear.inOut)).end()
				.setCallback(new NoOpCallback8(this));

		sequence.start(world);

		arrow.addListener(new ArrowClickListener14(this));


		sequence = ActionSequence
				.create()
				.sequence()
				.add(TweenFactory.create(arrow, 3, 0.7f).to(0.9f, 0.9f)
						.ease(Linear.inOut))
				.add(TweenFactory.create(arrow, 3, 0.7f).to(1f, 1f)
						.ease(Linear.inOut)).end().repeat(-1, 0);

		sequence.start(world);
	}

}
