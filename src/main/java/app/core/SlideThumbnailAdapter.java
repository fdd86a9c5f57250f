/*
 * Feeds a RecyclerView with thumbnails of the owner's slides. Each bind takes the cached bitmap
 * for the position or allocates a new one, paints it white, renders the slide into it when the
 * slide exists, caches it again and marks the row matching the owner's current index as selected.
 * Thumbnails are 60 dp tall, and their width follows the aspect ratio passed to the constructor.
 * The item count comes from the owner's delegate.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public final class SlideThumbnailAdapter extends RecyclerView.Adapter {
    public final Indexed owner;
    public final ThumbnailCache thumbnailCache;
    public int selectedPosition;
    public final int thumbnailHeight;
    public final int thumbnailWidth;
    public boolean wideSpacing;

    public SlideThumbnailAdapter(Indexed owner, int width, int height) {
        this.owner = owner;
        // The cache gets one twentieth of the maximum heap counted in KiB: a 256 MiB heap gives
        // 262144 / 20 = 13107.
        int cacheSize = ((int) (Runtime.getRuntime().maxMemory() / 1024L)) / 20;
        this.thumbnailCache = new ThumbnailCache(cacheSize);
        // -1 means no row has been bound as selected yet.
        this.selectedPosition = -1;
        this.thumbnailHeight = DisplayUtils.dpToPx(60.0f);
        // Width keeps the slide's aspect ratio, for example 1920 by 1080 with a 180 px height
        // gives 1.777 × 180 = 320 px.
        this.thumbnailWidth = (int) (((float) width) / ((float) height) * ((float) this.thumbnailHeight));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LayoutHolder holder = (LayoutHolder) viewHolder;
        SlideThumbnailView thumbnailView = holder.content;
        Indexed owner = this.owner;
        boolean selected = position == owner.getIndex();
        if (selected) {
            this.selectedPosition = owner.getIndex();
        }
        LruCache cache = this.thumbnailCache;
        Bitmap bitmap = (Bitmap) cache.get(position);
        // A recycled bitmap can no longer be drawn, so it is evicted and a fresh one is allocated.
        if (bitmap != null && bitmap.isRecycled()) {
            cache.remove(position);
            bitmap = null;
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(this.thumbnailWidth, this.thumbnailHeight, Bitmap.Config.RGB_565);
        }
        // The colour -1 is opaque white, so a slide number past the real slide count stays a blank
        // white thumbnail.
        bitmap.eraseColor(-1);
        ControlHolder controls = owner.getDelegate();
        int slideNumber = position + 1;
        // Slide numbers are 1-based; only 1 through getRealSlideCount are rendered.
        if (slideNumber > 0) {
            if (slideNumber <= controls.getRealSlideCount()) {
                SlideList slides = controls.slides;
                ThumbnailRenderer.INSTANCE.render(slides, controls.renderOptions, slides.getSlide(position), bitmap);
            }
        }
        cache.put(position, bitmap);
        thumbnailView.setImageBitmap(bitmap);
        thumbnailView.setIndex(slideNumber);
        thumbnailView.setItemSelected(selected);
        // A new listener is created on each bind and captures this holder, so a recycled view
        // always acts for its current row.
        thumbnailView.setOnClickListener(new ThumbnailClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SlideThumbnailView thumbnailView = new SlideThumbnailView(parent.getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, this.thumbnailHeight);
        // Wide spacing uses 8 dp horizontal and 2 dp vertical margins; otherwise 4 dp and 5 dp.
        float horizontalMargin = this.wideSpacing ? 8.0f : 4.0f;
        float verticalMargin = this.wideSpacing ? 2.0f : 5.0f;
        params.setMargins(DisplayUtils.dpToPx(horizontalMargin), DisplayUtils.dpToPx(verticalMargin), DisplayUtils.dpToPx(horizontalMargin), DisplayUtils.dpToPx(verticalMargin));
        thumbnailView.setLayoutParams(params);
        thumbnailView.setAdjustViewBounds(true);
        return new LayoutHolder(thumbnailView);
    }

    /** Redraws the thumbnail at position, when it is in the list. */
    public final void refreshItem(int position) {
        // Positions outside 0 to getItemCount() - 1 are ignored instead of being passed to
        // notifyItemChanged.
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public final int getItemCount() {
        return this.owner.getDelegate().getSlideCount();
    }
}
