/*
 * Runs one deferred action picked by kind. Kinds 0 and 1 scroll the markdown viewer: 0 moves the
 * large list to an item, and 1 moves the scroll view to a character offset in the text. Both act
 * only while timestamp and revision still match the viewer's current request and render
 * generation. Kind 2, always set by the second constructor, sends a bandwidth estimate event
 * through the media listener and reuses offset and the two longs as its values.
 */
package app.core;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;
import com.google.common.collect.Iterables;

import kotlin.jvm.internal.Intrinsics;

public final class MarkdownScrollTask implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * Kinds 0 and 1: the request id checked by isCurrentRequest; kind 2: total bytes loaded.
     */
    public final long timestamp;
    /**
     * Kinds 0 and 1: the render generation the scroll was computed for; kind 2: the bitrate
     * estimate.
     */
    public final long revision;
    /**
     * Kind 0: adapter position; kind 1: character offset into the text; kind 2: total load time in
     * milliseconds.
     */
    public final int offset;

    public MarkdownScrollTask(MarkdownViewerActivity markdownViewerActivity, long timestamp, long revision, int offset, int kind) {
        this.kind = kind;
        this.target = markdownViewerActivity;
        this.timestamp = timestamp;
        this.revision = revision;
        this.offset = offset;
    }

    /**
     * Always kind 2; here offset comes before the two longs, unlike in the first constructor.
     */
    public MarkdownScrollTask(MediaEventListener listenerHolder, int offset, long timestamp, long revision) {
        this.kind = 2;
        this.target = listenerHolder;
        this.offset = offset;
        this.timestamp = timestamp;
        this.revision = revision;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int offset = this.offset;
        long revision = this.revision;
        long timestamp = this.timestamp;
        Object target = this.target;

        switch (kind) {
            case 0:
                MarkdownViewerActivity activity = (MarkdownViewerActivity) target;
                int DEFAULT_FLAG = MarkdownViewerActivity.DEFAULT_FLAG;
                // Both checks must pass, so a scroll queued for an older request or render is
                // dropped.
                if (activity.isCurrentRequest(timestamp) && revision == activity.getRenderGeneration()) {
                    RecyclerView recyclerView = activity.largeList;
                    if (recyclerView == null) {
                        // Kotlin lateinit check: the call always throws, and throw null only
                        // satisfies the compiler.
                        Intrinsics.throwUninitializedPropertyAccessException("largeList");
                        throw null;
                    }

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    LinearLayoutManager linearLayoutManager;
                    // Other layout managers lack scrollToPositionWithOffset, so the scroll is
                    // skipped.
                    if (layoutManager instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) layoutManager;
                    } else {
                        linearLayoutManager = null;
                    }
                    if (linearLayoutManager != null) {
                        View recyclerView2 = activity.largeList;
                        if (recyclerView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("largeList");
                            throw null;
                        }
                        // Puts the item a third of the list height below the top: in a 900px list,
                        // 300px down.
                        linearLayoutManager.scrollToPositionWithOffset(offset, (recyclerView2.getHeight() / 3));
                    }
                }
                break;
            case 1:
                MarkdownViewerActivity activity2 = (MarkdownViewerActivity) target;
                int DEFAULT_FLAG2 = MarkdownViewerActivity.DEFAULT_FLAG;
                if (activity2.isCurrentRequest(timestamp) && revision == activity2.getRenderGeneration()) {
                    TextView textView = activity2.markdownContent;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("markdownContent");
                        throw null;
                    }

                    Layout layout = textView.getLayout();
                    // Layout is null until the text view has been laid out, and then nothing
                    // scrolls.
                    if (layout != null) {
                        int lineForOffset = layout.getLineForOffset(offset);
                        int lineTop = layout.getLineTop(lineForOffset);
                        View textView2 = activity2.markdownContent;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("markdownContent");
                            throw null;
                        }

                        // getLineTop is relative to the text view, so adding the view's top within
                        // its parent moves it into the parent's coordinates.
                        int y = lineTop + textView2.getTop();
                        int scrollY = y;
                        View view = activity2.scrollView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                            throw null;
                        }

                        int height = view.getHeight();
                        // Example: line top 1200 and view top 100 give 1300, and a 900px scroll
                        // view leaves 1000. Targets near the start clamp to 0.
                        int centerY = scrollY - (height / 3);
                        if (centerY < 0) {
                            centerY = 0;
                        }
                        NestedScrollView scrollView = activity2.scrollView;
                        if (scrollView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                            throw null;
                        }
                        // smoothScrollBy takes deltas, so subtracting the current scroll reaches
                        // the absolute target and returns x to 0.
                        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), centerY - scrollView.getScrollY());
                    }
                }
                break;
            default:
                MediaEventListener helper = (MediaEventListener) target;
                MediaPeriodQueueTracker queue = helper.mediaPeriodQueue;
                // The event time comes from the last queued media period, or null when the queue
                // is empty.
                AnalyticsListener.EventTime eventTime = helper.mediaPeriodEventTime(!queue.mediaPeriods.isEmpty() ? (MediaSource.MediaPeriodId) Iterables.getLast(queue.mediaPeriods) : null);
                // 1006 matches AnalyticsListener.EVENT_BANDWIDTH_ESTIMATE.
                helper.sendEvent(eventTime, 1006, listener -> listener.onBandwidthEstimate(eventTime, offset, timestamp, revision));
        }
    }
}
