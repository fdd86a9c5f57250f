package app.core;

import org.apache.commons.lang3.function.FailableBiConsumer;

public final class ThrowingBiConsumer implements FailableBiConsumer{
    public final int kind;

    public ThrowingBiConsumer(int i) {
        this.kind = i;
    }

    public final void accept(Object obj, Object obj2) {
        try {
            // Kind 0 delegates to the no-op consumer. Any other kind sleeps for obj milliseconds plus obj2
            // nanoseconds, and needs a Long and an Integer in the range 0 to 999999.
            switch(kind){
                case 0:
                    FailableBiConsumer.nop().accept(obj, obj2);
                    return;
                default:
                    Thread.sleep(((Long) obj).longValue(), ((Integer) obj2).intValue());
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as InterruptedException leave here without being wrapped.
            throw sneakyThrow(thrown);
        }


    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
