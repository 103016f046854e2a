/*
 * Runs a four-digit combination scene. show builds a 480x800 stage with a background, a two-part
 * door, four spinning sprites, and four digit labels, each with a tap button. Every tap bumps a
 * digit and calls checkSolved. When digits equals targets, input is disabled and the sprites,
 * buttons and labels are tweened out. A callback chain then opens the door and calls showArrow,
 * and a tap on the arrow moves to the next level. show must run before render, because it creates
 * the camera, batch and stage.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.NumberPanel;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

public class PuzzleScreen extends GameScreen {



	Image background;
	TouchTrailEffect hud;

	Texture backgroundTexture;

	int level = 34;
	/**
	 * Field initializers run in order, so this is built from level's value 34 (data/scene34a/) and
	 * does not follow any later change to level.
	 */
	String assetDir = "data/scene" + level + "a/";

	boolean ready = false;

	Label[]labels = new Label[4];
	
	/**
	 * Combination that checkSolved compares digits against, position by position.
	 */
	int [] targets = new int[]{8,6,5,7};

	Image[]buttons = new Image[4];

	Image []doorImages = new Image[2];
	/**
	 * Left and right halves of the door texture, filled in show and also handed to the level intro
	 * and transition.
	 */
	TextureRegion []doorRegions;

	boolean solved = false;

	/**
	 * Stage coordinates per slot, indexed like labels, buttons and doorSprites; each of these
	 * coordinate arrays needs four entries.
	 */
	int[] labelX = new int[]{ 40, 155, 277, 404 };
	
	int[] labelY = new int[]{ 385, 359, 282, 355 };

	int[] buttonX= new int[]{ 15, 132, 254, 380 };
	
	int[] buttonY = new int[]{ 368, 342, 264, 337 };
	
	int [] doorX = new int[]{ 16,143,255,370};
	
	int [] doorY = new int[]{  634, 564, 503, 640};

	Texture buttonTexture;
	OrthographicCamera camera;
	SpriteBatch batch;
	Image [] doorSprites = new Image[4];
	Texture [] doorTextures = new Texture[4];
	/**
	 * Current digit per slot, kept in 0..9 by the click listeners and reset to 0 in show.
	 */
	int[] digits = new int[4];
	Texture arrowTexture;
	BitmapFont font;
	Image arrow;
	Texture doorTexture;
	/**
	 * Seconds per spin of each door sprite in spinDoors.
	 */
	int[] spinDelays = { 5, 7, 4, 10 };

	public PuzzleScreen(){
		init();
	}



	@Override
	public void init() {
		super.init();
	}
	/**
	 * Called after every digit change; it does nothing until all four digits equal targets, that
	 * is digits {8,6,5,7}.
	 */
	final void checkSolved(){
		boolean solved = true;
		for(int i = 0;i<digits.length;++i){
			if(digits[i]!=targets[i]){
				solved = false;
				break;
			}
		}
		if(solved){
			SoundManager.getInstance().playBell();
			ActionSequence seq = ActionSequence.create().sequence();
			// Uses doorSprites.length to index buttons and labels as well, so the three arrays
			// must stay the same length. Disabling touch stops further taps from changing digits
			// or re-running this once the tweens start.
			for(int i = 0;i<doorSprites.length;++i){
				buttons[i].setTouchable(Touchable.disabled);
				labels[i].setTouchable(Touchable.disabled);
				seq.add(TweenFactory.to(doorSprites[i], 5, 2.5f).target(0).ease(Linear.inOut));
				seq.add(TweenFactory.to(buttons[i], 5, 2.5f).target(0).ease(Linear.inOut));
				seq.add(TweenFactory.to(labels[i], 5, 2.5f).target(0).ease(Linear.inOut));
			}
			// DoorOpenCallback fires when the whole tween chain ends and starts the door opening.
			seq.end().addCallback(new DoorOpenCallback(this)).start(world);

		}
	}

	/**
	 * Each sprite yoyos forever toward 360*targets[i] degrees and back, so its count of full turns
	 * equals its target digit: sprite 0 turns 2880 degrees, 8 turns, over 5 seconds.
	 */
	private void spinDoors() {
		for(int i = 0;i<doorSprites.length;++i){
			ActionSequence seq = ActionSequence.create().parallel();
			seq.add(TweenFactory.to(doorSprites[i], 4, spinDelays[i]).target(360*targets[i]).ease(Linear.inOut));
			seq.end().repeatYoyo(-1, 0).start(world);
		}
	}


	/**
	 * Reached through DoorOpenFinishedCallback after the doors open. The arrow starts at zero
	 * alpha and tweens to 1 over 2 seconds, while a separate endless sequence pulses its scale
	 * between 0.9 and 1.
	 */
	final void showArrow(){
		stage.addActor(arrow);
		arrow.setColor(1, 1, 1, 0);
		ActionSequence seq = ActionSequence.create().parallel();


		seq.add(TweenFactory.to(arrow, 5, 2).target(1).ease(Linear.inOut));
		seq.end().addCallback(new ArrowShowCallback(this)).start(world);

		// The listener is added at once, so the arrow takes taps even while it is still fading in.
		arrow.addListener(new ArrowClickListener4(this));
		float y = arrow.getY();
		seq = ActionSequence.create().sequence();

		seq.add(TweenFactory.to(arrow, 3, 0.7f).scale(0.90f, 0.9f).ease(Linear.inOut));
		seq.add(TweenFactory.to(arrow, 3, 0.7f).scale(1, 1).ease(Linear.inOut));

		seq.end().repeat(-1,0).start(world);
	}


	/**
	 * Frees the textures, trail effect, font, batch and stage created in show; hud is used without
	 * a null check, so show must have run first.
	 */
	@Override
	public void dispose() {
		super.dispose();
		SceneUtils.dispose(doorTexture);
		hud.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		for (int i = 0; i < doorTextures.length; ++i) {
			SceneUtils.dispose(doorTextures[i]);
		}
		SceneUtils.dispose(buttonTexture);
		if (font != null) {
			font.dispose();
		}
		if (batch != null) {
			batch.dispose();
		}

		SceneUtils.dispose(stage);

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

		// Stage actions step by the real frame time capped at 1/30 s, so a long frame advances
		// them by at most that; the tween world instead uses the delta passed in.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		batch.begin();
		stage.draw();
		batch.end();

		// The back key asks SceneManager for scene -1.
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

	/**
	 * Rebuilds the whole scene each time it is shown. Actors draw in the order they are added, so
	 * the background goes first and the arrow, added later by showArrow, lands on top.
	 */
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
		// Splits the door image into two equal-width halves; row 0 holds the left half, then the
		// right.
		doorRegions=TextureRegion.split(doorTexture, doorTexture.getWidth()/2, doorTexture.getHeight())[0];
		for(int i =0;i<doorImages.length;++i){
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if(i==0){
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
			}else{
				doorImages[i].setPosition(doorImages[i-1].getX()+doorImages[i-1].getWidth(), doorImages[i-1].getY());
				// The right half sits flush against the left half, with its origin on its own
				// right edge, so scaling x to 0 collapses it outward; the left half's origin (0,0)
				// does the same on the left.
				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}




		buttonTexture = new Texture(Gdx.files.internal(assetDir + "pulsante.png"));

		for(int i=0;i<buttons.length;++i){
			buttons[i] = new Image(buttonTexture);
			buttons[i].setPosition(buttonX[i], buttonY[i]);
			// Button i and label i both advance digits[i].
			buttons[i].addListener(new DialUpClickListener(this, i));
			stage.addActor(buttons[i]);
		}
		for(int i = 0;i<doorSprites.length;++i){
			doorTextures[i] = new Texture(
					Gdx.files.internal(assetDir + i+".png"));
			doorSprites[i] = new Image(doorTextures[i]);
			doorSprites[i].setPosition(doorX[i], doorY[i]);

			// A centre origin lets spinDoors rotate each sprite in place.
			SceneUtils.setCenterOrigin(doorSprites[i]);
			stage.addActor(doorSprites[i]);
		}

		font = new BitmapFont(Gdx.files.internal("data/font/f50.fnt"),
				Gdx.files.internal("data/font/f50.png"), false);
		for(int i=0;i<labels.length;++i){
			// Resets digits so a re-shown scene starts at 0000.
			digits[i] = 0;
			labels[i] = new Label(""+digits[i], new Label.LabelStyle(
					font, Color.BLACK));
			labels[i].setPosition(labelX[i], labelY[i]);
			labels[i].addListener(new DigitUpClickListener(this, i));
			stage.addActor(labels[i]);
		}

		spinDoors();

		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrow = new Image(arrowTexture);
		arrow.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrow);
		// The arrow is created here, but only showArrow adds it to the stage.
		SceneUtils.showLevelIntro(stage, world, level, doorRegions);


		hud = new TouchTrailEffect(stage, camera, world);



	}





}
