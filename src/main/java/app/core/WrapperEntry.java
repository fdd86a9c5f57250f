package app.core;

/** A registered primitive wrapper; kind picks its input primitive class (Kind0Primitive ... Kind4Primitive). */
public class WrapperEntry {
  public final int kind;

  public WrapperEntry(int kind) {
    this.kind = kind;
  }
}
