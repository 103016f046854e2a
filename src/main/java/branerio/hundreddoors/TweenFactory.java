package branerio.hundreddoors;

/**
 * Another name for Tween; pooled single tweens are cast to it.
 */
public class TweenFactory extends Tween {
}
