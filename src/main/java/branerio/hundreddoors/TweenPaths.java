/*
 * Shared static spline instances, one Catmull-Rom and one linear, for tween paths.
 */
package branerio.hundreddoors;

import branerio.hundreddoors.spline.CatmullRomSpline;
import branerio.hundreddoors.spline.LinearSpline;

public interface TweenPaths {

	public final static CatmullRomSpline curve = new CatmullRomSpline();

	public final static LinearSpline linear = new LinearSpline();

}
