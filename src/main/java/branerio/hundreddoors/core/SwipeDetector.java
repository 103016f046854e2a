/*
 * A GestureDetector that passes its flings to the given SwipeListener as four swipe directions.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.input.GestureDetector;

public class SwipeDetector extends GestureDetector {
    public SwipeDetector(SwipeListener listener) {
        super(new SwipeAdapter(listener));
    }
}
