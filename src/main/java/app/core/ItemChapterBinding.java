package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of a chapter row (layout dy): the chapter's name, how far it is read, and its tag. */
public final class ItemChapterBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final TextView tvChapterName;
    public final TextView tvChapterRead;
    public final TextView tvTag;

    public ItemChapterBinding(ConstraintLayout rootView, TextView tvChapterName, TextView tvChapterRead, TextView tvTag) {
        this.rootView = rootView;
        this.tvChapterName = tvChapterName;
        this.tvChapterRead = tvChapterRead;
        this.tvTag = tvTag;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
