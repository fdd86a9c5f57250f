/*
 * Abstract base for flagged sources; it starts its base component with 0.
 */
package app.core;

public abstract class AbstractFlaggedSource extends AbstractBaseComponent implements FlaggedSource {
  public static final int DEFAULT_FLAGS = 0;

  protected AbstractFlaggedSource() {
    super(0);
  }
}
