package app.core;

/**
 * The object the cleaner's progress bar reports its animation ticks to (TaskRunnable6 kind 27
 * moves the bar toward the scan's progress through it).
 */
public interface ProgressAnimationListener {
}
