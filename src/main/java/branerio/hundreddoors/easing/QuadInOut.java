/*
 * Doubles time; the first half returns 0.5·t², the second a mirrored parabola reaching 1 at t=1.
 */
package branerio.hundreddoors.easing;

class QuadInOut extends Quad
{
	@Override
	public final float apply(float time)
	{
		time *= 2;
		if (time < 1)
		{
			return 0.5f * time * time;
		}
		time--;
		return -0.5f * (time * (time - 2) - 1);
	}

	@Override
	public String toString()
	{
		return "Quad.INOUT";
	}
}
