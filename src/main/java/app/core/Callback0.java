package app.core;

/** The listener an AbstractRequest holds (no member is called by any file). */
public interface Callback0 {
}
