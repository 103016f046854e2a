/*
 * Runs when the finale timeline completes. It plays the door sound, animates both door panels to
 * zero width, and chains SequenceEndCallback on completion to bring in the exit arrow.
 */
package branerio.hundreddoors.scene;

import static branerio.hundreddoors.TweenFactory.TO;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.Tween;
import branerio.hundreddoors.TweenCallback;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SequenceFinishCallback implements TweenCallback {

	final SequenceClickListener parent;
	
	SequenceFinishCallback(SequenceClickListener p){
		parent = p;
	}
	
	@Override
    public void onEvent(int type, branerio.hundreddoors.ActionResult source) {
        SoundManager.getInstance().playDoorOpen();

        // Scaling x to 0 with y at 1 collapses each panel toward the origin set in show(): the
        // left edge for door 0 and the right edge for door 1. The pair therefore opens outward,
        // 1.2 s per tween.
        Timeline.createSequence()
        .getCurrent()
        .push(TO(parent.scene.doorImages[0], 3, 1.2f).scale(0f, 1f).ease(Linear.inOut))
        .push(TO(parent.scene.doorImages[1], 3, 1.2f).scale(0f, 1f).ease(Linear.inOut))
        .end()
        .onComplete(new SequenceEndCallback(this))
        .start(parent.scene.world);
    }

}
