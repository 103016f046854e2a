/*
 * Sine ease-in, 1 - cos(t·π/2), from 0 at t=0 to 1 at t=1.
 */
package branerio.hundreddoors.easing;

class SineIn extends Sine
{
	@Override
	public final float apply(float time)
	{
		return (float)-Math.cos(time * ((float)Math.PI / 2)) + 1;
	}

	@Override
	public String toString()
	{
		return "Sine.IN";
	}
}
