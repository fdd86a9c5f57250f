package com.rennenia.editor.v2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The note editor's page switcher: a ViewPager that remembers the tab it shows. */
public class TabViewPager extends ViewPager {
    public int currentTab;

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the pages out again, as after the editor's layout changed. */
    public static void resetLayout(TabViewPager pager) {
        pager.forceLayout();
        pager.requestLayout();
    }

    public void setCurrentTab(int tab) {
        currentTab = tab;
        setCurrentItem(tab, false);
    }

    @Override
    public void setCurrentItem(int item) {
        currentTab = item;
        super.setCurrentItem(item);
    }
}
