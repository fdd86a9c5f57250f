/*
 * A Runnable that refreshes one adapter row when run: kind 0 sends the title-only payload update,
 * and any other kind rebinds the whole row. It is built with the adapter and position it will act
 * on.
 */
package com.github.solvolix.ui.book.toc;

public final class DisplayTitleTask implements Runnable {
    public final int kind;
    public final ChapterListAdapter adapter;
    public final int position;

    public DisplayTitleTask(ChapterListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        // kind picks which display-title step updates the item
        switch (this.kind) {
            case 0:
                ChapterListAdapter.TitleUpdate.updateItem(this.adapter, this.position);
                return;
            default:
                ChapterListAdapter.RowUpdate.updateItem(this.adapter, this.position);
                return;
        }
    }
}
