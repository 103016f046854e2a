/*
 * Evaluates a Catmull-Rom curve through count control values at t in [0,1]. t is scaled to a
 * segment index and a local fraction. The first and last segments reuse their end point as the
 * missing outer neighbour, so the curve passes through every control value.
 */
package branerio.hundreddoors.spline;

import branerio.hundreddoors.PathFunction;

public class CatmullRomSpline implements PathFunction
{
    private float catmullRom (float p0, float p1, float p2, float p3, float t)
    {
        // Uniform Catmull-Rom cubic: at t=0 it gives p1 and at t=1 it gives p2, since the p0, p1
        // and p3 terms cancel.
        return 0.5f *
            ((+2 * p1) + (-p0 + p2) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t * t + (-p0 + 3 * p1 - 3 * p2 + p3) * t * t * t);
    }
	
	@Override
	public float compute(float t, float[] points, int count)
	{
		// Example: count=5 and t=0.6 give 2.4, so segment 2 with tp=0.4. At t=1 the value 4 is
		// clamped to segment 3 with tp=1, which ends on the last point.
		int point = (int)Math.floor((count - 1) * t);
        point = Math.max(point, 0);
        point = Math.min(point, count - 2);

        float tp = (count - 1) * t - point;
        float value = 0f;

        // This branch reads points[2], so count must be at least 3 and points must hold at least
        // count values.
        if (point == 0)
            value = catmullRom(points[0], points[0], points[1], points[2], tp);
        else
            if (point == count - 2)
            {
                // With count=3, segment 1 takes this branch, using points 0, 1, 2 and 2.
                value = catmullRom(points[count - 3], points[count - 2], points[count - 1], points[count - 1], tp);
            }
            else
            {
                value = catmullRom(points[point - 1], points[point], points[point + 1], points[point + 2], tp);
            }
        return value;
	}
}
