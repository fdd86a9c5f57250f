package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// The bar of action items at the bottom of a screen that has no room for them in the toolbar
public final class OverflowBar {

    public final Context context;

    public final boolean showText;

    public final LinearLayout view;

    public OverflowBar(Context context, boolean showText) {
        this.context = context;
        this.showText = showText;
        this.view = new LinearLayout(context);
        this.view.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void addItem(ActionMenuItem item) {
        view.addView(makeItemView(context, item, showText, true), new LinearLayout.LayoutParams(0, -1, 1.0f));
    }

    // One item as a clickable text with its icon above (or beside) it; the click goes to its listener
    public static View makeItemView(Context context, ActionMenuItem item, boolean showText, boolean iconOnTop) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        String title = item.title != null ? item.title : item.titleRes != 0 ? context.getString(item.titleRes) : "";
        if (showText) {
            text.setText(title);
        }
        text.setContentDescription(title);
        Drawable icon = item.icon != null ? item.icon : item.iconRes != 0 ? context.getDrawable(item.iconRes) : null;
        if (iconOnTop) {
            text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        text.setOnClickListener(v -> {
            if (item.clickListener != null) {
                item.clickListener.onMenuItemClick(new androidx.appcompat.view.menu.ActionMenuItem(context, 0, v.getId(), 0, 0, title));
            }
        });
        item.view = text;
        item.applyEnabled(item.enabled);
        text.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        text.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        return text;
    }
}
