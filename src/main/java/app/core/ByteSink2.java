/*
 * Abstract sink that subclasses implement to write a range of a byte array.
 */
package app.core;

import java.io.IOException;

public abstract class ByteSink2 {
    public abstract void write(byte[] bArr, int i, int i2) throws IOException;
}
