package app.core;

/** A listener AbstractListener stands for (no member is called by any file). */
public interface BaseListener {
}
