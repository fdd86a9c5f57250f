package app.core;

/**
 * The value that stands for "no data": the shared empty result of a load that found nothing.
 */
public final class PlaceholderValue {
}
