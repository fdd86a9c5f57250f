/*
 * Abstract base that combines Set with LineReadable and adds no members of its own.
 */
package app.core;

import java.util.Set;

public abstract class SetBase implements Set, LineReadable {
}
