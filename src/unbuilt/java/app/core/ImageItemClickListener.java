package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

public final class ImageItemClickListener implements android.view.View.OnClickListener {
   public final ImageGridAdapter holder;
   public final ImageViewHolder viewHolder;

   public ImageItemClickListener(ImageGridAdapter holder, ImageViewHolder viewHolder) {
      this.holder = holder;
      this.viewHolder = viewHolder;
   }

   @Override
   public final void onClick(View view) {
      DialogCallback callback = this.holder.callback;
      // Read at click time. It can be -1 (NO_POSITION) while an adapter update is pending.
      int position = this.viewHolder.getAdapterPosition();
      // The callback's target must be an AceImageActivity, or the cast throws.
      AceImageActivity activity = (AceImageActivity)callback.target;
      // A locked pager keeps its page, but the current image is shown either way.
      if (!activity.imagePager.isLocked()) {
         activity.imagePager.moveTo(position, false);
      }

      activity.showCurrentImage();
   }
}
