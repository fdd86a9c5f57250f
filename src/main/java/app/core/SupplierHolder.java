/*
 * Interface for objects that hand out a raw, untyped Supplier.
 */
package app.core;

import java.util.function.Supplier;

public interface SupplierHolder {
    Supplier getSupplier();
}
