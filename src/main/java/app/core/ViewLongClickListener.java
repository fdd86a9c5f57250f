package app.core;

import android.app.Activity;
import android.view.View;

import com.vallenix.fileexplorer.utils.entity.BookmarkData;

/**
 * Long clicks on home tiles; kind 2 opens the shortcut menu of the bookmark the view is tagged
 * with.
 */
public final class ViewLongClickListener implements View.OnLongClickListener {
    public final Object target;
    public final int kind;

    public ViewLongClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 2:
                if (view.getTag() instanceof BookmarkData) {
                    HomeBookmarkPage.showShortcutMenu((Activity) ((HomeBookmarkPage) this.target).context, (BookmarkData) view.getTag());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
