package app.core;

/**
 * The configuration a decoder (ColorFactory kind 5) is built with.
 */
public class DecoderConfig {
}
