package app.core;

/**
 * Interface declaring no methods, so implementing it only tags a type.
 */
public interface Marker10 {
}
