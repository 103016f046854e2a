/*
 * Lens image that keeps a reference to its screen and attaches its own drag listener when
 * constructed.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class LensImage extends Image
{
	final LensLevelScreen screen;

	LensImage (LensLevelScreen screen, Texture lensTexture)
	{
		super (lensTexture);
		this.screen = screen;
		addListener (new LensDragListener (this));
	}
}
