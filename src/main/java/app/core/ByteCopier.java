package app.core;

/** Copies a range of a byte array. */
public interface ByteCopier {
    byte[] copyFrom(byte[] src, int offset, int length);
}
