package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of actions shown in a popup under its anchor (or under the window's content when there
 * is none). Tapping an action closes the popup and runs the action's click listener; after a
 * rotation the popup is laid out again.
 */
public class DisplayHelper extends OrientationHelper {
    public final Context context;
    public final int kind;
    public boolean portrait;
    public List actions;
    public View anchor;
    public ListPopupWindow popup;

    public DisplayHelper(Context context, int kind, boolean portrait) {
        this.context = context;
        this.kind = kind;
        this.portrait = portrait;
    }

    /** items is one ActionMenuItem or a list of them. */
    public void show(Object items, View anchor) {
        this.actions = items instanceof List ? (List) items : Collections.singletonList(items);
        this.anchor = anchor != null ? anchor : ((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content);
        ArrayList titles = new ArrayList();
        for (Object item : this.actions) {
            ActionMenuItem action = (ActionMenuItem) item;
            titles.add(action.title != null ? action.title : this.context.getString(action.titleRes));
        }
        ListPopupWindow window = new ListPopupWindow(this.context);
        window.setAdapter(new ArrayAdapter(this.context, android.R.layout.simple_list_item_1, titles));
        window.setAnchorView(this.anchor);
        window.setModal(true);
        window.setOnItemClickListener((parent, view, position, id) -> {
            window.dismiss();
            ActionMenuItem action = (ActionMenuItem) this.actions.get(position);
            if (action.clickListener != null) {
                action.clickListener.onMenuItemClick(null);
            }
        });
        window.setOnDismissListener(() -> this.showing = false);
        this.popup = window;
        this.showing = true;
        window.show();
    }

    @Override
    public void showItems(Object items, View anchor) {
        show(items, anchor);
    }

    @Override
    public void relayout() {
        if (this.showing && this.popup != null) {
            this.popup.show();
        }
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        if (this.showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.popup.dismiss();
            return true;
        }
        return false;
    }
}
