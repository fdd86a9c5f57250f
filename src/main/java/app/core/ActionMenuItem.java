package app.core;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

// 工具栏动作项: 图标和标题 (资源或现成的), 可见/可用状态, 点击监听; 绑定到条上的视图后随状态更新
public final class ActionMenuItem {

    public Drawable icon;

    public int iconRes;

    public String title;

    public int titleRes;

    public boolean visible = true;

    public boolean enabled = true;

    public MenuItem.OnMenuItemClickListener clickListener;

    // The view an OverflowBar or MenuPanel made for this item, if any
    public View view;

    public ActionMenuItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public ActionMenuItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public ActionMenuItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        applyEnabled(enabled);
    }

    public ActionMenuItem setVisible(boolean visible) {
        this.visible = visible;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ActionMenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    // The bound view follows the state: disabled items are dimmed and take no clicks
    public void applyEnabled(boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }
}
