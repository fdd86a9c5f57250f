package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.solvolix.data.entities.BookChapter;
import com.github.solvolix.ui.book.toc.ChapterListAdapter;

/** A tap on a chapter row hands the chapter's index back to the reader ("index") and closes the table of contents. */
public final class ChapterClickListener implements View.OnClickListener {
    public final ChapterListAdapter adapter;
    public final ChapterViewHolder holder;

    public ChapterClickListener(ChapterListAdapter adapter, ChapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Object item = kotlin.collections.CollectionsKt.getOrNull(((ChapterState) adapter.chapterStateLazy.getValue()).chapters, holder.getLayoutPosition());
        Activity activity = adapter.fragment.getActivity();
        if (item != null && activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("index", ((BookChapter) item).getIndex()));
            activity.finish();
        }
    }
}
