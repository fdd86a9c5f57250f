package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;

/**
 * Cascading menus shown one beside the other (entries, the root first); hovering an item posts
 * an ItemChangeTask on handler, with the item's menu as token.
 */
public final class MenuHolder {
    public static final class Entry {
        public final MenuBuilder menu;

        public Entry(MenuBuilder menu) {
            this.menu = menu;
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList entries = new ArrayList();
}
