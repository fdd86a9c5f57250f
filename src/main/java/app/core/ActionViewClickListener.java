package app.core;

import android.view.View;

import com.github.solvolix.ui.book.read.PdfActivity;

/** The action button of the PDF reader's bar: shows or hides the reader's menu. */
public final class ActionViewClickListener implements View.OnClickListener {
    public final PdfActivity activity;

    public ActionViewClickListener(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new PdfActivityTask(activity, 2).run();
    }
}
