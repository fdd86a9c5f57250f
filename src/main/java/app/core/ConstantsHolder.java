package app.core;

/**
 * Abstract, with static members only.
 */
public abstract class ConstantsHolder {
   public static final int NONE;

   static {
      NONE = 0;
      // Reading the field makes sure Registry is initialized.
      Registry instance = Registry.INSTANCE;
   }
}
