/*
 * RecyclerView adapter for table-of-contents chapter rows. The rows come from the chapters list of
 * a ChapterState that ChapterStateInitializer builds on first access, and getItemCount and binding
 * both read that list. A full bind colors each row by its index relative to the fragment's
 * durChapterIndex, shows a read percentage on the current chapter and shows the tag when there is
 * one. A bind with a payload only resets the name from displayTitles. TitleUpdate and RowUpdate
 * choose between these two paths, and onListChanged hands scrolling to the fragment's lifecycle
 * scope.
 */
package com.github.solvolix.ui.book.toc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.solvolix.data.entities.BookChapter;
import com.github.solvolix.help.coroutine.Coroutine;
import com.caldevia.file.manager.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.core.ChapterClickListener;
import app.core.ChapterLongClickListener;
import app.core.ChapterSpanSizeLookup;
import app.core.ChapterState;
import app.core.ChapterStateInitializer;
import app.core.ChapterViewHolder;
import app.core.CoroutineRunner;
import app.core.ItemAdapter;
import app.core.ItemChapterBinding;
import app.core.LayoutBinding;
import app.core.Logger3;
import app.core.ViewUtils;
import app.core.Wall;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ChapterListAdapter extends ItemAdapter {
    public Coroutine job;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Built on first use by ChapterStateInitializer; its chapters list backs the item count and
     * every bind.
     */
    public final Lazy chapterStateLazy;
    public final ChapterListFragment fragment;
    /**
     * Maps a chapter's raw title to the title to show, and a miss falls back to the raw title;
     * titles must not be null, because ConcurrentHashMap.get throws on a null key.
     */
    public final ConcurrentHashMap displayTitles;
    /**
     * Bound to the main looper, so Runnables posted to it run on the UI thread, where RecyclerView
     * notifications belong.
     */
    public final Handler mainHandler;

    public ChapterListAdapter(Context context, ChapterListFragment fragment) {
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.chapterStateLazy = LazyKt.lazy(new ChapterStateInitializer(this, 11));
        this.fragment = fragment;
        this.displayTitles = new ConcurrentHashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final int getItemViewType(int position) {
        // There is a single row type, so the second argument of onCreateViewHolder is always this
        // 0.
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for grid managers; other layout managers are left as
        // they are.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new ChapterSpanSizeLookup(this));
        }
    }

    @Override
    public final int getItemCount() {
        return ((ChapterState) this.chapterStateLazy.getValue()).chapters.size();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChapterViewHolder vh = (ChapterViewHolder) holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder vh = (ChapterViewHolder) holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ChapterViewHolder vh = (ChapterViewHolder) holder;
        // Binding reads the holder's layout position rather than the position argument.
        int layoutPosition = vh.getLayoutPosition();
        List chapters = ((ChapterState) this.chapterStateLazy.getValue()).chapters;
        // An index outside the list yields null, and the row is then left as it was.
        Object item = CollectionsKt.getOrNull(chapters, layoutPosition);
        if (item != null) {
            ItemChapterBinding ca = (ItemChapterBinding) vh.binding;
            BookChapter book = (BookChapter) item;
            TextView tvTag = ca.tvTag;
            TextView tvChapterName = ca.tvChapterName;
            TextView tvChapterRead = ca.tvChapterRead;
            // Rows before this index get the accent color, the row at it gets the highlight color,
            // and rows after it get the normal text color.
            final int currentChapterIndex = fragment.durChapterIndex;
            final boolean isDurChapter = currentChapterIndex == book.getIndex();
            if (payloads.isEmpty()) {
                // Hidden first so a recycled row does not keep the read label of the row it showed
                // before.
                tvChapterRead.setVisibility(View.GONE);
                if (isDurChapter) {
                    tvChapterRead.setVisibility(View.VISIBLE);
                    tvChapterRead.setTextColor(Wall.getHighlightColor(context));
                    StringBuilder stringBuilder = new StringBuilder();
                    // Integer division: chapter index 30 of 120 rows gives 30 * 100 / 120 = 25,
                    // shown as "25%"; index 0 gives "0%".
                    stringBuilder.append(((book.getIndex() * 100) / getItemCount()));
                    stringBuilder.append('%');
                    tvChapterRead.setText(context.getString(R.string.lr, stringBuilder.toString()));
                    tvChapterName.setTextColor(Wall.getHighlightColor(context));
                } else if (book.getIndex() < currentChapterIndex) {
                    tvChapterName.setTextColor(Wall.getAccentColor(context));
                } else {
                    tvChapterName.setTextColor(Wall.getTextColor(context));
                }
                String displayTitle = (String) displayTitles.get(book.getTitle());
                tvChapterName.setText(displayTitle != null ? displayTitle : book.getTitle());
                String str = book.getTag();
                // The tag is hidden when it is null, empty or the chapter is a volume; otherwise
                // it is shown.
                if (str == null || str.length() == 0 || book.isVolume()) {
                    ViewUtils.gone(tvTag);
                    return;
                }
                tvTag.setText(book.getTag());
                ViewUtils.visible(tvTag);
                return;
            }
            // Payload bind: only the name text is reset, while colors, the read label and the tag
            // keep their earlier values.
            String displayTitle = (String) displayTitles.get(book.getTitle());
            tvChapterName.setText(displayTitle != null ? displayTitle : book.getTitle());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // R.layout.dy must contain the three TextViews looked up next, with a ConstraintLayout as
        // its root.
        View inflate = this.inflater.inflate(R.layout.dy, parent, false);
        ConstraintLayout layout = (ConstraintLayout) inflate;
        // i follows the ID currently being looked up, so the error below names the first view that
        // is missing.
        int i = R.id.tv_chapter_name;
        TextView tvChapterName = (TextView) inflate.findViewById(R.id.tv_chapter_name);
        if (tvChapterName != null) {
            i = R.id.tv_chapter_read;
            TextView tvChapterRead = (TextView) inflate.findViewById(R.id.tv_chapter_read);
            if (tvChapterRead != null) {
                i = R.id.tv_tag;
                TextView tvTag = (TextView) inflate.findViewById(R.id.tv_tag);
                if (tvTag != null) {
                    ItemChapterBinding ca = new ItemChapterBinding(layout, tvChapterName, tvChapterRead, tvTag);
                    ChapterViewHolder vh = new ChapterViewHolder(ca);
                    LayoutBinding binding = vh.binding;
                    ca = (ItemChapterBinding) binding;
                    // Listeners are attached once per holder and reach the row through the holder,
                    // not through a captured position.
                    vh.itemView.setOnClickListener(new ChapterClickListener(this, vh));
                    vh.itemView.setOnLongClickListener(new ChapterLongClickListener(0, this, vh));
                    return vh;
                }
            }
        }
        // On a missing view the ID is logged and null is returned instead of a holder.
        Logger3.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /** The fragment's chapters changed: the rows are bound again. */
    public final void reload() {
        refresh();
    }

    public final void onListChanged() {
        // Scrolling to the current chapter runs as a coroutine in the fragment's lifecycle scope,
        // so it stops with the fragment.
        CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new ChapterListFragment.ScrollToCurrentTask(this.fragment, null), 3);
    }

    // The display-title step of the chapter list: a row whose shown title changed takes it (a payload bind: title only)
    public static final class TitleUpdate {
        private TitleUpdate() {
        }

        public static void updateItem(ChapterListAdapter adapter, int position) {
            // The non-empty payload routes the bind to the path that only resets the name text.
            adapter.notifyItemChanged(position, Boolean.TRUE);
        }
    }

    // The display-title step's second form: the row is bound again whole
    public static final class RowUpdate {
        private RowUpdate() {
        }

        public static void updateItem(ChapterListAdapter adapter, int position) {
            // Without a payload the list is empty in onBindViewHolder, so the full bind with
            // colors, percentage and tag runs.
            adapter.notifyItemChanged(position);
        }
    }
}
