package branerio.hundreddoors.easing;

import branerio.hundreddoors.Interpolator;

/**
 * Holds shared stateless instances of the bounce easing equations for reuse.
 */
public abstract class Bounce extends Interpolator
{
	///Ease in bounce equation.
	public static final Bounce in = new BounceIn();
	
	///Ease out bounce equation
	public static final Bounce out = new BounceOut();
}
