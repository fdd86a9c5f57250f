package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cards of a grid: space pixels around every card, split so that inner
 * gaps and outer edges come out the same. The context is the screen that shows the grid.
 */
public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public GridItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        if (position < 0) return;
        int column = position % spanCount;
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
