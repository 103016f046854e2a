/*
 * Quarter-circle ease-out, sqrt(1 - (t-1)²), steep at t=0 and flat at t=1.
 */
package branerio.hundreddoors.easing;

class CircOut extends Circ
{
	@Override
	public final float apply(float time)
	{
		time--;
		return (float)Math.sqrt(1 - time * time);
	}

	@Override
	public String toString()
	{
		return "Circ.OUT";
	}
}
