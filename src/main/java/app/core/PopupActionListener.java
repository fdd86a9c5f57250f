package app.core;

import android.widget.PopupMenu;

/**
 * Closing the sort popup of a page without per-folder settings (kind 0 the pictures page,
 * kind 1 any other): the chosen sort and order become the current page's comparator.
 */
public final class PopupActionListener implements PopupMenu.OnDismissListener {
    public final MainMenuClickListener listener;
    public final int kind;

    public PopupActionListener(MainMenuClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        SortPopupMenu menu = this.listener.host.sortPopup;
        ActivityResultSink fragment = this.listener.host.mainActivity.getCurrentFragment();
        if (menu == null || fragment == null || menu.sortSelected < 0) {
            return;
        }
        // The popup shows order 0 for an ascending comparator (direction 1).
        fragment.setComparator(FileComparator.create(menu.sortSelected, menu.sortOrder == 0 ? 1 : -1));
    }
}
