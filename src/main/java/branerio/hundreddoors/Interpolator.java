package branerio.hundreddoors;

/**
 * Base class of interpolation methods.
 * 
 */
public abstract class Interpolator {
	/** Applies a value to an interpolation.
	 * @param elapsedFraction the value to interpolate
	 * @return the interpolated value */
	public abstract float apply (float elapsedFraction);
}
