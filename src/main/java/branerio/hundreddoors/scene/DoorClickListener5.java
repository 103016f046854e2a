/*
 * Handles a tap on one of the nine ordered balls. Each tap plays a click and a short
 * shrink-and-restore pulse, then advances or resets the scene's shared pressCount. Reaching nine
 * marks the scene solved and makes the light switch visible.
 */
package branerio.hundreddoors.scene;

import static branerio.hundreddoors.TweenFactory.TO;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class DoorClickListener5 extends ClickListener{

	private final int index;
	final DoorPuzzleScene6 scene;

	DoorClickListener5(DoorPuzzleScene6 scene, int i){
		this.scene = scene;
		index = i;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick2();

        Timeline.createSequence()
        .beginSequence()
        .push(TO(scene.ballImages[index], 3, 0.2f).scale(0.9f, 0.9f).ease(Linear.inOut))
        .push(TO(scene.ballImages[index], 3, 0.2f).scale(1f, 1f).ease(Linear.inOut))
        .end().start(scene.world);
        
        // The pulse still plays after solving; only the counting stops.
        if( scene.solved ){
        	return;
        }
        
        // the balls have to be pressed in order; a wrong one restarts the count
        if( scene.pressCount == index ){
            // Example: with pressCount at 3, tapping ball 3 makes it 4, while tapping ball 5 drops
            // it to 0, so the run must begin again from ball 0.
            scene.pressCount++;
        }
        else{
            scene.pressCount = 0;
        }
        
        // Nine equals ballImages.length, so this fires only after balls 0 through 8 were tapped in
        // one unbroken run.
        if( scene.pressCount == 9 ){
            SoundManager.getInstance().playSynth();
        	scene.solved = true;
        	scene.switchImage.setVisible(true);

        }
    }
	
}
