/*
 * Figure actor that keeps its FigurePuzzleScene and attaches a drag listener with index i, which
 * the listener later passes to dropFigure.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class FigureImage extends Image {

	final FigurePuzzleScene scene;

	FigureImage(FigurePuzzleScene scene,
			Drawable drawable, int i) {
		super(drawable);
		this.scene = scene;
		addListener(new FigureDragListener(this, i));
	}
}
