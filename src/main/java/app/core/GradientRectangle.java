/*
 * Graphics record holding a start value and an end value; toString prints both numbers.
 */
package app.core;

public final class GradientRectangle extends GraphicsRecord {
    public int startValue;
    public int endValue;

    @Override
    public final String toString() {
        return "  GradientRectangle: " + this.startValue + ", " + this.endValue;
    }
}
