/*
 * Watches a RecyclerView's scrolling and, when a scroll whose last step had a positive dy comes to
 * rest, turns off the auto-scrolling flag of the panel.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollTracker extends RecyclerView.OnScrollListener {
    public int scrollOffset;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Keeps only the latest step, not a running total: scrolling by 30 and then by -5 leaves
        // -5.
        this.scrollOffset = dy;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == 0 && this.scrollOffset > 0) {
            // Casts this to ProviderHolder, so every subclass must also be a ProviderHolder or
            // this throws ClassCastException.
            ListPanel panel = ((ProviderHolder) this).provider;
            if (panel.autoScrolling) {
                panel.autoScrolling = false;
            }
        }
    }
}
