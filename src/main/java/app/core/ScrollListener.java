package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The file list's scroll listener: when a fling or drag comes to rest, the page refreshes what
 * it shows (thumbnails and details of the rows now visible).
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final ActivityResultSink page;

    public ScrollListener(ActivityResultSink page) {
        this.page = page;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.page.scheduleUpdate();
        }
    }
}
