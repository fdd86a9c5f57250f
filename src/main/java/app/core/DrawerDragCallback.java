package app.core;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

/** One edge of a drawer layout: its drag helper and gravity (TaskRunnable7 kind 7 peeks the drawer). */
public final class DrawerDragCallback {
    public final DrawerLayout drawerLayout;
    public final int gravity;
    public ViewDragHelper dragHelper;

    public DrawerDragCallback(DrawerLayout drawerLayout, int gravity) {
        this.drawerLayout = drawerLayout;
        this.gravity = gravity;
    }
}
