/*
 * Final subclass of LiteBase that adds no fields or methods.
 */
package app.core;

public final class ProtoLiteBase extends LiteBase {
}
