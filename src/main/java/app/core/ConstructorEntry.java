package app.core;

/** A registered primitive constructor: it builds primitiveClass objects from keys of keyClass. */
public class ConstructorEntry {
  public final Class<?> keyClass;
  public final Class<?> primitiveClass;

  public ConstructorEntry(Class<?> keyClass, Class<?> primitiveClass) {
    this.keyClass = keyClass;
    this.primitiveClass = primitiveClass;
  }
}
