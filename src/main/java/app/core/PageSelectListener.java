package app.core;

/** Told which page of a pager became the selected one. */
public interface PageSelectListener {
    void onPageSelected(int index);
}
