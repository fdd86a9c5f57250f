package app.core;

/**
 * Simple base class that implements TypedComponent.
 */
public abstract class TypedBase extends AbstractBaseComponent implements TypedComponent {

  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
  }

  protected TypedBase() {
    super(0);
  }
}
