package caldevia;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.format.Formatter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The home page's storage devices: the mounted volumes, each drawn as a row with its free and
 * total space into the device layout it is attached to. A refresh that finds a volume mounted or
 * removed tells the listener.
 */
public final class StorageDeviceManager {

    public interface Listener {
        void onStorageChanged(boolean storageMounted, Device entry);
    }

    public static final class Device {
        public final String name;
        public final String path;
        public final long total;
        public final long free;

        public Device(String name, String path, long total, long free) {
            this.name = name;
            this.path = path;
            this.total = total;
            this.free = free;
        }
    }

    public final Context context;
    public final List<Device> devices = new ArrayList<>();
    public Listener listener;
    public LinearLayout deviceLayout;

    public StorageDeviceManager(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void attach(LinearLayout layout) {
        this.deviceLayout = layout;
        refresh();
    }

    public void refresh() {
        List<Device> found = new ArrayList<>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager != null) {
            for (StorageVolume volume : storageManager.getStorageVolumes()) {
                File dir = volume.getDirectory();
                if (dir != null) {
                    found.add(new Device(volume.getDescription(context), dir.getAbsolutePath(), dir.getTotalSpace(), dir.getFreeSpace()));
                }
            }
        }
        List<Device> previous = new ArrayList<>(devices);
        devices.clear();
        devices.addAll(found);
        if (deviceLayout != null) {
            deviceLayout.removeAllViews();
            for (Device device : devices) {
                TextView row = new TextView(context);
                row.setText(device.name + "  " + Formatter.formatFileSize(context, device.free) + " / " + Formatter.formatFileSize(context, device.total));
                deviceLayout.addView(row);
            }
        }
        if (listener != null) {
            for (Device device : found) {
                if (!contains(previous, device.path)) {
                    listener.onStorageChanged(true, device);
                }
            }
            for (Device device : previous) {
                if (!contains(found, device.path)) {
                    listener.onStorageChanged(false, device);
                }
            }
        }
    }

    private static boolean contains(List<Device> list, String path) {
        for (Device device : list) {
            if (device.path.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
