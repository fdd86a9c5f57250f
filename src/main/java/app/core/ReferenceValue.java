package app.core;

/** The value side of a DualReference. */
public interface ReferenceValue {
}
