/*
 * Callback receiving an event's type, count, scene type, action and code.
 */
package app.core;

public interface OnEventListener {
    void onEvent(String eventType, int eventCount, int sceneType, String eventAction, int eventCode);
}
