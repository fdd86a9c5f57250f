/*
 * Single-method contract that turns a ConvertSource into a ConvertResult.
 */
package app.core;

public interface Converter {
    ConvertResult convert(ConvertSource source);
}
