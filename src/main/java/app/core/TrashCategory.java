package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.vallenix.fileexplorer.App;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A category of the cleaner's result tree (RecycleBinCategory): its title and icon, and the
 * entries it collects from the scan's map of trash type to found items, with their total size.
 */
public abstract class TrashCategory {
    public final TrashCategory parent;
    public final Context context = App.instance;
    public final ArrayList entries = new ArrayList();
    public long size;

    public TrashCategory(TrashCategory parent) {
        this.parent = parent;
    }

    public abstract String getTitle();

    public abstract Drawable getIcon();

    public abstract void collect(HashMap map);

    public void addEntry(RecycleBinEntry entry) {
        entries.add(entry);
    }

    public void updateSize() {
        long total = 0L;
        for (Object entry : entries) {
            total += ((RecycleBinEntry) entry).item.size;
        }
        size = total;
    }
}
