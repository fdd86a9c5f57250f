package app.core;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/** A toolbar-backed action bar's menu: rebuilt through the window callback (TaskRunnable7 kind 6). */
public final class ToolbarMenuController {
    public final Toolbar toolbar;
    public final Window.Callback windowCallback;

    public ToolbarMenuController(Toolbar toolbar, Window.Callback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
    }

    public Menu getToolbarMenu() {
        return toolbar.getMenu();
    }
}
