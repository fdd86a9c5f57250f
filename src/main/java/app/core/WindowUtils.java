package app.core;

import androidx.core.content.ContextCompat;

/**
 * Context helpers (permission checks, receivers, colours, strings): those of androidx ContextCompat.
 */
public abstract class WindowUtils extends ContextCompat {
}
