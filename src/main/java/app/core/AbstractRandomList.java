/*
 * Marks the read-only collection base as supporting fast indexed access.
 */
package app.core;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends ReadOnlyCollection implements RandomAccess {
}
