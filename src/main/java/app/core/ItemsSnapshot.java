/*
 * Captures a SnapshotState's item list reference and enabled flag; equals compares both, and
 * hashCode hashes the same two values, so equal snapshots hash equally.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class ItemsSnapshot {
   public final List items;
   public final boolean enabled;

   public ItemsSnapshot(SnapshotState state) {
      this.items = state.items;
      this.enabled = state.enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ItemsSnapshot) {
         ItemsSnapshot snapshot = (ItemsSnapshot)other;
         return !this.items.equals(snapshot.items) ? false : this.enabled == snapshot.enabled;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.items, this.enabled, null);
   }
}
