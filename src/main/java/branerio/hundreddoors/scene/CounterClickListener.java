/*
 * Click handler for one digit counter on the door-select screen. The index selects the entry it
 * edits in both the owner's currentValues and counterLabels arrays, so it must be valid for both.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.hundreddoors.core.SoundManager;

class CounterClickListener extends ClickListener
{
	final DoorSelectScreen owner;
	
	private final int index;
	
	CounterClickListener( DoorSelectScreen screen, int idx)
	{
		owner = screen;
		index = idx;
	}
	
	@Override
	public void clicked(InputEvent e, float tX, float tY) 
	{
		SoundManager.getInstance().playClick2();
		// Wraps within 0..9: a click on 9 gives 0.
		owner.currentValues[index] = (owner.currentValues[index] + 1) % 10;
		// Keeps the label text equal to the stored digit before the owner recomputes its counter
		// state.
		owner.counterLabels[index].setText(String.valueOf(owner.currentValues[index]));
		
		/* Update status associated to counters */
		owner.updateCounters();
	}
}
