package app.core;

import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the drawer's storage entries in step with mounted and removed volumes
 * (MainActivity.storageListeners): the side menu's storage group and the drawer's run-time
 * entries; the home page shows its storage devices again.
 */
public class StorageListener implements ListenerCallback {
    public final DrawerController host;

    public StorageListener(DrawerController host) {
        this.host = host;
    }

    /** Volumes that appeared (StorageEntry items); select is unused by the drawer. */
    @Override
    public void onAdded(ArrayList entries, boolean select) {
        NavigationMenu menu = this.host.activity.navigationMenu;
        for (Object entry : entries) {
            StorageEntry storage = (StorageEntry) entry;
            this.host.addEntry(storage.path, new EntryView(storage.name != null ? storage.name : storage.path));
            if (menu != null) {
                menu.showEntry(storage);
            }
        }
        changed();
    }

    @Override
    public void onRemoved(ArrayList entries) {
        NavigationMenu menu = this.host.activity.navigationMenu;
        for (Object entry : entries) {
            this.host.removeEntry(((StorageEntry) entry).path);
            if (menu != null) {
                menu.removeEntry(((StorageEntry) entry).path);
            }
        }
        changed();
    }

    /** The volume list changed as a whole: the drawer rebuilds its entries. */
    public void onStoragesChanged(List entries) {
        this.host.refresh();
    }

    private void changed() {
        this.host.refresh();
        MainActivity activity = this.host.activity;
        if (activity.currentPage() instanceof HomePage) {
            activity.refresh(false);
        }
    }
}
