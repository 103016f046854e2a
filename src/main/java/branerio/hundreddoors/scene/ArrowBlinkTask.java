/*
 * Timer task that steps the scene's semiImage through the frames listed in animOrder, one frame
 * per run, then hides it for one run and starts over.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer.Task;

class ArrowBlinkTask extends Task {
	final DoorPuzzleScene2 scene;

	ArrowBlinkTask(DoorPuzzleScene2 scene) {
		super();
		this.scene = scene;
	}

	@Override
	public void run() {
		// An index equal to the length means every entry was shown; with ten entries, runs 1 to 10
		// show frames and run 11 hides the image and rewinds.
		if (scene.frameIndex == scene.animOrder.length) {
			scene.frameIndex = 0;
			scene.semiImage.setVisible(false);
		} else {
			scene.semiImage.setVisible(true);
			scene.semiImage.setDrawable(new TextureRegionDrawable(scene.semiFrames[scene.animOrder[scene.frameIndex]]));
			scene.frameIndex++;
		}
	}
}
