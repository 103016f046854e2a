/*
 * Doubles time, then uses a half-height circular ease-in below 1 and a shifted, raised circular
 * ease-out from there; t=0.5 gives 0.5.
 */
package branerio.hundreddoors.easing;

class CircInOut extends Circ
{
	@Override
	public final float apply(float time)
	{
		time *= 2;
		if (time < 1)
		{
			return -0.5f * ((float)Math.sqrt(1 - time * time) - 1);
		}
		time -= 2;
		return 0.5f * ((float)Math.sqrt(1 - time * time) + 1);
	}

	@Override
	public String toString()
	{
		return "Circ.INOUT";
	}
}
