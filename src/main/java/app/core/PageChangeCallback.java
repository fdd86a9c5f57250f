package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind 2: the office viewer moved to another slide; the thumbnail strip marks it and scrolls to it.
// kind 0: the image viewer's pager shows another image; its title, counter and picture follow
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback implements Function0<Unit> {

    public final int kind;

    public final SlideThumbnailAdapter adapter;

    public final RecyclerView recyclerView;

    public final OfficeViewerActivity activity;

    public final AceImageActivity imageActivity;

    public PageChangeCallback(int kind, SlideThumbnailAdapter adapter, RecyclerView recyclerView, OfficeViewerActivity activity) {
        this.kind = kind;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.imageActivity = null;
    }

    public PageChangeCallback(AceImageActivity imageActivity, int kind) {
        this.kind = kind;
        this.adapter = null;
        this.recyclerView = null;
        this.activity = null;
        this.imageActivity = imageActivity;
    }

    @Override
    public void onPageSelected(int position) {
        if (imageActivity != null) {
            imageActivity.currentIndex = position;
            imageActivity.updatePageInfo(position);
            imageActivity.loadPage(position);
        }
    }

    @Override
    public Unit invoke() {
        int previous = adapter.selectedPosition;
        int current = activity.currentSlideIndex;
        adapter.selectedPosition = current;
        adapter.refreshItem(previous);
        adapter.refreshItem(current);
        recyclerView.scrollToPosition(current);
        return Unit.INSTANCE;
    }
}
