/*
 * On click, hands the view captured at construction to the PlayerViewHandler, then passes the
 * stored position to the BookmarkCallback.
 */
package app.core;

import android.view.View;

import com.github.talroro.handler.PlayerViewHandler;

public final class ItemClickListener implements View.OnClickListener {
    public final PlayerViewHandler handler;
    public final View view;
    public final BookmarkCallback callback;
    public final int position;

    public ItemClickListener(PlayerViewHandler handler, View view, BookmarkCallback callback, int position) {
        this.handler = handler;
        this.view = view;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Uses the captured view, not the clicked one, so the two can differ.
        handler.handleView(this.view);
        Integer position = this.position;
        callback.invoke(position);
    }
}
