package branerio.hundreddoors.easing;

/**
 * Easing equation for a simple linear tweening, with no easing.
 */
class LinearInOut extends Linear
{
	/**
	 * Identity curve: output equals input, including values outside [0, 1].
	 */
	@Override
	public float apply(float time)
	{
		return time;
	}

	@Override
	public String toString()
	{
		return "Linear.inOut";
	}
}
