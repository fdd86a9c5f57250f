package app.core;

/** Eases an over-scrolled list back to its rest position, a step per frame. */
public final class ScrollBackRunnable implements Runnable {
    public final ExpandableListPressHelper helper;
    public int offset;

    public ScrollBackRunnable(ExpandableListPressHelper helper, int offset) {
        this.helper = helper;
        this.offset = offset;
    }

    @Override
    public void run() {
        int step = offset / 3;
        offset = Math.abs(step) < 2 ? 0 : offset - step;
        helper.listView.scrollTo(0, offset);
        helper.applyItemHeight(offset);
        if (offset != 0) {
            helper.listView.postDelayed(this, 16L);
        }
    }
}
