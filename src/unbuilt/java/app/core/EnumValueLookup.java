/*
 * Maps a number to its ads_mobile_sdk.y1 value through the map returned by y1.a(), and throws when
 * the number has no entry.
 */
package app.core;

public final class EnumValueLookup {

  public static ads_mobile_sdk.y1 forNumber(int number) {
    try {
      ads_mobile_sdk.y1 value = (ads_mobile_sdk.y1) ads_mobile_sdk.y1.a().get(number);
      if (value == null) {
        throw new Exception(
            "Invalid for value enum "
                + EnumValueLookup.class.getName()
                + ": "
                + number);
      }
      return value;
    } catch (Throwable thrown) {
      // Any throwable, including the checked Exception for an unknown number, leaves unwrapped and
      // undeclared through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
