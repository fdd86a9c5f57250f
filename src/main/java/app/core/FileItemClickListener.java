/*
 * Handles a tap on a file list row. If the holder's context is MainActivity, it opens the item's
 * location there. After that it asks the action's owner to refresh with the same action, which
 * happens for any context.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.vallenix.fileexplorer.MainActivity;

public final class FileItemClickListener implements View.OnClickListener {
    public final ActionInfo action;
    public final ItemViewHolder holder;
    public final ItemWrapper item;

    public FileItemClickListener(ItemViewHolder itemViewHolder, ItemWrapper itemWrapper, ActionInfo actionInfo) {
        this.holder = itemViewHolder;
        this.item = itemWrapper;
        this.action = actionInfo;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Context context = this.holder.titleView.getContext();
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            ItemWrapper fileItem = this.item;
            activity.openLocation(fileItem.path);
        }
        ActionInfo actionInfo = this.action;
        actionInfo.owner.refresh(actionInfo);
    }
}
