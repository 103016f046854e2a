/*
 * Builds a fixed 480x800 scene in show(): a background, a door split into two halves, a touchable
 * extinguisher, and fire and smoke particle effects wrapped in ParticleActor. Each frame, render
 * advances the shared tween world, acts and draws the stage, and returns through SceneManager when
 * BACK is pressed. revealArrow adds the arrow, fades it in, makes it clickable and starts an
 * endless pulse. show() must run before render or dispose, because both use the camera, batch,
 * stage and overlay without checks.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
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
import branerio.hundreddoors.core.ParticleActor;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.easing.Linear;

/**
 * Scene with fire and smoke particle effects in front of the door and a
 * fire extinguisher image that reacts to touches.
 * 
 * The arrow image leading to the next room fades in pulsing when revealed.
 */
public class FireExtinguisherScreen extends GameScreen
{
	/**
	 * Created in show() and shared by the viewport, the batch projection and the touch trail
	 * overlay.
	 */
	OrthographicCamera camera;
	SpriteBatch batch;
	/**
	 * Built last in show(). dispose() calls it directly, so show() must have run first.
	 */
	TouchTrailEffect overlay;
	/**
	 * Index of the scene.
	 * Set to the index of this room.
	 */
	int sceneId = 4;
	/**
	 * Path of the scene's assets, derived from the index. 
	 */
	String assetDir = "data/scene" + sceneId +"a/";

	
	/**
	 * Background image, over which the rest are overlaid.
	 */
	Texture backgroundTexture;
	/**
	 * Also carries StartClickListener, so taps on the bare background are handled.
	 */
	Image backgroundImage;
	/**
	 * Arrow image.
	 */
	Texture arrowTexture;
	/**
	 * Created in show() but added to the stage only by revealArrow, so until then it is neither
	 * drawn nor touchable.
	 */
	Image arrowImage;
	Texture doorTexture;
	TextureRegion[] doorRegions;
	/**
	 * Left half at index 0, right half at index 1, placed edge to edge.
	 */
	Image[] doorImages = new Image[2];
	
	/**
	 * Image for the extinguisher.
	 */
	Texture extinguisherTexture;
	/**
	 * Added after the background, so it is drawn over it and receives touches first.
	 */
	Image extinguisherImage;
	/**
	 * Particle effect for the fire.
	 */
	ParticleEffect fireParticles;
	/**
	 * Particle effect for the smoke.
	 */
	ParticleEffect smokeParticles;

	
	public FireExtinguisherScreen()
	{
		init();
	}
	
	/**
	 * Show the arrow that leads players further into the game.
	 */
	void revealArrow()
	{
		// The alpha starts at 0 so the first tween can fade it in over 2 seconds.
		stage.addActor(arrowImage);
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence.create()
				.beginSequence()
				.push(TweenFactory.to(arrowImage, 5, 2f)
						.targetValue(1).ease(Linear.inOut)).end()
				.setCallback(new IgnoreDoneCallback(this)).start(world);
		// The listener is attached at once, so the arrow can be tapped while it is still fading
		// in.
		arrowImage.addListener(new ExitClickListener3(this));
		// Scales between 0.9 and 1, 0.7 seconds each way, around the centre origin set in show(),
		// repeated through repeat(-1, 0).
		ActionSequence.create()
				.beginSequence()
				.push(TweenFactory.to(arrowImage, 3, 0.7f)
						.target(0.9f, 0.9f).ease(Linear.inOut))
				.push(TweenFactory.to(arrowImage, 3, 0.7f)
						.target(1, 1).ease(Linear.inOut))
				.end()
				.repeat(-1, 0)
				.start(world);
	}

	@Override
	public void init()
	{
		super.init();
	}

		
	@Override
	public void dispose()
	{
		// Frees the textures, stage, batch and particle effects that show() creates.
		super.dispose();
		SceneUtils.dispose(doorTexture);
		overlay.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(extinguisherTexture);
		SceneUtils.dispose(batch);
		SceneUtils.dispose(fireParticles);
		SceneUtils.dispose(smokeParticles);
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Tweens started in this screen only advance while the world is updated here.
		if (world != null) {
			world.update(delta);
		}
		camera.update();

	    batch.setProjectionMatrix(camera.combined);
	    
	    // The stage step is capped at 1/30 second. After a 0.2-second stall, for example, actors
	    // advance only about 0.033 seconds.
	    stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
	    
	    batch.begin();
	    stage.draw();
	    batch.end();
	    
	    if (Gdx.input.isKeyJustPressed( Input.Keys.BACK )) SceneManager.getInstance().showScene(this, -1);
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void show()
	{
		camera = new OrthographicCamera();
		// Positions below are in these 480x800 units with y growing upward. StretchViewport maps
		// them to any screen size.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		
		Gdx.input.setInputProcessor(stage);
		// show() can run again, so any earlier batch is disposed before a new one is made.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, sceneId);

		// Background image for the scene.
		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Aligns the image's top edge with y = 800. A 700-high image, for example, sits at y =
		// 100.
		backgroundImage.setPosition(0, 800-backgroundImage.getHeight());
		stage.addActor(backgroundImage);

		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Gives one row of two regions, each half the width. A width of 241 would give two regions
		// 120 wide.
		doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for(int i=0; i < doorImages.length; i++)
		{
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				doorImages[i].setPosition(119, 327);
				// The left half's origin is its bottom-left corner, so scaling its width toward 0
				// keeps its left edge fixed.
				doorImages[i].setOrigin(0, 0);
 			} else {
 				// Placed flush against the left half. Its origin is its own right edge, so it
 				// shrinks toward its outer side.
 				doorImages[i].setPosition(doorImages[i-1].getX() + doorImages[i-1].getWidth(), doorImages[i-1].getY());
 				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}

		extinguisherTexture = new Texture(Gdx.files.internal(assetDir + "estintore.png"));
		extinguisherImage = new Image(extinguisherTexture);
		extinguisherImage.setPosition(8, 411);
		SceneUtils.setCenterOrigin(extinguisherImage);
		stage.addActor(extinguisherImage);
		extinguisherImage.addListener(new ToggleItemClickListener(this));
		backgroundImage.addListener(new StartClickListener(this));

		// To be shown when the arrow is revealed.
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);

		fireParticles = new ParticleEffect();
		// The second argument is the folder where the effect's images are looked up.
		fireParticles.load(Gdx.files.internal("data/particle/fireballs.p"), Gdx.files.internal("data/particle"));
		fireParticles.setPosition(145, 290);
		ParticleActor particleActor = new ParticleActor();
		particleActor.setEffect(fireParticles);
		stage.addActor(particleActor);
		// Disabled so the particle actors never catch taps meant for the extinguisher or
		// background.
		particleActor.setTouchable(Touchable.disabled);

		smokeParticles = new ParticleEffect();
		smokeParticles.load(Gdx.files.internal("data/particle/smokebig.p"), Gdx.files.internal("data/particle"));
		smokeParticles.setPosition(236, 299);
		ParticleActor particleActor2 = new ParticleActor();
		particleActor2.setEffect(smokeParticles);
		stage.addActor(particleActor2);
		particleActor2.setTouchable(Touchable.disabled);

		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		overlay = new TouchTrailEffect(stage, camera, world);
	}

}
