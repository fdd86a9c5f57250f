package app.core;

import android.graphics.drawable.Drawable;

import com.github.lorvono.trash.TrashItem;

/** A result row for the files an uninstalled app left behind. */
public final class UninstalledAppNode extends TrashItemNode {
    public final TrashItem appItem;

    public UninstalledAppNode(TrashItem item, TrashGroup parent) {
        super(item, parent);
        this.appItem = item;
        this.title = item.appName != null ? item.appName : item.pkgName;
    }

    /** The app is gone, so its rows show the system's default app icon. */
    public Drawable getIcon() {
        return AppUtils2.app.getPackageManager().getDefaultActivityIcon();
    }
}
