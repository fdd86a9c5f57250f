/*
 * Message class with five private fields and one shared default instance, which is registered with
 * its base class when the class loads. Its method h answers requests by code.
 */
package app.core;

public final class GeneratedMessage2 extends w69 {
  private int flags_;

  private long duration_;

  private boolean muted_;

  private long timestamp_;

  private boolean enabled_;

  private static final GeneratedMessage2 DEFAULT_INSTANCE;
  static {
    GeneratedMessage2 defaultInstance = new GeneratedMessage2();
    w69.e(
        GeneratedMessage2.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
  @Override
  public final Object h(
      int toStringStyle,
      w69 other) {
    // Code 1 returns byte 1, 4 a new instance, and 6 the default instance. Codes 3 and 5 return
    // new objects built from the default instance. Any other code reaches throw null, which raises
    // a NullPointerException.
    switch (toStringStyle) {
      case 1: {
        return (byte) 1;
      }
      case 3: {
        Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
            "",
        };
        String info = "";
        return new q79(DEFAULT_INSTANCE, info, objects);
      }
      case 4: {
        return new GeneratedMessage2();
      }
      case 5: {
        return new v39(DEFAULT_INSTANCE);
      }
      case 6: {
        return DEFAULT_INSTANCE;
      }
      default:
        break;
    }
    throw null;
  }

}
