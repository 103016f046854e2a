/*
 * Eases in by mirroring the out curve in time and value: 1 - out(1 - t).
 */
package branerio.hundreddoors.easing;

class BounceIn extends Bounce
{
	@Override
	public final float apply(float time)
	{
		return 1 - out.apply(1 - time);
	}

	@Override
	public String toString()
	{
		return "Bounce.IN";
	}
}
