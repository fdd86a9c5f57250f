/*
 * Empty marker type; SwitchRunnable kind 0 forwards one to onDrmSessionAcquired.
 */
package app.core;

public final class ImportToken {}
