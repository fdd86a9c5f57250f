/*
 * Records the left and top edges of a RecyclerView item's view, relative to its parent, at the
 * moment saveItemPosition is called.
 */
package app.core;

import android.view.View;

public final class ViewPositionSnapshot {
   public int left;
   public int top;

   public final void saveItemPosition(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
      View itemView = holder.itemView;
      this.left = itemView.getLeft();
      this.top = itemView.getTop();
      itemView.getRight();
      itemView.getBottom();
   }
}
