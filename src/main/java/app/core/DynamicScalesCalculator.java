/*
 * A ScalesCalculator with a fixed multiple of 3. equals, hashCode and toString use only the
 * constant 3.0, so any two instances are equal and hash alike.
 */
package app.core;

/**
 * A scales calculator whose multiple is fixed at 3.
 */
public final class DynamicScalesCalculator implements ScalesCalculator {

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof DynamicScalesCalculator && Float.compare(3.0f, 3.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(3.0f);
    }

    @Override
    public final String toString() {
        return "DynamicScalesCalculator(multiple=" + AppUtils.roundToDecimals(3.0f, 2) + ")";
    }
}
