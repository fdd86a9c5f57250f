package app.core;

/**
 * The converter a wrapping converter hands the drawables on to that it does not handle itself.
 */
public interface DelegateHandler extends ResourceConverter {
}
