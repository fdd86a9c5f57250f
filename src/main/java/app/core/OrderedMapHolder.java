/*
 * Holds one LinkedHashMap, which by default iterates its entries in insertion order.
 */
package app.core;

import java.util.LinkedHashMap;

public final class OrderedMapHolder {
    public LinkedHashMap entries;
}
