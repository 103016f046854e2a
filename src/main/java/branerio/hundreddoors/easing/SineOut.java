/*
 * Sine ease-out, sin(t·π/2), steepest at t=0 and flat at t=1.
 */
package branerio.hundreddoors.easing;

class SineOut extends Sine
{
	@Override
	public final float apply(float time)
	{
		return (float)Math.sin(time * ((float)Math.PI / 2));
	}

	@Override
	public String toString()
	{
		return "Sine.out";
	}
}
