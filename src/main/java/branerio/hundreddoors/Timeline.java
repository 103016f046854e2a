package branerio.hundreddoors;

/**
 * Another name for Tween, used for timelines.
 */
public class Timeline extends TweenFactory {
}
