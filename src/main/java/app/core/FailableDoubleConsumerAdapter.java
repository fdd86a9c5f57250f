package app.core;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

/**
 * Holds no state. Each value is handed to nothing, as FailableDoubleConsumer.NOP does.
 */
public final class FailableDoubleConsumerAdapter implements FailableDoubleConsumer {
    @Override // org.apache.commons.lang3.function.FailableDoubleConsumer
    public final void accept(double d) {
        // FailableDoubleConsumer.NOP: nothing is done with the value
    }
}
