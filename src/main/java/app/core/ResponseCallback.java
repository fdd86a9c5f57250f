package app.core;

/** The base of a network client's result callbacks (DataCallback adds the byte result). */
public interface ResponseCallback {
}
