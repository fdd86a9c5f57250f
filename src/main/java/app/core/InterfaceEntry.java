package app.core;

/** A JSON writer registered for every value of an interface (or superclass) type, tried in order. */
public final class InterfaceEntry {
  public Class<?> type;
  public ValueWriter handler;
}
