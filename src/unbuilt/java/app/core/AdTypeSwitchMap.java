/*
 * Static table sized to the number of k71 constants. Slot 2 is set to 1 and slot 1 to 2, and every
 * other slot stays 0.
 */
package app.core;

public abstract class AdTypeSwitchMap {
   public static final int[] $SwitchMap$ads_mobile_sdk$k71;

   static {
      int[] values = new int[ads_mobile_sdk.k71.values().length];

      try {
         values[2] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         values[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$ads_mobile_sdk$k71 = values;
   }
}
