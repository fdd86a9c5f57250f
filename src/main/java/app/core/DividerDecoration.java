/*
 * Reserves a one-dip gap under every RecyclerView child and paints a theme color into it, reading
 * each position's ItemState from the fragment's items list. getItemOffsets always reserves the
 * gap, while onDraw fills it only for some rows, so skipped rows keep an empty gap.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

/**
 * Draws a one-dip divider below the items of a {@link FileListFragment} list.
 * Items whose state has both flags set get no divider.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {

    /** The fragment. */
    public final FileListFragment fragment;
    
    /** The divider drawable. */
    public final ColorDrawable dividerDrawable;
    
    /** The divider height. */
    public final int dividerHeight;

    /**
     * Instantiates a new divider decoration.
     *
     * @param fragment the fragment
     * @param activity the activity
     */
    public DividerDecoration(FileListFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        // The color comes from a theme attribute resolved against the fragment's context, so the
        // fragment must already be attached when this runs.
        this.dividerDrawable = new ColorDrawable(activity.getResources().getColor(ThemeUtil.resolveAttrResId(fragment.requireContext(), R.attr.kh)));
        // This is used both as the reserved bottom offset and as the painted strip's height, so
        // the two always match.
        this.dividerHeight = DisplayUtil.dipToPx(activity, 1.0f);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State recyclerState) {
        rect.set(0, 0, 0, this.dividerHeight);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        int paddingLeft = recyclerView.getPaddingLeft();
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(childAt);
            java.util.List items = this.fragment.items;
            // A null list, or a position outside it (such as -1 for a child being removed), gives
            // a null state, and a null state still gets a divider.
            ItemState itemState = items != null && position >= 0 && position < items.size() ? (ItemState) items.get(position) : null;
            if (itemState == null || !itemState.hasDivider || !itemState.visible) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                // The strip starts just under the child's bottom margin and spans the padded
                // width, so it lands in the space added by getItemOffsets.
                int bottom = childAt.getBottom() + marginLayoutParams.bottomMargin;
                int bottom2 = bottom + this.dividerHeight;
                this.dividerDrawable.setBounds(paddingLeft, bottom, width, bottom2);
                this.dividerDrawable.draw(canvas);
            }
        }
    }
}
