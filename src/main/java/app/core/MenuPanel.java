package app.core;

import android.content.Context;
import android.widget.LinearLayout;

// A vertical list of action items (an image's menu); each item is added once and shown again on later calls
public final class MenuPanel {

    public final Context context;

    public boolean showIcon;

    public LinearLayout contentLayout;

    // the items shown, in order
    public final java.util.ArrayList<ActionMenuItem> items = new java.util.ArrayList<>();

    public MenuPanel(Context context, boolean showIcon) {
        this.context = context;
        this.showIcon = showIcon;
    }

    public void show(ActionMenuItem item, boolean visible) {
        if (!items.contains(item)) {
            items.add(item);
        }
        if (item.view == null || item.view.getParent() != contentLayout) {
            contentLayout.addView(OverflowBar.makeItemView(context, item, true, false), new LinearLayout.LayoutParams(-1, -2));
            if (!showIcon) {
                ((android.widget.TextView) item.view).setCompoundDrawables(null, null, null, null);
            }
        }
        item.setVisible(visible);
    }

    public int length() {
        return contentLayout == null ? 0 : contentLayout.getChildCount();
    }
}
