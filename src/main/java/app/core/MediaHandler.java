package app.core;

import com.vallenix.fileexplorer.utils.execption.DriveException;

/**
 * What MediaInfoReader finds for a path's scheme (TaskRunnable2 case 10): registers an item by its
 * name, parent folder and extension with the storage behind that scheme.
 */
public interface MediaHandler {
    void register(String name, String parent, String extension) throws DriveException;
}
