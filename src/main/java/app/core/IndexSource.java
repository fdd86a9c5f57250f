package app.core;

/**
 * What an index lookup (ColorFactory kind 20) reads its keys and values from.
 */
public class IndexSource {
}
