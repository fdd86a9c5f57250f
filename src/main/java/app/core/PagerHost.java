package app.core;

/** A screen that shows its pages in a SlidePager (MultiRoleHolder's page-select role keeps it in third). */
public final class PagerHost {
    public final SlidePager pager;

    public PagerHost(SlidePager pager) {
        this.pager = pager;
    }
}
