package app.core;

import com.vallenix.fileexplorer.App;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The removable volumes the system mounted for USB mass storage devices. */
public final class UsbStorage {
    /** True while a USB volume is known to be attached. */
    public static boolean attached;
    private static UsbVolume[] volumes = new UsbVolume[0];

    private UsbStorage() {
    }

    /** Reads the mounted removable volumes again (the primary storage left out). */
    public static synchronized UsbVolume[] listVolumes() {
        StorageManager manager = (StorageManager) App.appContext.getSystemService(Context.STORAGE_SERVICE);
        List<UsbVolume> found = new ArrayList<>();
        if (manager != null) {
            for (StorageVolume volume : manager.getStorageVolumes()) {
                File dir = volume.getDirectory();
                if (volume.isPrimary() || !volume.isRemovable() || dir == null
                        || !Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                    continue;
                }
                found.add(new UsbVolume(dir.getAbsolutePath(), volume.getDescription(App.appContext), dir.getTotalSpace()));
            }
        }
        volumes = found.toArray(new UsbVolume[0]);
        if (volumes.length > 0) {
            attached = true;
        }
        return volumes;
    }

    /** The listed volume whose name carries the device's product name, else the only one; null if none. */
    public static synchronized UsbVolume findVolume(UsbDevice device) {
        String product = device == null ? null : device.getProductName();
        for (UsbVolume volume : volumes) {
            if (product != null && volume.getName() != null && volume.getName().contains(product)) {
                return volume;
            }
        }
        return volumes.length == 1 ? volumes[0] : null;
    }
}
