package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** A fast-scroll bar beside a list (BaseViewScroller): it follows the list it is given. */
public interface ScrollController {
    void setRecyclerView(RecyclerView recyclerView);

    RecyclerView.OnScrollListener getOnScrollListener();
}
