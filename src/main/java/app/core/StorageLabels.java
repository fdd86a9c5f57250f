package app.core;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.vallenix.fileexplorer.App;

import java.io.File;

// The name a storage root is shown under: the volume's description, else the folder name
public final class StorageLabels {

    private StorageLabels() {
    }

    public static String getLabel(String rootPath) {
        Context context = App.appContext;
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager != null) {
            StorageVolume volume = storageManager.getStorageVolume(new File(rootPath));
            if (volume != null) {
                return volume.getDescription(context);
            }
        }
        return new File(rootPath).getName();
    }
}
