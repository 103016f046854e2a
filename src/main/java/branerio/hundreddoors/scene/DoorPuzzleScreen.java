package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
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

/**
 * The scene where the player is presented with a five-panel puzzle, in which the images 
 * should be rearranged in proper order. When it is solved, the door opens and the player
 * can exit the room.
 * 
 * The arrow image leading to the next room fades in pulsing when puzzle is solved.
 */
public class DoorPuzzleScreen extends GameScreen
{
	OrthographicCamera camera;
	SpriteBatch batch;
	TouchTrailEffect overlay;
	/**
	 * Index of the scene.
	 * Set to the index of this room.
	 */
	int sceneId = 49;
	/**
	 * Path of the scene's assets, derived from the index. 
	 */
	String assetDir = "data/scene" + sceneId +"a/";
	
	
	Texture backgroundTexture;
	/**
	 * Background image.
	 */
	Image backgroundImage;
	/**
	 * Image for the puzzle background.
	 */
	Texture grigliaTexture;
	Image grigliaImage;
	/**
	 * Texture for the note tiles.
	 */
	Texture noteTexture;
	/**
	 * Regions of {@link #noteTexture}.
	 */
	TextureRegion[] noteRegions;
	/**
	 * Door texture, split into left and right halves.
	 */
	Texture doorTexture;
	/**
	 * Regions of {@link #doorTexture}.
	 */
	TextureRegion[] doorRegions;
	/**
	 * Arrow image.
	 */
	Texture arrowTexture;
	/**
	 * Not on the stage until revealArrow adds it.
	 */
	Image arrowImage;
	
	/**
	 * Image actors for the note tiles.
	 */
	Image[] noteImages = new Image[5];
	
	/**
	 * Image actors for the two door halves.
	 */
	Image[] doorImages = new Image[2];
	
	/**
	 * Horizontal position of the leftmost slot.
	 * Values for the all other slots are calculated from this.
	 */
	int noteStartX = 70;
	/**
	 * Vertical position of the slot row.
	 * All slots are kept at the same height.
	 */
	int noteY = 223;
	/**
	 * Index of the note image found at each horizontal position index.
	 */
	int[] slotOrder = new int[5];
	/**
	 * Fixed distance between the movable slots.
	 */
	int noteSpacing = 72;
	
	/**
	 * Horizontal position of the movable slots.
	 */
	int[] noteXs = new int[]{
			noteStartX + noteSpacing*0,
			noteStartX + noteSpacing*1,
			noteStartX + noteSpacing*2,
			noteStartX + noteSpacing*3,
			noteStartX + noteSpacing*4
	};
	/**
	 * Vertical position of the movable slots.
	 */
	int[] noteYs = new int[]{
			noteY, noteY, noteY, noteY, noteY
	};
	
	/**
	 * Puzzle's solution, left to right.
	 */
	int[] solution = new int[]{0, 1, 2, 3, 4};
	/**
	 * Region of {@link #noteTexture} shown by each note image.
	 */
	int[] noteIndices = new int[]{1, 2, 0, 3, 4};
	/**
	 * Vertical distance a note is lifted while it is carried to its new slot.
	 */
	int shiftOffset = 60;
	
	/**
	 * Flag set while some slot is being animated.
	 */
	boolean busy = false;

	public DoorPuzzleScreen()
	{
		// Only resets state here; textures and actors are created in show.
		init();
	}
	
	/**
	 * Run through the puzzle slots to check whether player solved the puzzle.
	 */
	void checkSolution()
	{
		boolean solved = true; 
		// Passes when slotOrder[noteIndices[i]] equals solution[i] for every i. slotOrder,
		// noteIndices and solution must all have length 5. With the values shown, slotOrder must
		// be {2, 0, 1, 3, 4}, so that regions 0 to 4 read left to right.
		for (int i=0; i<slotOrder.length; i++) {
			if (slotOrder[noteIndices[i]] != solution[i]) {
				solved = false;
				break;
			}
		}
		
		if (solved) {
			// Notes are hidden and untouchable before the rotate callback clears busy, so no new
			// rotation can start while the door opens.
			for (int i=0; i<noteImages.length; i++) {
				noteImages[i].setTouchable(Touchable.disabled);
				noteImages[i].setVisible(false);
				
			}
			SoundManager.getInstance().playDoorOpen();
			// Both door halves tween together over 1.2 s. RevealArrowCallback2 runs once the
			// parallel group ends.
			ActionSequence.create()
					.beginParallel()
					.push(TweenFactory.to(doorImages[0], 3, 1.2f)
							.target(0, 1).ease(Linear.inOut))
					.push(TweenFactory.to(doorImages[1], 3, 1.2f)
							.target(0, 1).ease(Linear.inOut))
					.end()
					.setCallback(new RevealArrowCallback2(this)).start(world);
		}
	}
	
	/**
	 * Show the arrow that leads players further into the game.
	 */
	void revealArrow()
	{
		// fade-in the arrow and makes it visible.
		stage.addActor(arrowImage);
		// Starts fully transparent, and the 2 s tween below takes that value to 1.
		arrowImage.setColor(1, 1, 1, 0);
		ActionSequence.create()
				.beginSequence()
				.push(TweenFactory.to(arrowImage, 5, 2f)
						.targetValue(1).ease(Linear.inOut)).end()
				.setCallback(new NoOpCallback4(this))
				.start(world);
		
		// The listener is attached at once, so the arrow can be tapped while it is still fading
		// in.
		arrowImage.addListener(new ArrowClickListener10(this));
		// Tweens between 0.9 and 1, 0.7 s each way, with repeat(-1, 0).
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
		// Clears any rotation lock left over from before init ran again.
		busy = false;
	}

		
	@Override
	public void dispose()
	{
		super.dispose();
		SceneUtils.dispose(doorTexture);
		// Assumes show has run: overlay is only created there.
		overlay.dispose();
		batch.dispose();
		SceneUtils.dispose(backgroundTexture);
		SceneUtils.dispose(arrowTexture);
		SceneUtils.dispose(stage);
		SceneUtils.dispose(noteTexture);
		SceneUtils.dispose(grigliaTexture);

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

		if (world != null) {
			world.update(delta);
		}
		camera.update();

	    batch.setProjectionMatrix(camera.combined);
	    
	    // Stage time is capped at 1/30 s per frame; a 0.5 s frame advances actors by only about
	    // 0.033 s. world.update above gets the uncapped delta.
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
		// All positions are in a 480 by 800 space that StretchViewport stretches to the window.
		camera.setToOrtho(false, 480, 800);
		stage = new Stage(new StretchViewport(480, 800, camera));
		
		Gdx.input.setInputProcessor(stage);
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		NumberPanel.getInstance().setup(stage, this, sceneId);

		// Background image for the scene.
		backgroundTexture = new Texture(Gdx.files.internal(assetDir + "bg.jpg"));
		backgroundImage = new Image(backgroundTexture);
		// Aligns the top of the background with the top of the view. A 700 px tall image lands at
		// y = 100.
		backgroundImage.setPosition(0, 800-backgroundImage.getHeight());
		stage.addActor(backgroundImage);

		doorTexture = new Texture(Gdx.files.internal(assetDir + "porta.jpg"));
		// Two equal halves from the first row. With an odd width, integer division drops the last
		// column.
		doorRegions = TextureRegion.split(doorTexture, doorTexture.getWidth() / 2, doorTexture.getHeight())[0];
		for(int i=0; i < doorImages.length; i++)
		{
			doorImages[i] = new Image(new TextureRegionDrawable(doorRegions[i]));
			if (i == 0) {
				// Each half's origin sits on its outer edge, so scaling or rotating about the
				// origin keeps that edge fixed.
				doorImages[i].setPosition(119, 327);
				doorImages[i].setOrigin(0, 0);
 			} else {
 				// The right half starts where the left half ends, at the same height.
 				doorImages[i].setPosition(doorImages[i-1].getX() + doorImages[i-1].getWidth(), doorImages[i-1].getY());
 				doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
			}
			stage.addActor(doorImages[i]);
		}

		grigliaTexture = new Texture(Gdx.files.internal(assetDir + "griglia.png"));
		grigliaImage = new Image(grigliaTexture);
		grigliaImage.setPosition(67, 188);
		SceneUtils.setCenterOrigin(grigliaImage);
		stage.addActor(grigliaImage);
		
		noteTexture = new Texture(Gdx.files.internal(assetDir + "note.png"));
		// Five equal regions side by side.
		noteRegions = TextureRegion.split(noteTexture, noteTexture.getWidth() / 5, noteTexture.getHeight())[0];
		for(int i=0; i < noteImages.length; i++)
		{
			// Every note image starts in the slot with its own index.
			slotOrder[i] = i;
			// Image i shows region noteIndices[i], so the row first reads 1, 2, 0, 3, 4.
			noteImages[i] = new Image(new TextureRegionDrawable(noteRegions[noteIndices[i]]));
			// Slots are 72 apart: x = 70, 142, 214, 286, 358, all at y = 223.
			noteImages[i].setPosition(noteXs[i], noteYs[i]);
			SceneUtils.setCenterOrigin(noteImages[i]);
			stage.addActor(noteImages[i]);
			// The listener keeps the image index, not a slot; the slot is looked up in slotOrder.
			noteImages[i].addListener(new NoteClickListener(this, i));
		}

		// To be shown when the puzzle is solved.
		arrowTexture = new Texture(Gdx.files.internal("data/freccia.png"));
		arrowImage = new Image(arrowTexture);
		arrowImage.setPosition(201, 417);
		SceneUtils.setCenterOrigin(arrowImage);

		// Called after all room actors are on the stage.
		SceneUtils.showLevelIntro(stage, world, sceneId, doorRegions);
		// Created last; dispose relies on it existing.
		overlay = new TouchTrailEffect(stage, camera, world);
	}

}
