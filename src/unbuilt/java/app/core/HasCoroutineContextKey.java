/*
 * Context entry that exposes the key it is stored under through getKey().
 */
package app.core;

public interface HasCoroutineContextKey extends ContextEntry {
    ContextKey getKey();
}
