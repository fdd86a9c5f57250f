/*
 * Holds the icon, title and badge views of one tab item; all three start as null.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class TabItemViews {
   public ImageView iconView;
   public TextView titleView;
   public ImageView badgeView;

   public TabItemViews() {
      super();
   }
}
