/*
 * Keeps a TabLayout in step with a pager: scrolling moves the tab layout, and selecting a page
 * selects its tab. The layout is held through a WeakReference, so each callback does nothing once
 * the layout has been collected. The two scroll-state fields decide which updates apply.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener implements PageChangeListener {

    public final WeakReference<TabLayout> tabLayoutRef;

    // scroll states: 0 idle, 1 dragging, 2 settling
    public int scrollState;

    public int previousScrollState;

    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        tabLayoutRef = new WeakReference<>(tabLayout);
    }

    public final void onPageScrolled(float positionOffset, int position) {
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null) {
            // While settling, the text follows only a settle that came from dragging, and the
            // indicator follows unless the settle started from idle; when idle or dragging, both
            // update.
            boolean updateText = scrollState != 2 || previousScrollState == 1;
            boolean updateIndicator = scrollState != 2 || previousScrollState != 0;
            tabLayout.o(position, positionOffset, updateText, updateIndicator, false);
        }
    }

    public final void onPageSelected(int position) {
        TabLayout tabLayout = tabLayoutRef.get();
        // Skipped when that tab is already selected or the position lies past the last tab.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            boolean updateIndicator = scrollState == 0 || (scrollState == 2 && previousScrollState == 0);
            tabLayout.m(tabLayout.h(position),  updateIndicator);
        }
    }

}
