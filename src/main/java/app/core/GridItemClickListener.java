/*
 * Click listener bound to one picture position of a SortPopupMenu. A click stores that position as
 * the selection and then rebinds both cells of the picture row, indices 0 and 1, so each cell
 * redraws against the new selection.
 */
package app.core;

import android.view.View;

import com.caldevia.file.manager.R;

public final class GridItemClickListener implements android.view.View.OnClickListener {
   public final SortPopupMenu gridHolder;
   public final int position;

   public GridItemClickListener(SortPopupMenu menu, int index) {
      this.gridHolder = menu;
      this.position = index;
   }

   @Override
   public final void onClick(View view) {
      int i = this.position;
      SortPopupMenu holder = gridHolder;
      holder.picSelected = i;
      holder.bindPicItem(holder.picRow.findViewById(R.id.view_pic_grid1), 0);
      holder.bindPicItem(holder.picRow.findViewById(R.id.view_pic_grid2), 1);
   }
}
