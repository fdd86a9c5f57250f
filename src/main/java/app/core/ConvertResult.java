package app.core;

/**
 * What a Converter gives back.
 */
public class ConvertResult {
}
