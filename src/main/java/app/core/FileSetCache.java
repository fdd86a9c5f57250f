/*
 * Final subclass of DisplayUtil that declares no members of its own.
 */
package app.core;

public final class FileSetCache extends DisplayUtil {
}
