/*
 * Drives a RecyclerView strip of thumbnails for a gallery data source, with one selected entry
 * drawn with a different border. The item count is cached and changes only through refreshItems or
 * resetSelection, so the source has to be re-read that way after it changes. Each bind shows a
 * placeholder, tags the image view with path and position, and loads the thumbnail either directly
 * or after resolving the URI on a background thread; isViewStale compares that tag before a late
 * result is applied, so a recycled view does not receive another item's image. Selection changes
 * are rebound with selectionPayload so only the border is redrawn.
 */
package com.vallenix.fileexplorer.feature.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldevia.file.manager.R;

import java.util.List;

import app.core.FileItemProvider;
import app.core.GalleryItem;
import app.core.AppExecutors;
import app.core.UriResolver;
import caldevia.OnItemClickListener;

public class GalleryPreviewAdapter extends RecyclerView.Adapter<GalleryPreviewAdapter.ViewHolder> {

    private final FileItemProvider dataSource;
    private final OnItemClickListener itemClickListener;

    /**
     * Cached count returned by getItemCount; it stays out of date after a source change until
     * refreshItems or resetSelection runs.
     */
    private int itemCount;
    private int selectedPosition = 0;
    /**
     * Identity-only marker: Object.equals compares references, so only this exact payload triggers
     * the border-only rebind.
     */
    private final Object selectionPayload = new Object();

    public GalleryPreviewAdapter(FileItemProvider dataSource, OnItemClickListener listener) {
        this.dataSource = dataSource;
        this.itemClickListener = listener;
        this.itemCount = dataSource.getCount();
    }

    private void bindThumbnail(ImageView imageView, GalleryItem item, int position) {
        // Path "/a.jpg" at position 4 gives "/a.jpg#4"; the position keeps equal paths at
        // different positions apart.
        String tag = item.getPath() + "#" + position;
        imageView.setTag(tag);
        // The placeholder goes in first so a recycled view does not keep showing its previous
        // thumbnail while loading.
        imageView.setImageResource(R.drawable.ic_outer_image_unknown);
        if (item.requiresAsyncLoad()) {
            postThumbnailTask(imageView, item, tag);
            return;
        }

        // Items not needing an async load are resolved on the calling thread and applied at once.
        Uri uri = UriResolver.resolve(item);
        applyThumbnail(imageView, tag, uri);
    }

    private void applyThumbnail(ImageView imageView, String tag, Uri uri) {
        if (isViewStale(imageView, tag)) {
            return;
        }
        if (uri == null) {
            imageView.setImageResource(R.drawable.ic_outer_image_unknown);
            return;
        }
        loadWithGlide(imageView, uri);
    }

    private Activity findActivity(Context context) {
        // Walks the ContextWrapper chain down to an Activity; returns null if none is found, and
        // isViewStale then treats the view as live.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void applyThumbnailSafely(ImageView imageView, String tag, Uri uri) {
        applyThumbnail(imageView, tag, uri);
    }

    private void postThumbnailLoad(GalleryItem item, ImageView imgView, String tag) {
        // Runs on the background thread; only the result is posted back to the UI thread, where
        // the stale check happens.
        Uri thumbnailUri = UriResolver.resolve(item);
        AppExecutors.runOnUiThread(() -> applyThumbnailSafely(imgView, tag, thumbnailUri));
    }

    private void onItemClick(ViewHolder holder, View view) {
        // Uses the holder's position at click time, which can be RecyclerView.NO_POSITION while
        // the holder is being removed.
        itemClickListener.onItemClick(holder.getAdapterPosition());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final View borderView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.res);
            borderView = itemView.findViewById(R.id.border);
        }

        public void setSelectedState(boolean selected) {
            if (selected) {
                borderView.setBackground(
                        ContextCompat.getDrawable(borderView.getContext(), R.drawable.a5h));
            } else {
                borderView.setBackground(
                        ContextCompat.getDrawable(borderView.getContext(), R.drawable.a5i));
            }
        }
    }

    private void loadWithGlide(ImageView root, Uri finalUri) {
        // The view's own current tag is passed, so the tag comparison only rejects a null tag; the
        // check mainly stops loads into a finishing or destroyed activity.
        if (isViewStale(root, root.getTag())) {
            return;
        }

        // Glide.with throws IllegalArgumentException when the activity is destroyed; that case is
        // swallowed and the placeholder remains.
        try {
            Glide.with(root)
                    .load(finalUri)
                    .centerCrop()
                    .error(R.drawable.ic_outer_image_unknown)
                    .into(root);
        } catch (IllegalArgumentException ignored) {
        }
    }

    private void postThumbnailTask(ImageView imageView, GalleryItem item, String tag) {
        AppExecutors.runInBackground(() -> postThumbnailLoad(item, imageView, tag));
    }

    // A view is stale when it was rebound to another item or its activity is going away.
    private boolean isViewStale(ImageView imageView, Object tagAtSubmit) {
        if (imageView == null) {
            return true;
        }

        // Tags are compared with equals, so rebinding the same path at the same position still
        // counts as current.
        if (tagAtSubmit == null || !tagAtSubmit.equals(imageView.getTag())) {
            return true;
        }

        Context context = imageView.getContext();
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return true;
        }

        return activity.isDestroyed();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GalleryItem galleryItem = dataSource.getItem(position);
        if (galleryItem == null) {
            holder.imageView.setImageResource(R.drawable.ic_outer_image_unknown);
        } else {
            bindThumbnail(holder.imageView, galleryItem, position);
        }
        // The listener is reset on every full bind; selection is compared with the current adapter
        // position rather than the bound one.
        holder.imageView.setOnClickListener(v -> onItemClick(holder, v));
        holder.setSelectedState(selectedPosition == holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked; any other payload falls through to a full bind.
        if (payloads.size() > 0 && selectionPayload.equals(payloads.get(0))) {
            holder.setSelectedState(selectedPosition == holder.getAdapterPosition());
            return;
        }
        onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nr, parent, false);
        return new ViewHolder(itemView);
    }

    public void refreshItems() {
        itemCount = dataSource.getCount();
        notifyDataSetChanged();
    }

    public void resetSelection(int itemCount, int position) {
        this.itemCount = dataSource.getCount();
        if (this.itemCount <= 0) {
            selectedPosition = 0;
            notifyDataSetChanged();
            return;
        }
        // Clamps into range: with 5 items, position 9 selects 4 and -2 selects 0; an empty source
        // resets selection to 0.
        selectedPosition = Math.max(0, Math.min(position, this.itemCount - 1));
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);

        try {
            // Cancels any pending load so its result cannot land in the reused view; the exception
            // for a destroyed activity is ignored.
            Glide.with(holder.imageView).clear(holder.imageView);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public void selectItem(int position) {
        int count = itemCount;
        int oldSelectedPosition = selectedPosition;
        if (count <= 0) {
            selectedPosition = 0;
            // With nothing to show, selection resets to 0 and no rebind is requested.
            return;
        }

        // Example: count 4, old 2, request 5 gives 3, and positions 2 and 3 are rebound with
        // selectionPayload.
        int safePosition = Math.max(0, Math.min(position, count - 1));
        selectedPosition = safePosition;

        // Rebind only the previous and the new selection.
        if (oldSelectedPosition >= 0 && oldSelectedPosition < count && oldSelectedPosition != selectedPosition) {
            notifyItemChanged(oldSelectedPosition, selectionPayload);
        }
        if (selectedPosition >= 0 && selectedPosition < count) {
            notifyItemChanged(selectedPosition, selectionPayload);
        }
    }
}
