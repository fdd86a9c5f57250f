package app.core;

/** Work that waits for the user's confirmation (ActionDispatcher kind 8 confirms it). */
public interface ConfirmTask {
    void confirm();
}
