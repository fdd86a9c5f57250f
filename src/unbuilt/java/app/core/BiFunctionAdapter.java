/*
 * Implements FailableBiFunction by passing both arguments to the interface's static a and
 * returning its result unchanged.
 */
package app.core;

import org.apache.commons.lang3.function.FailableBiFunction;

public final class BiFunctionAdapter implements FailableBiFunction {

    @Override
    public final Object apply(final Object t, final Object u) {
        return FailableBiFunction.a(t, u);
    }
}
