/*
 * Handles taps on the eight alternate balls, which count only while getQuadrant reports
 * quadrantLowerLeft. Each counted tap pulses the ball and advances or resets sequenceStep, which
 * it shares with SwitchClickListener2. At nine, every puzzle actor becomes untouchable, a bell
 * plays, and a two-second timeline runs on all balls, the light and the switch. Its completion
 * hands over to SequenceFinishCallback.
 */
package branerio.hundreddoors.scene;

import static branerio.hundreddoors.TweenFactory.TO;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class SequenceClickListener extends ClickListener{

	private final int index;
	final DoorPuzzleScene6 scene;

    SequenceClickListener(DoorPuzzleScene6 scene, int i){
		this.scene = scene;
		index = i;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
            // In any other tilt the tap is ignored entirely: no sound, no pulse, no change to
            // sequenceStep.
            if( scene.getQuadrant() == scene.quadrantLowerLeft ){
	        	SoundManager.getInstance().playClick2();
	        	
	        	Timeline.createSequence()
	            .beginSequence()
	              .push(TO(scene.altBallImages[index], 3, 0.2f).scale(0.9f, 0.9f).ease(Linear.inOut))
	              .push(TO(scene.altBallImages[index], 3, 0.2f).scale(1f, 1f).ease(Linear.inOut))
	            .end().start(scene.world);
	
	            // Ball i needs step i+1 because the light takes step 0. For example, after the
	            // light (step 1), ball 0 makes it 2, and ball 7 turns 8 into 9. A wrong ball,
	            // including ball 0 tapped twice, resets the step to 0, and the light must be
	            // tapped again.
	            if( scene.sequenceStep == index+1 ){
	            	scene.sequenceStep++;
	            }
	            else{
	            	scene.sequenceStep = 0;
	            }
	            if( scene.sequenceStep == 9 ){
	            	// Disabling touch first stops further taps from resetting the count or
	            	// restarting animations while the finale plays.
	            	for(Image ball : scene.ballImages){
	            		ball.setTouchable(Touchable.disabled);
	            	}
	            	for(Image ball : scene.altBallImages){
	            		ball.setTouchable(Touchable.disabled);
	            	}
	            	scene.lightImage.setTouchable(Touchable.disabled);
	            	scene.switchImage.setTouchable(Touchable.disabled);
	            	SoundManager.getInstance().playBell();

	            	Timeline timeline = Timeline.createSequence().beginParallel().getCurrent();
	
	            	for(Image ball : scene.ballImages){
	                 timeline.push(TO(ball, 4, 2f).target(360).ease(Linear.inOut));
	            	}
	            	for(Image ball : scene.altBallImages){
	                 timeline.push(TO(ball, 4, 2f).target(360).ease(Linear.inOut));
	            	}
	
	            	
	                // This listener is passed in so SequenceFinishCallback can reach the scene
	                // through parent.
	                timeline.push(TO(scene.lightImage, 5, 2f).target(0).ease(Linear.inOut))
	                .push(TO(scene.switchImage, 5, 2f).target(0).ease(Linear.inOut))
	                .end().onComplete(new SequenceFinishCallback(this)).start(scene.world);
	
	            }
	    
            }
    }
    
}
