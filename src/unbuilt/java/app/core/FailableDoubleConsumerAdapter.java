package app.core;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

/**
 * Holds no state. Each value is handed straight to FailableDoubleConsumer.a.
 */
public final class FailableDoubleConsumerAdapter implements FailableDoubleConsumer {
    @Override // org.apache.commons.lang3.function.FailableDoubleConsumer
    public final void accept(double d) {
        FailableDoubleConsumer.a(d);
    }
}
