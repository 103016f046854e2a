package branerio.hundreddoors;

/**
 * Another name for Tween, used for timelines; every tween and timeline is created as one.
 */
public class ActionSequence extends Timeline {
}
