/*
 * Joins BaseListing and AsyncSource into one type with no members of its own.
 */
package app.core;

public interface ListingCallback extends BaseListing, AsyncSource {}
