/*
 * Screen for level 9, where the player drags a lens into a slot to open two doors and then taps an
 * arrow to move on. show builds the camera, stage and actors from the level's asset folder. The
 * helper listeners and callbacks reach back into this class's package-private fields and share
 * state such as lensPlaced and rugReady. render first advances the tween world and then the stage,
 * and on the back key it asks for scene -1.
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

public class LensLevelScreen extends GameScreen
{
	static final float SCREEN_WIDTH = 480;
	static final float SCREEN_HEIGHT = 800;

	Image background;
	Texture backgroundTexture;
	SpriteBatch batch;
	OrthographicCamera camera;
	Image arrow;
	Texture arrowTexture;
	Image lens;
	Texture lensTexture;
	Texture portaTexture;
	TextureRegion[] doorFrames;
	TouchTrailEffect doorSpinner;
	Image rug;
	Texture rugTexture;
	Image closeButton;
	Texture closeTexture;
	/**
	 * Drives the asset folder, the number panel, the intro and transition, and the next scene
	 * number (10).
	 */
	int levelNumber = 9;
	/**
	 * Field initialisation builds this from levelNumber, giving data/scene9a/; changing
	 * levelNumber later does not update it.
	 */
	String assetDir = "data/scene" + levelNumber + "a/";
	/**
	 * RugClickListener clears this while the rug animates and RugCallback sets it back, so clicks
	 * in between are ignored.
	 */
	boolean rugReady = true;
	Image[] doorImages = new Image[2];
	boolean lensPlaced = false;

	public LensLevelScreen ()
	{
		init ();
	}

	/**
	 * ArrowCallback calls this once the doors finish. It adds the arrow with alpha 0 so the first
	 * tween brings it in, attaches ArrowAdvanceListener, and starts an endless two-step pulse
	 * toward 0.9 and back to 1.
	 */
	final void animateArrow ()
	{
		stage.addActor (arrow);
		arrow.setColor (1, 1, 1, 0);
		ActionSequence.create ().beginSequence ()
			.push (TweenFactory.create (arrow, 5, 2).target (1).ease (Linear.inOut))
			.end ().onComplete (new OpenCallback (this))
			.start (world);
		arrow.addListener (new ArrowAdvanceListener (this));

		arrow.getY ();
		ActionSequence.create ().beginSequence ()
			.push (TweenFactory.create (arrow, 3, 0.7f).target (0.9f, 0.9f).ease (Linear.inOut))
			.push (TweenFactory.create (arrow, 3, 0.7f).target (1, 1).ease (Linear.inOut))
			.end ().repeat (-1, 0)
			.start (world);
	}

	@Override
	public void init ()
	{
		super.init ();
		lensPlaced = false;
	}

	@Override
	public void dispose ()
	{
		// Expects show to have run first, since doorSpinner and batch are only created there.
		super.dispose ();
		SceneUtils.dispose (portaTexture);
		doorSpinner.dispose ();
		SceneUtils.dispose (backgroundTexture);
		SceneUtils.dispose (arrowTexture);
		SceneUtils.dispose (stage);
		SceneUtils.dispose (lensTexture);
		SceneUtils.dispose (closeTexture);
		SceneUtils.dispose (rugTexture);
		batch.dispose ();
	}

	@Override
	public void hide ()
	{
	}

	@Override
	public void pause ()
	{
	}

	@Override
	public void render (float delta)
	{
		Gdx.gl.glClearColor (0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear (GL20.GL_COLOR_BUFFER_BIT);

		if (world != null)
			world.update (delta);

		camera.update ();
		batch.setProjectionMatrix (camera.combined);

		// Stage actions get at most 1/30 s per frame, so a 0.2 s stall advances them only about
		// 0.033 s, while the tween world above still receives the full delta.
		stage.act (Math.min (Gdx.graphics.getDeltaTime (), 1 / 30f));

		batch.begin ();
		stage.draw ();
		batch.end ();

		if (Gdx.input.isKeyJustPressed (Input.Keys.BACK))
			SceneManager.getInstance ().showScene (this, -1);
	}

	@Override
	public void resize (int width, int height)
	{
	}

	@Override
	public void resume ()
	{
	}

	@Override
	public void show ()
	{
		camera = new OrthographicCamera ();
		// The camera and the viewport both span 480 x 800 with y pointing up, so every position
		// below is in that virtual space whatever the window size.
		camera.setToOrtho (false, 480, 800);

		stage = new Stage (new StretchViewport (SCREEN_WIDTH, SCREEN_HEIGHT, camera));
		Gdx.input.setInputProcessor (stage);
		batch = new SpriteBatch ();

		NumberPanel.getInstance ().setup (stage, this, levelNumber);

		backgroundTexture = new Texture (Gdx.files.internal (assetDir + "bg.jpg"));
		background = new Image (backgroundTexture);
		background.setPosition (0, 800 - background.getHeight ());
		stage.addActor (background);

		portaTexture = new Texture (Gdx.files.internal (assetDir + "porta.jpg"));
		// Cuts porta.jpg into two equal-width halves in a single row; row 0 holds the left and
		// right door frames that are also passed to the intro and transition.
		doorFrames = TextureRegion.split (portaTexture, portaTexture.getWidth () / 2, portaTexture.getHeight ())[0];
		for (int i = 0; i < doorImages.length; i++)
		{
			doorImages[i] = new Image (new TextureRegionDrawable (doorFrames[i]));
			if (i == 0)
			{
				doorImages[i].setPosition (119, 327);
				// Origins sit at each door's outer bottom corner, (0, 0) on the left and its own
				// width on the right, so transforms pivot on the outer edges.
				doorImages[i].setOrigin (0, 0);
			}
			else
			{
				doorImages[i].setPosition (doorImages[i - 1].getX () + doorImages[i - 1].getWidth (), doorImages[i - 1].getY ());
				doorImages[i].setOrigin (doorImages[1].getWidth (), 0);
			}
			stage.addActor (doorImages[i]);
		}

		closeTexture = new Texture (Gdx.files.internal (assetDir + "x.png"));
		closeButton = new Image (closeTexture);
		closeButton.setPosition (410, 468);
		SceneUtils.setCenterOrigin (closeButton);
		this.stage.addActor (closeButton);
		closeButton.setVisible (false);

		lensTexture = new Texture (Gdx.files.internal (assetDir + "lente.png"));
		lens = new LensImage (this, lensTexture);
		lens.setPosition (9, 186);
		SceneUtils.setCenterOrigin (lens);
		stage.addActor (lens);

		rugTexture = new Texture (Gdx.files.internal (assetDir + "tappeto.png"));
		rug = new Image (rugTexture);
		rug.setPosition (-69, 187);
		SceneUtils.setCenterOrigin (rug);
		stage.addActor (rug);
		rug.addListener (new RugClickListener (this));

		arrowTexture = new Texture (Gdx.files.internal ("data/freccia.png"));
		arrow = new Image (arrowTexture);
		arrow.setPosition (201, 417);
		SceneUtils.setCenterOrigin (arrow);

		SceneUtils.showLevelIntro (stage, world, levelNumber, doorFrames);

		doorSpinner = new TouchTrailEffect (stage, camera, world);
	}
}
