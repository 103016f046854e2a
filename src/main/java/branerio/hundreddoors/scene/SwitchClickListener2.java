/*
 * Handles taps on the visible light, the first step of the alternate-ball sequence. Like
 * SequenceClickListener, it acts only while the device reads as quadrantLowerLeft.
 */
package branerio.hundreddoors.scene;

import static branerio.hundreddoors.TweenFactory.TO;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class  SwitchClickListener2 extends ClickListener{

	final DoorPuzzleScene6 scene;
	
	SwitchClickListener2(DoorPuzzleScene6 s){
		scene = s;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if( scene.getQuadrant() == scene.quadrantLowerLeft ){
        	SoundManager.getInstance().playClick2();
        	
        	Timeline.createSequence()
            .beginSequence()
            .push(TO(scene.lightImage, 3, 0.2f).scale(0.9f, 0.9f).ease(Linear.inOut))
            .push(TO(scene.lightImage, 3, 0.2f).scale(1f, 1f).ease(Linear.inOut))
            .end().start(scene.world);

            // the light is the first step of the sequence
            if( scene.sequenceStep == 0 ){
            	scene.sequenceStep++;
            }
            else{
            	// A light tap at any other step, say step 4, drops the count to 0; a second tap
            	// then starts over at 1.
            	scene.sequenceStep = 0;
            }
        }
    }
    
}
