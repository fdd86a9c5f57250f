package app.core;

/** Has an output whose state can be read (DigestHasher). */
public interface OutputHolder {
    OutputState getOutput();
}
