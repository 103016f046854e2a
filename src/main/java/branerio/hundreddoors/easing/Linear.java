package branerio.hundreddoors.easing;

import branerio.hundreddoors.Interpolator;

/**
 * Contains standard easing equations for linear acceleration.
 */
public abstract class Linear extends Interpolator
{
	///Ease in and out linear equation.
	public static final Linear inOut = new LinearInOut();
}
