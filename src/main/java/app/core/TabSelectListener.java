package app.core;

/** A tap on the editor's tab strip selects that tab. */
public final class TabSelectListener {
    public final TabPagerController controller;

    public TabSelectListener(TabPagerController controller) {
        this.controller = controller;
    }

    public void onTabSelected(int position) {
        controller.selectTab(position);
    }
}
