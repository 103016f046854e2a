/*
 * Toggles the light on each tap of the switch. It flips lightOn, swaps the switch drawable between
 * the two halves of offOn.png, and shows or hides lightImage to match.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class LightSwitchListener extends ClickListener{

	final DoorPuzzleScene6 scene;
	
	LightSwitchListener(DoorPuzzleScene6 s){
		scene = s;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
    	SoundManager.getInstance().playClick1();
        // Region 0 is used when off, matching the drawable set in show(), and region 1 when on.
        // The light, the first step of the second stage, is only visible while on.
        if( scene.lightOn ){
        	scene.switchImage.setDrawable(new TextureRegionDrawable(scene.switchRegions[0]));
    		scene.lightOn = false;
        	scene.lightImage.setVisible(false);
        }
        else{
        	scene.switchImage.setDrawable(new TextureRegionDrawable(scene.switchRegions[1]));
    		scene.lightOn = true;
        	scene.lightImage.setVisible(true);
        }
    }
    
}
