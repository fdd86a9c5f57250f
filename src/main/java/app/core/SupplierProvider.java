/*
 * A single-method interface that hands out a raw, untyped Supplier.
 */
package app.core;

import java.util.function.Supplier;

public interface SupplierProvider {
    Supplier getSupplier();
}
