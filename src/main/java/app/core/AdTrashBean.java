/*
 * Holds one trash record (id, path and description) and builds a list of them from a database
 * cursor whose rows carry these values in columns "a", "b" and "c".
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdTrashBean {
   public long fileId;
   public String filePath;
   public String description;

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AdTrashBean [fileId=");
      builder.append(this.fileId);
      builder.append(", filePath=");
      builder.append(this.filePath);
      builder.append(", description=");
      return StringJoinUtils.buildString(description, "]", builder);
   }

   /**
    * Returns an empty immutable list for a null or empty cursor. Otherwise it steps with
    * moveToNext from the cursor's current position, so a fresh cursor yields every row. It leaves
    * the cursor open, and getColumnIndexOrThrow throws if a column is missing.
    */
   public static List fromCursor(Cursor cursor) {
      if(cursor != null) {
         if(cursor.getCount() != 0) {
            ArrayList beans = new ArrayList(cursor.getCount());
            int idColumn = cursor.getColumnIndexOrThrow("a");
            int pathColumn = cursor.getColumnIndexOrThrow("b");
            int descriptionColumn = cursor.getColumnIndexOrThrow("c");

            while(cursor.moveToNext()) {
               AdTrashBean bean = new AdTrashBean();
               bean.fileId = cursor.getLong(idColumn);
               bean.filePath = cursor.getString(pathColumn);
               bean.description = cursor.getString(descriptionColumn);
               beans.add(bean);
            }

            return beans;
         }
      }

      return Collections.emptyList();
   }
}
