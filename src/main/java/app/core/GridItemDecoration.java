package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around the cells of a grid: half the space on each side of a cell, so neighbours
 * are a full space apart, and the grid keeps half a space to its edges.
 */
public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public final int space;

    public GridItemDecoration(Context context, int space) {
        this.context = context;
        this.space = space;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
