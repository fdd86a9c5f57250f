/*
 * A key built from a PairKeyInfo's name and version. equals compares both fields. hashCode hashes
 * them together with fixed extra values, so equal keys produce equal hashes. name must be non-null
 * for equals to work.
 */
package app.core;

import android.text.TextUtils;

import java.util.Objects;

public final class PairKey {
   public final String name;
   public final int version;

   public PairKey(PairKeyInfo info) {
      this.name = info.name;
      this.version = info.version;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         if (other instanceof PairKey) {
            PairKey key = (PairKey) other;
            if (!this.name.equals(key.name) || this.version != key.version || !TextUtils.equals((CharSequence) null, (CharSequence) null)) {
               equal = false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      Object[] values = new Object[]{this.name, this.version, 0, 0, null};
      return Objects.hash(values);
   }
}
