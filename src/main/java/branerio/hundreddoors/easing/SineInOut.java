/*
 * Half-cosine ease, (1 - cos(πt))/2, slow at both ends and 0.5 at t=0.5.
 */
package branerio.hundreddoors.easing;

class SineInOut extends Sine
{
	@Override
	public final float apply(float time)
	{
		return -0.5f * ((float)Math.cos((float)Math.PI * time) - 1);
	}

	@Override
	public String toString()
	{
		return "Sine.INOUT";
	}
}
