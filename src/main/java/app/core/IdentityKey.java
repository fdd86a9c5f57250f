/*
 * Map key that matches only the very same referent object and ignores that object's equals method.
 * The hash is built from System.identityHashCode, so it agrees with this equality.
 */
package app.core;

public final class IdentityKey {
   public final Object referent;

   public IdentityKey(Object referent) {
      this.referent = referent;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof IdentityKey)) {
         return false;
      } else {
         IdentityKey key = (IdentityKey)other;
         return this.referent == key.referent;
      }
   }

   @Override
   public final int hashCode() {
      return System.identityHashCode(this.referent) * 31 + 1520230490;
   }
}
