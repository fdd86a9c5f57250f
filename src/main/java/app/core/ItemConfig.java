package app.core;

/**
 * The configuration a record was made with.
 */
public class ItemConfig {
}
