/*
 * Workspace layout that pairs each child view with a bitmap slot in bitmapCache, kept in step with
 * the children by addView and removeViewAt. New slots start null. recycleBitmap empties a slot and
 * recycles its bitmap, and setCurrentScreen recycles the slots of both the old and the new screen
 * before the base class switches. The constructor resets the inherited screen, touch and scroll
 * state, and sets up a Scroller with friction 0.6 and the platform touch slop.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;

public abstract class RecyclingWorkspace extends WorkspaceLayout {
    /**
     * Holds one entry per child position, either a bitmap or null. An entry's bitmap is recycled
     * when its child is removed and when its screen takes part in a screen change.
     */
    public final ArrayList bitmapCache;

    public RecyclingWorkspace(MainActivity homeActivity) {
        super(homeActivity, null);
        nextScreen = -1;
        touchState = 0;
        currentScreen = 0;
        firstVisibleScreen = -2;
        lastVisibleScreen = -2;
        scrollEnabled = true;
        lastScrollX = 0;
        lastScrollY = 0;
        activePointerId = -1;
        firstLayout = true;
        allowLongPress = true;
        snapEnabled = true;
        flingEnabled = true;
        locked = false;
        dragging = false;
        touchEnabled = true;
        scrolling = false;
        flinging = false;
        screenListener = null;
        downX = -1;
        downY = -1;
        lastMotionX = -1.0F;
        animating = false;
        indicatorVisible = false;
        activity = homeActivity;
        scroller = new Scroller(getContext());
        scroller.setFriction(0.6F);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screens = new ArrayList();
        measured = false;
        // The gap between pages is 10 dp, converted to pixels for this activity's display density.
        pageSpacing = DisplayUtil.dpToPx(homeActivity, 10.0F);
        this.bitmapCache = new ArrayList();
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int i) {
        super.addView(view, i);
        ArrayList arrayList = this.bitmapCache;
        // A non-negative index inserts a null slot at that position. Any other index appends one.
        if (i >= 0) {
            arrayList.add(i, null);
        } else {
            arrayList.add(null);
        }
    }

    public final void recycleBitmap(int i) {
        ArrayList arrayList = this.bitmapCache;
        try {
            // An index outside the list throws here, and the catch turns that, like any other
            // exception, into a no-op.
            Bitmap bitmap = (Bitmap) arrayList.get(i);
            arrayList.set(i, null);
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception unused) {
        }
    }

    @Override // android.view.ViewGroup
    public final void removeViewAt(int i) {
        super.removeViewAt(i);
        ArrayList arrayList = this.bitmapCache;
        // Only an index already in the cache is removed, so a cache shorter than the child list
        // does not throw here.
        if (i < arrayList.size()) {
            Bitmap bitmap = (Bitmap) arrayList.remove(i);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void setCurrentScreen(int i) {
        // Both slots are recycled before super.setCurrentScreen runs, even when i equals
        // currentScreen.
        recycleBitmap(currentScreen);
        recycleBitmap(i);
        super.setCurrentScreen(i);
    }
}
