package branerio.hundreddoors.easing;

import branerio.hundreddoors.Interpolator;

/**
 * Contains standard easing equations for circular acceleration.
 */
public abstract class Circ extends Interpolator
{
	///Ease in circular equation.
	public static final Circ in = new CircIn();
	
	///Ease out circular equation
	public static final Circ out = new CircOut();
	
	///Ease in and out circular equation
	public static final Circ inOut = new CircInOut();
}
