package app.core;

/** One of the JSON value writers that PlayerSource's writer registry keeps per class (WRITER_0 ... WRITER_18). */
public final class ValueWriter {
  public final int kind;

  public ValueWriter(int kind) {
    this.kind = kind;
  }
}
