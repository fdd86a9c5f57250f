package com.github.solvolix.ui.book.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.solvolix.data.entities.BookChapter;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseTitleBarFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

/**
 * The chapter tab of the table of contents.
 */
public final class ChapterListFragment extends BaseTitleBarFragment {
    public static final KProperty[] delegatedProperties = new KProperty[0];
    /** The book's chapters and the one being read. */
    public final List<BookChapter> chapters = new ArrayList<>();
    public int durChapterIndex;
    private TocListBinding binding;
    private final ChapterAdapter chapterAdapter = new ChapterAdapter();
    /** The table of contents' view model, shared with the activity. */
    public final Lazy<ChapterListViewModel> viewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(ChapterListViewModel.class));

    public ChapterListFragment() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new TocListBinding(new TocListView(inflater.getContext()));
        return binding.list;
    }

    @Override
    public void initViews(View containerView) {
        binding.list.setAdapter(chapterAdapter);
        chapterAdapter.reload();
    }

    public final TocListBinding getBinding() {
        return binding;
    }

    public final ChapterAdapter getChapterAdapter() {
        return chapterAdapter;
    }

    /** Rows of the chapter titles; the chapter being read is marked. */
    public final class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<BookChapter> items = new ArrayList<>();

        /** Takes the fragment's chapters again. */
        public void reload() {
            items.clear();
            items.addAll(chapters);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(items.get(position).getTitle());
            view.setSelected(position == durChapterIndex);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
