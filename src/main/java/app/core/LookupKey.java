package app.core;

/** A key a lookup is made by (ByTypeKey: all keys of its type are equal). */
public interface LookupKey {
}
