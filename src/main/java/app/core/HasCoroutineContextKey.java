/*
 * Context entry that exposes the key it is stored under through getKey().
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface HasCoroutineContextKey extends CoroutineContext.Element {
    CoroutineContext.Key getKey();
}
