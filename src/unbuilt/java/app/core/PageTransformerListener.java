/*
 * A page-change callback that, on each scroll event, passes every child of the layout manager to
 * the page transformer along with its position relative to the current page. It does nothing while
 * no transformer is set, and it ignores state changes and page selection. A null child ends the
 * pass and logs an error.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Locale;

public final class PageTransformerListener extends PageChangeCallback {
    public final LinearLayoutManager layoutManager;
    public PageTransformer pageTransformer;

    public PageTransformerListener(PagerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.pageTransformer != null) {
            // The offset is negated so that pages move toward lower positions as the scroll goes
            // forward.
            float offset = -positionOffset;
            int childIndex = 0;
            androidx.recyclerview.widget.l manager;
            while (true) {
                manager = this.layoutManager;
                if (childIndex >= manager.v()) {
                    return;
                }
                View child = manager.u(childIndex);
                if (child == null) {
                    break;
                }
                // For example, L(child) of 3 at position 2 with offset 0.25 gives 3 - 2 - 0.25 =
                // 0.75.
                float pagePosition = manager.L(child) - position + offset;
                this.pageTransformer.transformPage(child, pagePosition);
                childIndex++;
            }
            Locale locale = Locale.US;
            // The log gives the failing child index and the value of v().
            Logger2.error(StringFormatter.concat("LayoutManager returned a null child at pos ", "/", childIndex, " while transforming pages", manager.v()));
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
