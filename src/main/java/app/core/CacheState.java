package app.core;

/**
 * The cache part of ConfigHolder3's state.
 */
public class CacheState {
}
