/*
 * Row holder for a PDF thumbnail view and its label; the constructor leaves both fields null.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.solvolix.ui.book.read.pdf.PDFThumbnailView;

public final class PdfThumbnailViewHolder extends RecyclerView.ViewHolder {

    public PDFThumbnailView thumbnail;
    public TextView label;

    public PdfThumbnailViewHolder(View view) {
        super(view);
    }
}
