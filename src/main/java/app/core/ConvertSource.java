package app.core;

/**
 * What a Converter reads.
 */
public class ConvertSource {
}
