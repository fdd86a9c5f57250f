/*
 * On click, builds a fresh table-of-contents popup on the markdown viewer and, while the activity
 * is neither finishing nor destroyed, shows the document's entries in it.
 */
package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

public final class ShowTocOnClickListener implements View.OnClickListener {
    public final MarkdownViewerActivity activity;

    public ShowTocOnClickListener(MarkdownViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MarkdownViewerActivity activity = this.activity;
        // The popup is replaced on every click, even when the activity is finishing and nothing is
        // shown.
        activity.tocPopup = new DisplayHelper(activity, 1, true);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            OrientationHelper popup = activity.tocPopup;
            if (popup != null) {
                // With no document loaded, an empty list is shown and tocEntries is not read.
                popup.showItems(activity.document == null ? EmptyList.INSTANCE : (ArrayList) activity.tocEntries.getValue(), null);
            }
        }
    }
}
