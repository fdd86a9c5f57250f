package app.core;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.rennenia.editor.v2.widget.BottomDrawerLayout;

/** Drags the bottom drawer up and down inside its layout, and lets it settle open or closed. */
public final class BottomDrawerDragCallback extends ViewDragHelper.Callback {
    public final BottomDrawerLayout drawerLayout;
    public ViewDragHelper dragHelper;

    public BottomDrawerDragCallback(BottomDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == drawerLayout.getDrawerView();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        int openTop = drawerLayout.getHeight() - child.getHeight();
        return Math.max(openTop, Math.min(top, drawerLayout.getHeight() - dragHelper.getEdgeSize()));
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return child.getHeight();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int openTop = drawerLayout.getHeight() - releasedChild.getHeight();
        int closedTop = drawerLayout.getHeight() - dragHelper.getEdgeSize();
        boolean open = yvel < 0 || (yvel == 0 && releasedChild.getTop() < (openTop + closedTop) / 2);
        dragHelper.settleCapturedViewAt(releasedChild.getLeft(), open ? openTop : closedTop);
        drawerLayout.opened = open;
        drawerLayout.invalidate();
    }
}
