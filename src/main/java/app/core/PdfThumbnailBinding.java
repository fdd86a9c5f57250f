package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the PDF thumbnail panel: its root and the thumbnail list.
 */
public final class PdfThumbnailBinding {
    public final View root;
    public final RecyclerView recyclerView;

    public PdfThumbnailBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
