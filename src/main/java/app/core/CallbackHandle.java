package app.core;

/** A callback AbstractCallback stands for (no member is called by any file). */
public interface CallbackHandle {
}
