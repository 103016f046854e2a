/*
 * Quadratic ease-out t(2 - t): t=0.5 gives 0.75, t=1 gives 1.
 */
package branerio.hundreddoors.easing;

class QuadOut extends Quad
{
	@Override
	public final float apply(float time)
	{
		return -time * (time - 2);
	}

	@Override
	public String toString()
	{
		return "Quad.OUT";
	}
}
