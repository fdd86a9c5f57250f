package app.core;

/**
 * The carried content of a record.
 */
public class ItemContent implements ItemSource {
}
