package app.core;

import java.util.ArrayList;

/**
 * A value animated by a spring, one frame at a time: lastTime is the last frame's time (0 before
 * the first), pendingEnd a new end that takes effect on the next frame (Float.MAX_VALUE: none),
 * started asks to jump to the end. updateListeners get each new value; listeners get the end value.
 */
public class AnimatedValue {
    public final SpringForce spring = new SpringForce();
    public final ArrayList listeners = new ArrayList();
    public final ArrayList updateListeners = new ArrayList();
    public float value;
    public float velocity;
    public float pendingEnd = Float.MAX_VALUE;
    public long lastTime;
    public boolean started;
    public boolean registered;
    public boolean active;

    public final void notifyValue(float value) {
        for (Object listener : this.updateListeners) {
            ((ValueConsumer) listener).accept(value);
        }
    }
}
