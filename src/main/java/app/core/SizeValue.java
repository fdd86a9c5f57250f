package app.core;

/**
 * A length with its unit: "em" (relative to the font size) or pixels.
 */
public final class SizeValue {
    public final float amount;
    public final String unit;

    public SizeValue(float amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }
}
