package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind 2: the office viewer moved to another slide; the thumbnail strip marks it and scrolls to it
public final class PageChangeCallback implements Function0<Unit> {

    public final int kind;

    public final SlideThumbnailAdapter adapter;

    public final RecyclerView recyclerView;

    public final OfficeViewerActivity activity;

    public PageChangeCallback(int kind, SlideThumbnailAdapter adapter, RecyclerView recyclerView, OfficeViewerActivity activity) {
        this.kind = kind;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        int previous = adapter.selectedIndex;
        int current = activity.currentSlideIndex;
        adapter.selectedIndex = current;
        adapter.refreshItem(previous);
        adapter.refreshItem(current);
        recyclerView.scrollToPosition(current);
        return Unit.INSTANCE;
    }
}
