/*
 * Abstract time source with now(); SYSTEM is a shared SystemClock instance.
 */
package app.core;

public abstract class Clock {
    public static final SystemClock SYSTEM = new SystemClock();

    public abstract long now();
}
