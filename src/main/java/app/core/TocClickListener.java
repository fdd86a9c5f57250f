/*
 * Click handler for a markdown viewer that shows the document's headings in a picker dialog. With
 * no entries it shows a toast and stops. Otherwise it builds one indented line per TocEntry and
 * shows them through an AlertDialogBuilder whose item callback is an ActivityCallback of kind 7.
 */
package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class TocClickListener implements View.OnClickListener {
    public final MarkdownViewerActivity activity;

    @Override
    public final void onClick(View view) {
        MarkdownViewerActivity activity = this.activity;
        if (activity.resultMatches.isEmpty()) {
            ToastUtils.show(R.string.vw);
            return;
        }

        Iterable entries = (Iterable) activity.resultMatches;
        // The initial capacity comes from collectionSizeOrDefault, with 10 passed as the fallback.
        ArrayList tocStrings = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator<TocEntry> iterator = ((Iterable<TocEntry>) entries).iterator();
        while(iterator.hasNext()) {
            TocEntry next = iterator.next();
            // Each level past the first adds two spaces: level 1 gets no indent and level 3 gets
            // four spaces. Levels of 0 or below are clamped so they also get none.
            int level = next.level - 1;
            if(level < 0)
                level = 0;
            tocStrings.add(kotlin.text.StringsKt.repeat("  ", level) + next.title);
        }

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.vx, null);
        AppUtils2.setListItemsWithDefaults(dialog, tocStrings, new ActivityCallback(activity, 7), 5);
        dialog.positiveButton(R.string.ii, null, null);
        dialog.show();
    }

    public TocClickListener(MarkdownViewerActivity markdownViewerActivity) {
        this.activity = markdownViewerActivity;
    }
}
