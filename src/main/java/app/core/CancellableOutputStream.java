package app.core;

import java.io.OutputStream;

/** An output stream whose transfer can be abandoned from another thread. */
public abstract class CancellableOutputStream extends OutputStream {

    /** Stops the transfer; what was written is discarded and later writes fail. */
    public abstract void cancel();
}
