/*
 * A final TextReader subclass that adds no members of its own.
 */
package app.core;

public final class TextFilterHolder extends TextReader {
}
