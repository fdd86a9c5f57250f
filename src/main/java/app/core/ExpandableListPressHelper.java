/*
 * Holds press and animation state for an animated expandable list and undoes a press on it.
 * clearPressedState clears the pressed look on the list and on the row at groupPosition, then
 * reads the list's two pending callbacks by reflection and removes them so they cannot fire later.
 * applyItemHeight sizes one item view and shows or hides it from a signed height. listView must be
 * set before clearPressedState runs, but either reflective field may be null.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.github.lorvono.common.ui.view.AceAnimatedExpandableListView;

import java.lang.reflect.Field;

public final class ExpandableListPressHelper {
    public int flags;
    public int scrollOffset;
    public boolean pressed;
    public boolean collapsing;
    public boolean animating;
    public boolean expanded;
    public AceAnimatedExpandableListView listView;
    /**
     * Adapter position of the row to unpress; clearPressedState converts it to a child index.
     */
    public int groupPosition;
    // Reflective handles to the list's pending press callbacks.
    public Field pendingTapField;
    public Field pendingPressField;
    public int childCount;
    /**
     * The view whose height and visibility applyItemHeight sets; when null, that method does
     * nothing.
     */
    public View itemView;

    public final void clearPressedState() {
        AceAnimatedExpandableListView listView = this.listView;
        listView.setPressed(false);
        // Rows are indexed from the first visible position, so groupPosition 12 with first visible
        // 10 gives child 2; a row scrolled off screen fails the range check and is skipped.
        int childIndex = groupPosition - listView.getFirstVisiblePosition();
        if (childIndex >= 0 && childIndex < listView.getChildCount()) {
            View child = listView.getChildAt(groupPosition - listView.getFirstVisiblePosition());
            if (child != null) {
                child.setPressed(false);
            }
        }
        Field tapField = this.pendingPressField;
        Object longPressCallback = null;
        Object tapCallback;
        // Any failure reading the field is printed and treated as no callback, so clearing still
        // continues.
        if (tapField != null) {
            try {
                tapCallback = tapField.get(listView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                tapCallback = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                tapCallback = null;
            } catch (Throwable e) {
                e.printStackTrace();
                tapCallback = null;
            }
        } else {
            tapCallback = null;
        }
        if (tapCallback instanceof Runnable) {
            listView.removeCallbacks((Runnable) tapCallback);
        }
        // This reads pendingTapField, the second of the two callbacks; a non-Runnable or null
        // value is simply left alone.
        Field longPressField = this.pendingTapField;
        if (longPressField != null) {
            try {
                longPressCallback = longPressField.get(listView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (longPressCallback instanceof Runnable) {
            listView.removeCallbacks((Runnable) longPressCallback);
        }
    }

    public final void applyItemHeight(int height) {
        if (this.itemView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        layoutParams.height = Math.abs(height);
        this.itemView.setLayoutParams(layoutParams);
        // The sign carries visibility: -40 sets height 40 and shows the view, while 40 or 0 sets
        // that height and hides it with GONE.
        if (height < 0) {
            this.itemView.setVisibility(View.VISIBLE);
        } else {
            this.itemView.setVisibility(View.GONE);
        }
    }
}
