package branerio.hundreddoors;

/**
 * What a callback receives as its source: the tween or timeline that completed.
 */
public interface ActionResult {
}
