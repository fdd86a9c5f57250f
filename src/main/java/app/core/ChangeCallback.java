package app.core;

/** Told of a new value of what it observes. */
public interface ChangeCallback {
    void onChanged(Object value);
}
