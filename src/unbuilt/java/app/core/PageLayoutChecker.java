package app.core;

import android.view.View;

public final class PageLayoutChecker implements ChildAttachListener {
    @Override
    public final void checkPageLayout(View paramView) {
        MarginParams localLayoutParams = (MarginParams)paramView.getLayoutParams();
        // Both dimensions must be MATCH_PARENT (-1). Otherwise an error is logged, but the page is
        // still used.
        if ((localLayoutParams.width == -1) && (localLayoutParams.height == -1)) {
            return;
        }
        Logger2.error("Pages must fill the whole ViewPager2 (use match_parent)");
    }
    
    @Override
    public final void onPageRecycled(View paramView) {}
}
