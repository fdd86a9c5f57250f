/*
 * On click, hands the view captured at construction to the PlayerViewHandler, then passes the
 * stored position to the BookmarkCallback. The second form is the music page's play-list picker:
 * the clicked row's tag is its position in the adapter's items. The third form is a row of a
 * SearchPage list bound by MultiRoleHolder (its third is the page): in selection mode the row is
 * selected or unselected, otherwise its entry is opened.
 */
package app.core;

import android.view.View;

import com.github.talroro.handler.PlayerViewHandler;
import com.vallenix.fileexplorer.ui.view.MusicPlayListView;

public final class ItemClickListener implements View.OnClickListener {
    public final PlayerViewHandler handler;
    public final View view;
    public final BookmarkCallback callback;
    public final int position;
    public final MusicPlayListView listView;
    public final Player adapter;
    public final MultiRoleHolder binder;
    public final FileViewHolder row;

    public ItemClickListener(PlayerViewHandler handler, View view, BookmarkCallback callback, int position) {
        this.handler = handler;
        this.view = view;
        this.callback = callback;
        this.position = position;
        this.listView = null;
        this.adapter = null;
        this.binder = null;
        this.row = null;
    }

    public ItemClickListener(MusicPlayListView listView, Player adapter) {
        this.handler = null;
        this.view = null;
        this.callback = null;
        this.position = -1;
        this.listView = listView;
        this.adapter = adapter;
        this.binder = null;
        this.row = null;
    }

    public ItemClickListener(MultiRoleHolder binder, FileViewHolder row, int position) {
        this.handler = null;
        this.view = null;
        this.callback = null;
        this.position = position;
        this.listView = null;
        this.adapter = null;
        this.binder = binder;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        if (binder != null) {
            SearchPage page = (SearchPage) binder.third;
            if (page.selectionMode) {
                if (!page.selectedPositions.remove(position)) {
                    page.selectedPositions.add(position);
                }
                row.checkbox.setChecked(page.isSelected(position));
            } else if (page.getItem(position) instanceof DataBuffer) {
                page.onItemClick((DataBuffer) page.getItem(position), null);
            }
            return;
        }
        if (listView != null) {
            Object item = adapter.items.get((Integer) view.getTag());
            listView.setPlayList((PlayList) item);
            listView.updateTitle(false);
            listView.updateButtons();
            listView.popupWindow.dismiss();
            return;
        }
        // Uses the captured view, not the clicked one, so the two can differ.
        handler.handleView(this.view);
        Integer position = this.position;
        callback.invoke(position);
    }
}
