package branerio.hundreddoors.easing;

import branerio.hundreddoors.Interpolator;

/**
 * Contains standard easing equations for sinusoidal acceleration.
 *
 */
public abstract class Sine extends Interpolator
{
	///Ease in sinusoidal equation.
	public static final Sine in = new SineIn();
	
	///Ease out sinusoidal equation
	public static final Sine out = new SineOut();
	
	///Ease in and out sinusoidal equation
	public static final Sine inOut = new SineInOut();
}
