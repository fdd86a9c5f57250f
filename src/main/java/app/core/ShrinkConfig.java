package app.core;

/** How far a shape is drawn inside its bounds: amount in total per axis, half on each side. */
public final class ShrinkConfig {
    public final float amount;

    public ShrinkConfig(float amount) {
        this.amount = amount;
    }
}
