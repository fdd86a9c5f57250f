package app.core;

import com.vallenix.fileexplorer.MainActivity;

import java.util.List;

/** The main screen's selection panel: it shows the items selected on the current page (the toolbar offers their actions). */
public final class SelectionPanel {

    public final MainActivity activity;

    public SelectionPanel(MainActivity activity) {
        this.activity = activity;
    }

    public void showItems(List items) {
        activity.updateSelection(activity.getWindowList().getCurrentIndex(), items);
    }
}
