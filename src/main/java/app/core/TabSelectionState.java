package app.core;

import com.google.android.material.tabs.TabLayout;

/**
 * Pairs a TabLayout with a mutable selected flag that starts false.
 */
public final class TabSelectionState {
    
    public TabSelectionState(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
    
    public final TabLayout tabLayout;
    
    public boolean selected;
    
}
