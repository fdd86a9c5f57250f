/*
 * Click listener for one thumbnail of a ThumbnailAdapter. It moves the owning AceImageActivity's
 * ViewPager2 to the clicked item's adapter position without animation, then calls showChrome on
 * the activity.
 */
package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

public final class ImageItemClickListener implements android.view.View.OnClickListener {
   public final ThumbnailAdapter holder;
   public final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;

   public ImageItemClickListener(ThumbnailAdapter holder, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
      this.holder = holder;
      this.viewHolder = viewHolder;
   }

   @Override
   public final void onClick(View view) {
      DialogCallback callback = (DialogCallback)this.holder.callback;
      int position = this.viewHolder.getAdapterPosition();
      // The callback's owner must be an AceImageActivity, or the cast throws.
      AceImageActivity activity = (AceImageActivity)callback.owner;
      // The jump is skipped when the holder has no adapter position, for example after its item
      // was removed, or while the pager ignores user input. showChrome still runs in both cases.
      if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION && activity.viewPager.isUserInputEnabled()) {
         activity.viewPager.setCurrentItem(position, false);
      }

      activity.showChrome();
   }
}
