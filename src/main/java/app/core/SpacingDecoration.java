package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Vertical gaps between list rows (in dp); the first row gets topOffset above it instead
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final Context context;

    public int spacingPx;

    public int topOffsetPx;

    public SpacingDecoration(Context context) {
        this.context = context;
    }

    public void setSpacing(int spacingDp) {
        this.spacingPx = DisplayUtil.dpToPx(context, spacingDp);
    }

    public void setTopOffset(int topOffsetDp) {
        this.topOffsetPx = DisplayUtil.dpToPx(context, topOffsetDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position == 0 ? topOffsetPx : spacingPx;
    }
}
