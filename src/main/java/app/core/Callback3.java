package app.core;

/** The listener a WeakCallbackHolder holds weakly (no member is called by any file). */
public interface Callback3 {
}
