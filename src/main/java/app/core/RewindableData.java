package app.core;

/** Data that can be read again from its start: rewindBuffer rewinds and returns it, reset releases it. */
public interface RewindableData {
    Object rewindBuffer();

    void reset();
}
