package app.core;

import android.content.Context;
import android.widget.ListView;

/** The list of a DropDownPopup, which keeps whether its selection is hidden. */
public class PopupListView extends ListView {
    public boolean listSelectionHidden;

    public PopupListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
        invalidate();
    }
}
