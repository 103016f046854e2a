/*
 * Lets only pointer 0 drag one figure. touchDown accepts pointer 0, so that the drag and release
 * events come back to this listener. Each drag recentres the figure on the touch point in stage
 * coordinates, and release passes index i to dropFigure.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class FigureDragListener extends InputListener {

	final FigureImage figure;
	private final int i;

	FigureDragListener(FigureImage figure, int i) {
		super();
		this.figure = figure;
		this.i = i;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		return pointer == 0;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer == 0) {
			// Centres on the touch: a 60-wide figure touched at stage x = 200 moves to x = 170.
			figure.setPosition(event.getStageX() - figure.getWidth() / 2,
					event.getStageY() - figure.getHeight() / 2);
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (pointer == 0) {
			figure.scene.dropFigure(i);
		}
	}
}
