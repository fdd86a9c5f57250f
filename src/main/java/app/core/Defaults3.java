/*
 * Holds a shared DefaultEntry created with 28 and loads EntryRegistry at the same time.
 */
package app.core;

public abstract class Defaults3 {
   public static final DefaultEntry DEFAULT_ENTRY = new DefaultEntry(28);

   // Loads EntryRegistry together with this class.
   static {
      EntryRegistry registry = EntryRegistry.instance;
   }
}
