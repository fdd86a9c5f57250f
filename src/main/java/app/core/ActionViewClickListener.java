package app.core;

import android.view.View;

import com.github.solvolix.ui.book.read.PdfActivity;

/** The action button of the PDF reader's bar: opens the thumbnail panel. */
public final class ActionViewClickListener implements View.OnClickListener {
    public final PdfActivity activity;

    public ActionViewClickListener(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showThumbnails();
    }
}
