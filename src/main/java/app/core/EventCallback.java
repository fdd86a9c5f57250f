/*
 * Callback interface with one onEvent method taking a category, an action, an authorized flag and
 * an object.
 */
package app.core;

public interface EventCallback {
    void onEvent(String category, String action, boolean authorized, Object object);
}
