package app.core;

/**
 * Run when a shell session of the ADB file service reaches a state (connected, failed).
 */
public interface ShellCallback {
    void run();
}
