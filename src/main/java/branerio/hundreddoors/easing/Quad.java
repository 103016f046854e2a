package branerio.hundreddoors.easing;

import branerio.hundreddoors.Interpolator;

/**
 * Holds shared stateless instances of the quadratic easing equations for reuse.
 */
public abstract class Quad extends Interpolator
{
	///Ease in quadratic equation.
	public static final Quad in = new QuadIn();
	
	///Ease out quadratic equation
	public static final Quad out = new QuadOut();
	
	///Ease in and out quadratic equation
	public static final Quad inOut = new QuadInOut();
}
