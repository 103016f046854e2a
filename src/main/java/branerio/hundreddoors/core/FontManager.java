/*
 * Lazily created singleton that looks up bitmap fonts by path in the game's asset manager on every
 * call, so the fonts must be loaded there before use; init does nothing. The fonts are shared
 * objects, so a change such as the scale RateDialog sets affects every user.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import branerio.hundreddoors.doors.HundredDoorsGame;

/**
 * Aggregate all fonts here.      
 *
 */
public class FontManager {

	private static FontManager instance = null;

	public static FontManager getInstance() {
		if (instance == null) {
			instance = new FontManager();
			instance.init();
		}
		return instance;
	}

	public void init() {
	}


	public BitmapFont getD120Font() {
		return HundredDoorsGame.instance.assets.get("data/font/d120.fnt", BitmapFont.class);
	}

	public BitmapFont getBigFont() {
		return HundredDoorsGame.instance.assets.get("data/font/big.fnt", BitmapFont.class);
	}

	public BitmapFont get25Font() {
		return HundredDoorsGame.instance.assets.get("data/font/25.fnt", BitmapFont.class);
	}

	public BitmapFont getFont() {
		return HundredDoorsGame.instance.assets.get("data/font/f50.fnt", BitmapFont.class);
	}

	public BitmapFont getDefaultFont() {
		return HundredDoorsGame.instance.assets.get("data/default.fnt", BitmapFont.class);
	}

}
