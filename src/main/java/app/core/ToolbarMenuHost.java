package app.core;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

/**
 * A toolbar action bar's menu state (TypedHolder's menu callback): the toolbar and the window
 * callback its menu reports to.
 */
public class ToolbarMenuHost {
    public DecorToolbar decorToolbar;
    public Window.Callback windowCallback;
}
