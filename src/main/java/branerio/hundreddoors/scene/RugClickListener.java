/*
 * Click handler that lifts the lens screen's rug 150 units and drops it back, ignoring clicks
 * until RugCallback sets rugReady again.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.core.SoundManager;
import branerio.hundreddoors.easing.Linear;

class RugClickListener extends ClickListener
{
	final LensLevelScreen screen;

	RugClickListener (LensLevelScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void clicked (InputEvent event, float x, float y)
	{
		if (!screen.rugReady)
			return;
		SoundManager.getInstance ().playBlow ();
		screen.rugReady = false;
		// Lift the rug and drop it back to where it was
		ActionSequence sequence = ActionSequence.create ();
		sequence.beginSequence ()
			.push (TweenFactory.create (screen.rug, 1, 1).target (screen.rug.getX (), screen.rug.getY () + 150).ease (Linear.inOut))
			.push (TweenFactory.create (screen.rug, 1, 1).target (screen.rug.getX (), screen.rug.getY ()).ease (Linear.inOut))
			.end ().onComplete (new RugCallback (this)).start (screen.world);
	}
}
