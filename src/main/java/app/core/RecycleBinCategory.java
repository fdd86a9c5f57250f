/*
 * Trash category for recycle-bin items. collect takes the RECYCLE_BIN list from the scan result
 * map and wraps each FileTrashItem as a RecycleBinEntry, with an icon chosen by isDir. It then
 * updates the size and sorts the entries. The title and icon come from app resources through the
 * inherited context.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.github.lorvono.trash.FileTrashItem;
import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;
import com.caldevia.file.manager.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class RecycleBinCategory extends TrashCategory {
   public RecycleBinCategory(TrashCategory parent) {
      super(parent);
   }

   @Override
   public final String getTitle() {
      return context.getResources().getString(R.string.aep);
   }

   @Override
   public final Drawable getIcon() {
      Resources resources = context.getResources();
      // Reading the field initializes ResourcesHelper.
      ThreadLocal localValue = ResourcesHelper.typedValue;
      return resources.getDrawable(R.drawable.gi, null);
   }

   @Override
   public final void collect(HashMap map) {
      List list = (List) map.get(TrashType.RECYCLE_BIN);
      // A missing or empty list adds no entries, but updateSize and the sort still run.
      if (list != null && !list.isEmpty()) {
         for (TrashItem item : (List<TrashItem>) list) {
            // Every item in this list must be a FileTrashItem, or the cast throws
            // ClassCastException.
            FileTrashItem trashItem = (FileTrashItem) item;
            String fileName = trashItem.mFileName;
            boolean isDir = trashItem.isDir;
            int iconResId = isDir ? R.drawable.g6 : R.drawable.g8;
            addEntry(new RecycleBinEntry(this, trashItem, fileName, iconResId, isDir));
         }
      }

      updateSize();
      // The sort uses the entries' natural order, so the entry type must be Comparable.
      Collections.sort(entries);
   }
}
