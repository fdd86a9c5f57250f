package app.core;

/** The errors of the primitive registry. */
public final class RegistryErrors {
  private RegistryErrors() {
  }

  /** A second, different registration under a key that is already taken. */
  public static void duplicate(Object key, String message) {
    throw new IllegalStateException(message + key);
  }
}
