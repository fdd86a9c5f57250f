package app.core;

/**
 * Makes the engine a loader pool hands out (AppUtils.createLoader's source).
 */
public interface ItemFactory {
    Object createEngine();
}
