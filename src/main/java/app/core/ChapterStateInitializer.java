package app.core;

import com.github.solvolix.ui.book.toc.ChapterListAdapter;

import kotlin.jvm.functions.Function0;

/** Makes the chapter list's state on first use (kind 11): the chapters of the adapter's fragment. */
public final class ChapterStateInitializer implements Function0<ChapterState> {
    public final ChapterListAdapter adapter;
    public final int kind;

    public ChapterStateInitializer(ChapterListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public ChapterState invoke() {
        return new ChapterState(adapter.fragment.chapters);
    }
}
