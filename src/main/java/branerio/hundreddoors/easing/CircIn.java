/*
 * Quarter-circle ease-in, 1 - sqrt(1 - t²), from 0 at t=0 to 1 at t=1.
 */
package branerio.hundreddoors.easing;

class CircIn extends Circ
{
	@Override
	public final float apply(float time)
	{
		return -((float)Math.sqrt(1 - time * time) - 1);
	}

	@Override
	public String toString()
	{
		return "Circ.IN";
	}
}
