package app.core;

/** A small reusable byte buffer for reading a few bytes at a time. */
public final class ByteScratch {
    public final byte[] buffer;

    public ByteScratch(int size) {
        this.buffer = new byte[size];
    }
}
