/*
 * Builds, once at class load, an int table from androidx Lifecycle.Event ordinals to fixed case
 * numbers 1 through 7, for switch statements over lifecycle events.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

/**
 * Lookup table from lifecycle event ordinals to switch case indices.
 */
public abstract class LifecycleEventMap
{
    /**
     * Indexed by Event.ordinal(); any ordinal not set below stays 0.
     */
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
    
    static {
        final int[] switchMap = new int[Lifecycle.Event.values().length];
        // Each try block catches NoSuchFieldError, so an event constant missing from the runtime
        // library leaves its slot at 0 instead of failing class init.
        try {
            switchMap[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = switchMap;
    }
}
