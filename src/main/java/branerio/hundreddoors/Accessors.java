package branerio.hundreddoors;

import branerio.hundreddoors.spline.CatmullRomSpline;
import branerio.hundreddoors.spline.LinearSpline;

/**
 * Single shared spline instances; every user of a field gets the same object.
 */
public interface Accessors {

	public final static CatmullRomSpline actorAccessor = new CatmullRomSpline();

	public final static LinearSpline cameraAccessor = new LinearSpline();

}
