/*
 * Bounce ease-out built from four parabolas 121t²/16, centred at 0, 6/11, 9/11 and 21/22 and
 * lifted to 0, 3/4, 15/16 and 63/64.
 */
package branerio.hundreddoors.easing;

class BounceOut extends Bounce
{
	@Override
	public final float apply(float time)
	{
		// The first arc reaches exactly 1 at t=4/11; at t=1 the last arc gives (1/22)²·121/16 =
		// 1/64, plus 63/64 = 1.
		if (time < 4 / 11.0)
		{
			return (121 * time * time) / 16.0f;
		}
		else if (time < 8 / 11.0)
		{
			time -= 6 / 11.0f;
			return (121 * time * time) / 16.0f + 3 / 4.0f;
		}
		else if (time < 10 / 11.0)
		{
			time -= 9 / 11.0f;
			return (121 * time * time) / 16.0f + 15 / 16.0f;
		}
		else
		{
			time -= 21 / 22.0f;
			return (121 * time * time) / 16.0f + 63 / 64.0f;
		}
	}

	@Override
	public String toString()
	{
		return "Bounce.OUT";
	}
}
