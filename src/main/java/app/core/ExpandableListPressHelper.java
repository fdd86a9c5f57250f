package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.github.lorvono.common.ui.view.AceAnimatedExpandableListView;

import java.lang.reflect.Field;

public final class ExpandableListPressHelper {
    public int startOffset;
    public int currentOffset;
    public boolean tracking;
    public boolean dragging;
    public boolean released;
    public boolean cancelled;
    public AceAnimatedExpandableListView listView;
    public int pressedPosition;
    // Reflective handles to the list's pending press callbacks.
    public Field longPressCallbackField;
    public Field tapCallbackField;
    public int maxOffset;
    public View spacerView;

    /**
     * Clears the pressed highlight on the list and on the pressed row, then removes any pending
     * tap and long-press callbacks read through reflection, so neither fires after the press is
     * dropped.
     */
    public final void clearPressedState() {
        AceAnimatedExpandableListView listView = this.listView;
        listView.setPressed(false);
        int childIndex = pressedPosition - listView.getFirstVisiblePosition();
        // The pressed row may have scrolled out of view; only a child inside the visible range is
        // un-pressed.
        if (childIndex >= 0 && childIndex < listView.getChildCount()) {
            View child = listView.getChildAt(pressedPosition - listView.getFirstVisiblePosition());
            if (child != null) {
                child.setPressed(false);
            }
        }
        Field tapField = this.tapCallbackField;
        Object longPressCallback = null;
        Object tapCallback;
        // A null field or a failed read leaves the callback null, and then nothing is removed.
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
        Field longPressField = this.longPressCallbackField;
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

    /**
     * A negative height shows the spacer at its absolute size. Zero or a positive height sets the
     * size but hides it. For example, -40 gives a visible 40px spacer and 40 gives a gone one.
     */
    public final void applyItemHeight(int height) {
        // With no spacer attached there is nothing to resize.
        if (this.spacerView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.spacerView.getLayoutParams();
        layoutParams.height = Math.abs(height);
        this.spacerView.setLayoutParams(layoutParams);
        if (height < 0) {
            this.spacerView.setVisibility(View.VISIBLE);
        } else {
            this.spacerView.setVisibility(View.GONE);
        }
    }
}
