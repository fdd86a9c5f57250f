/*
 * Checks each page that a ViewPager2 attaches and logs an error when the page's layout params do
 * not fill both dimensions. Detaching is ignored.
 */
package app.core;

import android.view.View;

public final class PageLayoutChecker implements androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener {
    @Override
    public final void onChildViewAttachedToWindow(View paramView) {
        androidx.recyclerview.widget.RecyclerView.LayoutParams localLayoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams)paramView.getLayoutParams();
        // -1 is MATCH_PARENT. A page fails the check if either width or height is anything else;
        // it is only logged, not rejected.
        if ((localLayoutParams.width == -1) && (localLayoutParams.height == -1)) {
            return;
        }
        Logger2.error("Pages must fill the whole ViewPager2 (use match_parent)");
    }
    
    @Override
    public final void onChildViewDetachedFromWindow(View paramView) {}
}
