package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.util.ArrayList;
import java.util.List;

import caldevia.UsbDeviceManager;

/** The folders of USB storage devices attached over OTG ("usb://<device id>/..."), read from their volumes. */
public final class UsbSource extends MediaSource {

    public UsbSource() {
        super(PathUtils.TYPE_DEVICE);
    }

    @Override
    public List list(String path, Object filter) {
        return listChildren(new FileEntry(path, -1L, 0L), null, this.extras);
    }

    /** Null when the device is gone or its volume cannot be read. */
    @Override
    public List listChildren(FileItem dir, EntryFilter filter, TypeValueMap extras) {
        String path = PathUtils.appendSlash(dir.getPath());
        UsbDeviceManager.Device device = UsbDeviceManager.getDevice(path);
        try {
            VirtualFile folder = device == null ? null : device.find(path);
            if (folder == null) {
                return null;
            }
            List entries = new ArrayList();
            for (VirtualFile child : folder.listChildren()) {
                FileEntry entry = new FileEntry(path + child.getName() + (child.isDirectory() ? "/" : ""), child.getLength(), child.lastModified());
                entry.type = child.isDirectory() ? FileAttributes.FOLDER : FileAttributes.FILE;
                entry.hidden = child.isHidden();
                entries.add(entry);
            }
            return entries;
        } catch (Exception e) {
            return null;
        }
    }
}
