package androidx.viewpager.widget;

/** Ends a ViewPager's scroll as its own end-of-scroll step does: idle state, then populate; both are package-private. */
public final class ViewPagerScrollEnd {
    private ViewPagerScrollEnd() {
    }

    public static void endScroll(ViewPager viewPager) {
        viewPager.setScrollState(ViewPager.SCROLL_STATE_IDLE);
        viewPager.populate();
    }
}
