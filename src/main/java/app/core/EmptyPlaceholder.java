/*
 * Final subclass of FileUtils that adds nothing and cannot be extended further.
 */
package app.core;

public final class EmptyPlaceholder extends FileUtils {

}
