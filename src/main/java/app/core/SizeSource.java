package app.core;

/** Data of a known length in bytes. */
public interface SizeSource {
    long getSize();
}
