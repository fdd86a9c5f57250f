/*
 * Marker interface that adds nothing to ResultListener.
 */
package app.core;

public interface ExtraCallback extends ResultListener {}
