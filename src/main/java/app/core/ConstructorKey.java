package app.core;

/** The registry key of a primitive constructor: its key class and primitive class together. */
public final class ConstructorKey {
  public final Class<?> keyClass;
  public final Class<?> primitiveClass;

  public ConstructorKey(Class<?> keyClass, Class<?> primitiveClass) {
    this.keyClass = keyClass;
    this.primitiveClass = primitiveClass;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ConstructorKey)) {
      return false;
    }
    ConstructorKey other = (ConstructorKey) o;
    return other.keyClass.equals(keyClass) && other.primitiveClass.equals(primitiveClass);
  }

  @Override
  public int hashCode() {
    return keyClass.hashCode() * 31 + primitiveClass.hashCode();
  }

  @Override
  public String toString() {
    return keyClass.getSimpleName() + " with primitive type " + primitiveClass.getSimpleName();
  }
}
