package app.core;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * The image viewer's strip of thumbnails over its pictures (sourceAdapter). A tap hands the
 * position to callback; the selected one is shown raised.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FileItemProvider sourceAdapter;
    public final Function1 callback;
    public int itemCount;
    public int selectedPosition = -1;

    public ThumbnailAdapter(FileItemProvider sourceAdapter, Function1 callback) {
        this.sourceAdapter = sourceAdapter;
        this.callback = callback;
        this.itemCount = sourceAdapter.getCount();
    }

    /** Shows the picture at path (or uri when given) in view, cropped to fill it. */
    public static void loadThumbnail(ImageView view, String path, Uri uri) {
        Glide.with(view).load(uri != null ? uri : new File(path)).centerCrop().into(view);
    }

    public void refresh() {
        itemCount = sourceAdapter.getCount();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        GalleryItem item = sourceAdapter.getItem(position);
        if (item != null) {
            loadThumbnail(view, item.getPath(), item.isLocalFile() ? null : item.getUri());
        }
        view.setAlpha(position == selectedPosition ? 1f : 0.6f);
        view.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos >= 0) {
                setSelectedPosition(pos);
                callback.invoke(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
