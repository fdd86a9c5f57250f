/*
 * Interface with one method that supplies an Object value on request.
 */
package app.core;

public interface ValueSupplier {
	Object get();
}
