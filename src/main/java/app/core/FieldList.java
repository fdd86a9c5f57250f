package app.core;

/** A message's list of fields; MessageMarker extends it. */
public interface FieldList {
}
