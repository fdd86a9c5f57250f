package app.core;

import java.util.List;

/** Keeps the drawer's storage entries in step with mounted and removed volumes (MainActivity.storageListeners). */
public class StorageListener {
    public final DrawerController host;

    public StorageListener(DrawerController host) {
        this.host = host;
    }

    /** Volumes that appeared (StorageEntry items); select is unused by the drawer. */
    public void onAdded(List entries, boolean select) {
        for (Object entry : entries) {
            StorageEntry storage = (StorageEntry) entry;
            this.host.addEntry(storage.path, new EntryView(storage.name != null ? storage.name : storage.path));
        }
        this.host.refresh();
    }

    public void onRemoved(List entries) {
        for (Object entry : entries) {
            this.host.removeEntry(((StorageEntry) entry).path);
        }
        this.host.refresh();
    }

    /** The volume list changed as a whole: the drawer rebuilds its entries. */
    public void onStoragesChanged(List entries) {
        this.host.refresh();
    }
}
