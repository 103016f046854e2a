/*
 * Piecewise-linear interpolation through count values. t is scaled by count-1 to pick a segment,
 * clamped into 0..count-2, and the fraction blends that segment's ends; count must be at least 2.
 */
package branerio.hundreddoors.spline;

import branerio.hundreddoors.PathFunction;

public class LinearSpline implements PathFunction
{
	@Override
	public float compute(float t, float[] points, int count)
	{
		int point = (int)Math.floor((count - 1) * t);
        point = Math.max(point, 0);
        point = Math.min(point, count - 2);

        float tp = (count - 1) * t - point;

        // Example: count=3 and t=0.75 give segment 1 with tp=0.5, the midpoint of points 1 and 2.
        return points[point] + (points[point + 1] - points[point]) * tp;
	}
}
