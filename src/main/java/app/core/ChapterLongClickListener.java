package app.core;

import android.view.View;
import android.widget.Toast;

import com.github.solvolix.data.entities.BookChapter;
import com.github.solvolix.ui.book.toc.ChapterListAdapter;

/** A long press on a chapter row (kind 0) shows the chapter's whole title. */
public final class ChapterLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final ChapterListAdapter adapter;
    public final ChapterViewHolder holder;

    public ChapterLongClickListener(int kind, ChapterListAdapter adapter, ChapterViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        Object item = kotlin.collections.CollectionsKt.getOrNull(((ChapterState) adapter.chapterStateLazy.getValue()).chapters, holder.getLayoutPosition());
        if (item == null) {
            return false;
        }
        Toast.makeText(view.getContext(), ((BookChapter) item).getTitle(), Toast.LENGTH_SHORT).show();
        return true;
    }
}
