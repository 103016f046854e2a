/*
 * Quadratic ease-in returning t squared, so t=0.5 gives 0.25.
 */
package branerio.hundreddoors.easing;

class QuadIn extends Quad
{
	@Override
	public final float apply(float time)
	{
		return time * time;
	}

	@Override
	public String toString()
	{
		return "Quad.IN";
	}
}
