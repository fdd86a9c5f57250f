package app.core;

/** An action that may fail with an IOException. */
public interface IoRunnable {
    void runAction() throws java.io.IOException;
}
