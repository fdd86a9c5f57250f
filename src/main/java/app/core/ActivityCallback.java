package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The markdown viewer's callbacks, chosen by kind: 7 scrolls to the heading picked in the outline, 21 clears the
 * search (the tool bar's clear button).
 */
public final class ActivityCallback implements Runnable, Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final MarkdownViewerActivity activity;
    public final int kind;

    public ActivityCallback(MarkdownViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.clearSearch();
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
        MarkdownViewerActivity viewer = activity;
        TocEntry entry = (TocEntry) viewer.resultMatches.get(index);
        if (viewer.isLargeMode()) {
            ((LinearLayoutManager) viewer.largeList.getLayoutManager()).scrollToPositionWithOffset(entry.position, 0);
        } else {
            viewer.markdownContent.post(new MarkdownScrollTask(viewer, viewer.getSearchGeneration(), viewer.getRenderGeneration(), entry.position, 1));
        }
        return Unit.INSTANCE;
    }
}
