package app.core;

/**
 * A component that is type aware.
 */
public interface Typed {

  /**
   * Get the type of this components type.
   * 
   * @return The type.
   */
  public abstract int getType();
}
