package branerio.hundreddoors;

/**
 * Computes a value along a path of points.
 * <p/>
 * 
 */
public interface PathFunction {

	/**
	 * Returns the value at t along points; the meaning of j is set by each implementation.
	 */
	public float compute(float t, float[] points, int j);

}
