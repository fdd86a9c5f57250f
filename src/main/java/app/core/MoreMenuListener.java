package app.core;

import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;

/** Shows the more actions of a text selection's action mode; the one picked goes to EditorTab.handleAction. */
public final class MoreMenuListener implements View.OnClickListener {
    public final EditorTab host;
    public final View anchor;
    public final ArrayList<MenuAction> actions;

    public MoreMenuListener(EditorTab host, View anchor, ArrayList<MenuAction> actions) {
        this.host = host;
        this.anchor = anchor;
        this.actions = actions;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(host.context, anchor);
        for (MenuAction action : actions) {
            popup.getMenu().add(0, action.id, 0, action.title).setIcon(action.icon);
        }
        popup.setOnMenuItemClickListener(item -> EditorTab.handleAction(host, item.getItemId()));
        popup.show();
    }
}
