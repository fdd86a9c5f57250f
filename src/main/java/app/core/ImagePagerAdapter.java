package app.core;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.image.gallery.GalleryImage;

import java.io.File;
import java.util.ArrayList;

/**
 * The image viewer's pages (its ViewPager2 adapter): one picture of the provider per page, turned
 * by its quarter turns. A tap on a page shows or hides the viewer's bars.
 */
public final class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.PageHolder> {
    public final AceImageActivity activity;
    /** The pages bound so far (their image views), dropped when the list changes. */
    public ArrayList items;
    public RequestOptions options;
    public FileItemProvider provider;

    public ImagePagerAdapter(AceImageActivity activity) {
        this.activity = activity;
    }

    /** Starts over from the provider's current list. */
    public void rebuild() {
        clearCache();
        notifyDataSetChanged();
    }

    /** Called before pages are inserted around the shown one: the bound pages are stale. */
    public void prepareChange() {
        clearCache();
    }

    public void clearCache() {
        if (items != null) {
            items.clear();
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Redraws one page (after it was turned). */
    public void refreshItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return provider == null ? 0 : provider.getCount();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // ViewPager2 needs its pages to fill it
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            if (activity.chromeVisible) {
                activity.hideImageChrome();
            } else {
                activity.showChrome();
            }
        });
        return new PageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        GalleryItem item = provider.getItem(position);
        ImageView imageView = (ImageView) holder.itemView;
        if (item == null) {
            imageView.setImageDrawable(null);
            return;
        }
        int rotation = item instanceof ImageEntry ? ((ImageEntry) item).rotation
                : item instanceof GalleryImage ? ((GalleryImage) item).rotation : 0;
        imageView.setRotation(rotation);
        Object source = item.isLocalFile() ? new File(item.getFile() != null ? item.getFile().getAbsolutePath() : item.getPath()) : item.getUri();
        if (options != null) {
            Glide.with(imageView).load(source).apply(options).into(imageView);
        } else {
            Glide.with(imageView).load(source).into(imageView);
        }
        if (items != null && !items.contains(imageView)) {
            items.add(imageView);
        }
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
