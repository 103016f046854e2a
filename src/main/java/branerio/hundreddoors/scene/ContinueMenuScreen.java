/*
 * Shows a level-select screen: a 4-by-5 grid of door tiles, each numbered with one level from a
 * page of twenty, with levels capped at 100. It also has arrows to change page and looping
 * decorations. show() reads the unlocked level count and picks a starting page. It then rebuilds
 * every texture and actor on a fresh Stage and calls refreshGrid() to relabel the tiles for
 * currentPage. The page listeners change currentPage and call refreshGrid() again. The tile
 * listeners call onLevelClick(), which pulses the tile and hands off to LevelStartListener when
 * the tween ends. Tweens are advanced through world in render(), separately from stage.act().
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Circ;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.GameConfig;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.core.SoundManager;

public class ContinueMenuScreen extends GameScreen {

	int counter = 0;
	private Pixmap numberPixmap;
	Texture stendTexture;
	Image continueBackground;
	Texture continueBgTexture;
	SpriteBatch batch;
	OrthographicCamera camera;
	BitmapFont font;
	Image prevArrow;
	Texture prevArrowTexture;
	Image nextArrow;
	Texture nextArrowTexture;
	Image lightning;
	Texture lightningTexture;
	Image hand;
	Texture handTexture;
	TextureRegion[] doorFrames;
	/**
	 * Grid geometry in stage units: columns are 100 apart starting at x 55, and rows are 90 apart
	 * counting down from y 540. The twenty slots therefore span x 55..355 and y 540..180.
	 */
	int tileSpacing = (int) 100;
	int rowSpacing = (int) 90;
	/**
	 * Slot arrays of length 20 that share an index: tileImages shows the number, tileTextures owns
	 * that number's texture, and tileFrames is the door drawn behind it.
	 */
	Image[] tileImages = new Image[20];
	Texture[] tileTextures = new Texture[20];
	/**
	 * -1 means no page has been chosen yet. show() only picks a page while this still holds -1, so
	 * the page survives hiding and reshowing the same instance.
	 */
	int currentPage = -1;
	Image[] tileFrames = new Image[20];
	int gridX = (int) 55;
	int gridTop = 540;
	/**
	 * Highest unlocked level, capped at 100 by show(); levels 1..unlockedLevels can be started
	 * from the grid.
	 */
	int unlockedLevels = 0;

	public ContinueMenuScreen() {
		init();
	}

	/**
	 * Builds a 132x73 texture by copying 66x73 digit cells out of numberPixmap, where digit d
	 * starts at source x d*66. For 42, the 4 is copied from x 264 to x 0 and the 2 from x 132 to x
	 * 32, so the two glyphs overlap by 34 pixels. The scratch Pixmap is disposed once the Texture
	 * holds its data, and the caller owns the returned Texture.
	 */
	private Texture createNumberTexture(int number) {
		Pixmap pm = new Pixmap(132, 73, Format.RGBA8888);
		Texture tex = null;
		if (number < 10) {
			pm.drawPixmap(numberPixmap, 0, 0, number * 66, 0, 66, 73);
			tex = new Texture(pm);
		} else if (number < 100) {
			int units = number % 10;
			int tens = number / 10;
			pm.drawPixmap(numberPixmap, 0, 0, tens * 66, 0, 66, 73);
			pm.drawPixmap(numberPixmap, 32, 0, units * 66, 0, 66, 73);
			tex = new Texture(pm);
		} else {
			int hundreds = number / 100;
			int tens = (number - (hundreds * 100)) / 10;
			int units = (number - (hundreds * 100) - (tens * 10)) / 10;
			pm.drawPixmap(numberPixmap, -5, 0, hundreds * 66, 0, 66, 73);
			pm.drawPixmap(numberPixmap, 15, 0, tens * 66, 0, 66, 73);
			pm.drawPixmap(numberPixmap, 35, 0, units * 66, 0, 66, 73);
			tex = new Texture(pm);
		}
		pm.dispose();
		return tex;
	}

	/**
	 * Relabels all twenty slots for currentPage. It shows or hides the arrows, swaps in new number
	 * textures, repositions the numbers and picks the locked or unlocked door frame. Every number
	 * pops from scale 0 to 1 at the same time, as one parallel group.
	 */
	final void refreshGrid() {
		if (currentPage > 0) {
			prevArrow.setVisible(true);
		} else {
			prevArrow.setVisible(false);
		}

		// Next stays visible while a later page holds an unlocked level. With 45 unlocked,
		// (45-1)/20 is 2, so pages 0 and 1 show it. The -1 keeps level 40 counted on page 1, since
		// 39/20 is 1.
		if ((unlockedLevels - 1) / 20 > currentPage) {
			nextArrow.setVisible(true);
		} else {
			nextArrow.setVisible(false);
		}

		ActionSequence seq = ActionSequence.create();
		seq.parallel();
		for (int i = 0; i < tileImages.length; i++) {
			// For example, page 2, slot 5 gives level 46.
			int levelNumber = (currentPage * 20) + i + 1;
			Texture txt = createNumberTexture(levelNumber);
			// The old texture is released before the image is pointed at the new one; both steps
			// finish before the next draw.
			SceneUtils.dispose(tileTextures[i]);
			tileImages[i].setDrawable(new TextureRegionDrawable(new TextureRegion(txt)));

			tileTextures[i] = txt;
			seq.add(TweenFactory.set(tileImages[i], 3).scaleTo(0f, 0f)).add(
					TweenFactory.create(tileImages[i], 3, 0.3f).scaleTo(1f, 1f)
							.ease(Circ.inOut));
			int col = i % 4;
			int row = (i / 4);
			// Nudges the number inside its door: -7 for the wider multi-digit textures, 6 for
			// single digits. Slot 5 on page 0 (level 6) lands at x 6+100+55=161, y 540-90-5=445.
			int xOffset = -7;
			if (levelNumber < 10) {
				xOffset = 6;
			}
			tileImages[i].setPosition(xOffset + (col * tileSpacing) + gridX, gridTop
					- (row * (int) rowSpacing) - 5);

			// doorFrames[1] marks unlocked levels and doorFrames[0] marks locked ones.
			if (levelNumber <= unlockedLevels) {
				tileFrames[i].setDrawable(new TextureRegionDrawable(doorFrames[1]));
			} else {
				tileFrames[i].setDrawable(new TextureRegionDrawable(doorFrames[0]));
			}
		}
		seq.then();
		seq.start(world);

	}

	/**
	 * Takes a slot 0..19, adds the page offset to get a level, and ignores locked levels. For
	 * example, slot 3 on page 1 is level 24, which is rejected when unlockedLevels is 23.
	 * Otherwise the door and number shrink to 0.8 together and grow back. Only after that does
	 * LevelStartListener start the level.
	 */
	final void onLevelClick(int tile) {
		final int levelIndex = (currentPage * 20) + tile + 1;
		if (levelIndex > unlockedLevels) {
			return;
		}

		SoundManager.getInstance().playClick1();

		ActionSequence seq = ActionSequence.create();
		seq.sequence().parallel();
		seq.add(TweenFactory.create(tileFrames[tile], 3, 0.2f).scaleTo(0.8f, 0.8f)
				.ease(Linear.inOut));
		seq.add(TweenFactory.create(tileImages[tile], 3, 0.2f).scaleTo(0.8f, 0.8f)
				.ease(Linear.inOut));
		seq.then().parallel();
		seq.add(TweenFactory.create(tileFrames[tile], 3, 0.2f).scaleTo(1f, 1f)
				.ease(Linear.inOut));
		seq.add(TweenFactory.create(tileImages[tile], 3, 0.2f).scaleTo(1f, 1f)
				.ease(Linear.inOut));
		seq.then().then();
		seq.setCallback(new LevelStartListener(this, levelIndex));
		seq.start(world);
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void dispose() {
		releaseResources();
	}

	/**
	 * Disposes everything show() creates and nulls each field, so a second call finds nothing left
	 * to release. show() calls this first so that re-showing frees the previous textures, font,
	 * batch and Stage.
	 */
	private void releaseResources() {
		if (stage != null) {
			stage.dispose();
			stage = null;
		}
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
		if (font != null) {
			font.dispose();
			font = null;
		}
		if (numberPixmap != null) {
			SceneUtils.dispose(numberPixmap);
			numberPixmap = null;
		}
		Texture[] owned = { continueBgTexture, stendTexture, handTexture, prevArrowTexture,
				nextArrowTexture, lightningTexture };
		for (Texture t : owned) {
			if (t != null) {
				t.dispose();
			}
		}
		continueBgTexture = null;
		stendTexture = null;
		handTexture = null;
		prevArrowTexture = null;
		nextArrowTexture = null;
		lightningTexture = null;
		// tileImages and tileFrames are left in place; show() replaces them with new actors.
		for (int i = 0; i < tileTextures.length; i++) {
			if (tileTextures[i] != null) {
				tileTextures[i].dispose();
				tileTextures[i] = null;
			}
		}
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if (world != null) {
			world.update(delta);
		}
				
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		// Stage actors advance by at most 1/30 s per frame, so a long stall cannot jump their
		// actions. The world tweens still get the raw delta.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1f/30f));
		stage.draw();
		batch.begin();		
		batch.end();
		
		// BACK asks SceneManager to show scene -1 for this screen.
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
		unlockedLevels = SceneUtils.getLevel();
		if (GameConfig.debugMode) {
			unlockedLevels = 100;
		}
		// Caps the count at 100, the last slot of page 4.
		if (unlockedLevels > 100) {
			unlockedLevels = 100;
		}
		// Starts on the page holding the highest unlocked level; 45 gives page 2. With 0 unlocked,
		// Java's truncating division makes -1/20 equal 0, the first page.
		if (currentPage == -1) {
			currentPage = (unlockedLevels - 1) / 20;
		}
		
		releaseResources();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
				
		StretchViewport viewport = new StretchViewport(480, 800, camera);
		stage = new Stage(viewport);
		Gdx.input.setInputProcessor(stage);
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		
		continueBgTexture = new Texture(Gdx.files.internal("data/continueMenu.jpg"));
		continueBackground = new Image(continueBgTexture);
		continueBackground.setPosition(0, 800f - continueBackground.getHeight());

		stage.addActor(continueBackground);
		numberPixmap = new Pixmap(Gdx.files.getFileHandle("data/numbers.png",
				FileType.Internal));
		
		stendTexture = new Texture(Gdx.files.internal("data/stend1.png"));
		// Splits the stend image into left and right halves; index 0 is the locked door and index
		// 1 the unlocked door.
		doorFrames = TextureRegion.split(stendTexture, stendTexture.getWidth() / 2, stendTexture.getHeight())[0];
		
		font = new BitmapFont(Gdx.files.internal("data/font/f38.fnt"), Gdx.files
				.internal("data/font/f38.png"), false);
		int li = 0;
		// Builds slots 0..19 row by row. They are numbered 1..20 here, and refreshGrid() below
		// relabels them for currentPage.
		for (int row = 0; row < 5; row++) {
			for (int col = 0; col < 4; col++) {
				tileTextures[li] = createNumberTexture(li + 1);
				tileImages[li] = new Image(tileTextures[li]);
				SceneUtils.setCenterOrigin(tileImages[li]);
				// Click listeners are attached here only to slots below unlockedLevels.
				// onLevelClick still checks the level for whichever page is shown.
				if (li < unlockedLevels) {
					tileFrames[li] = new Image(new TextureRegionDrawable(doorFrames[1]));
					tileImages[li].addListener(new LevelTileClickListener(this, li));
					tileFrames[li].addListener(new LevelIconClickListener(this, li));					
				} else {
					tileFrames[li] = new Image(new TextureRegionDrawable(doorFrames[0]));
				}
				tileFrames[li].setPosition(col * tileSpacing + gridX,gridTop - (row * (int) rowSpacing));
				// Centres the frame's origin so the scale pulse in onLevelClick shrinks it around
				// its middle.
				tileFrames[li].setOrigin(tileFrames[li].getWidth() / 2f,
						tileFrames[li].getHeight() / 2f);
				
				// Each frame gets its own tween that goes to -2 then 2, 0.75 s per leg, and loops.
				ActionSequence seq2 =
				ActionSequence.create()
					.sequence()
					.add(TweenFactory.create(tileFrames[li], 4, 0.75f)
						.valueTo(-2f).ease(Linear.inOut))
					.add(TweenFactory.create(tileFrames[li], 4, 0.75f)
						.valueTo(2f).ease(Linear.inOut)).then().loop(-1, 0f);					

				seq2.start(world);

				
				// The frame is added before its number, so the number draws on top.
				stage.addActor(tileFrames[li]);
				stage.addActor(tileImages[li]);
				li++;
			}

		}

		handTexture = new Texture(Gdx.files.internal("data/lancetta.png"));
		hand = new Image(handTexture);

		hand.setPosition(226, 640);
		hand.setOrigin(handTexture.getWidth() / 2, handTexture.getWidth() / 3);
		
		// The hand tween jumps to 90, sweeps to -90 and back over 3.75 s each way, then loops.
		ActionSequence seq3 =
		ActionSequence.create()
			.sequence()
			.add(TweenFactory.set(hand, 4).valueTo(90f)
				.ease(Linear.inOut)).add(TweenFactory.create(hand, 4, 3.75f)
				.valueTo(-90f).ease(Linear.inOut)).add(TweenFactory.create(hand, 4, 3.75f)
				.valueTo(90f).ease(Linear.inOut)).then().loop(-1, 0f);
		
		seq3.start(world);

		stage.addActor(hand);

		prevArrowTexture = new Texture(Gdx.files.internal("data/freccia1.png"));
		prevArrow = new Image(prevArrowTexture);
		prevArrow.setPosition(58, 110);
		stage.addActor(prevArrow);
		SceneUtils.setCenterOrigin(prevArrow);
		prevArrow.addListener(new PreviousPageListener(this));

		nextArrowTexture = new Texture(Gdx.files.internal("data/freccia2.png"));
		nextArrow = new Image(nextArrowTexture);
		nextArrow.setPosition(357, 110);
		stage.addActor(nextArrow);
		SceneUtils.setCenterOrigin(nextArrow);
		nextArrow.addListener(new NextPageListener(this));
		
		// Runs only after both arrows exist, because refreshGrid sets their visibility.
		refreshGrid();

		lightningTexture = new Texture(Gdx.files.internal("data/electricity.png"));
		lightning = new Image(lightningTexture);
		lightning.setPosition(0, 800 - lightning.getHeight());
		stage.addActor(lightning);
		// The lightning is added last so it draws above everything. It ignores touches so taps
		// reach the tiles beneath it.
		lightning.setTouchable(Touchable.disabled);
		
		ActionSequence seq1 = ActionSequence.create();
		seq1.sequence();
		for (int i = 0; i < 10; i++) {
			// Integer division keeps nextInt(500)/100 within 0..4, so delay is a whole number from
			// 2 to 6.
			float delay = (2f + (new Random().nextInt(500) / 100) * 1f);			
			
			// Adds ten identical legs, each going to 1 and back to 0 over 0.9 s apiece. They sit
			// inside one outer sequence that repeats.
			seq1.sequence().add(TweenFactory.create(lightning, 5, 0.9f).valueTo(1f).ease(Linear.inOut))
				.add(TweenFactory.create(lightning, 5, 0.9f).valueTo(0f).ease(Linear.inOut))				
				.then();
		}
		ActionSequence loop = seq1.then().repeat(-1, 0f);
		loop.start(world);
	}
}
