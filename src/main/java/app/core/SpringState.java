package app.core;

/**
 * Position and velocity of a spring after one step.
 */
public class SpringState {
    public float position;
    public float velocity;
}
