package caldevia;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.core.BlockDevice;
import app.core.DynamicHolder;
import app.core.FatNode;
import app.core.UsbBlockDevices;
import app.core.VirtualFile;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileprovider.error.OtgException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The USB mass-storage devices attached over OTG, each shown under "usb://<device id>/": asked
 * for access, then its FAT32 or NTFS volume opened with the app's own readers.
 */
public final class UsbDeviceManager {
    public static final String USB_PERMISSION = "com.frames.fs.impl.usb.USB_PERMISSION";
    /** Null until the devices are first scanned. */
    private static List<Device> devices;

    private UsbDeviceManager() {
    }

    public static synchronized List<Device> getDeviceList() {
        return devices;
    }

    /** Lists the attached devices of the mass-storage class (8). */
    public static synchronized void scanDevices() {
        UsbManager manager = App.instance.getSystemService(UsbManager.class);
        List<Device> found = new ArrayList<>();
        for (UsbDevice device : manager.getDeviceList().values()) {
            boolean storage = device.getDeviceClass() == 8;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                storage |= device.getInterface(i).getInterfaceClass() == 8;
            }
            if (storage) {
                found.add(new Device(manager, device));
            }
        }
        devices = found;
    }

    /** The device whose folder "usb://<id>/" holds path, or null. */
    public static synchronized Device getDevice(String path) {
        if (devices == null) {
            scanDevices();
        }
        for (Device device : devices) {
            if (path != null && (path + "/").startsWith(device.getRootPath())) {
                return device;
            }
        }
        return null;
    }

    /**
     * The mount step of an attached device (its USB receiver runs it off the main thread): the app hears
     * USB_DEVICE_MOUNTED_PROGRESS, then _SUCCESS with the volume's folder and name, or _FAILED when it cannot be read.
     */
    public static void mount(Intent attached) {
        scanDevices();
        UsbDevice usbDevice = attached.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        Device device = usbDevice == null ? null : getDevice("usb://" + usbDevice.getDeviceId() + "/");
        Intent result = new Intent().setPackage(App.instance.getPackageName()).putExtra(UsbManager.EXTRA_DEVICE, usbDevice);
        App.instance.sendBroadcast(new Intent(result).setAction("com.example.file.manager.USB_DEVICE_MOUNTED_PROGRESS").putExtra("extra_usb_vol_progress", 0));
        try {
            device.init();
            String name = device.root.getName();
            result.setAction("com.example.file.manager.USB_DEVICE_MOUNTED_SUCCESS")
                    .putStringArrayListExtra("extra_usb_vol_path", new ArrayList<>(Collections.singletonList(device.getRootPath())))
                    .putStringArrayListExtra("extra_usb_vol_des", new ArrayList<>(Collections.singletonList(name.isEmpty() ? usbDevice.getProductName() : name)));
        } catch (OtgException | RuntimeException e) {
            // no storage device, no access, or a volume the readers cannot parse
            result.setAction("com.example.file.manager.USB_DEVICE_MOUNTED_FAILED");
        }
        App.instance.sendBroadcast(result);
    }

    public static final class Device {
        public final UsbManager manager;
        public final UsbDevice usbDevice;
        /** The volume's root folder once init opened it. */
        public VirtualFile root;
        /** The access request of BrowserTo.kt: its receiver (UsbPermissionReceiver) hands the answer to the callback. */
        public final Context app = App.instance;
        public BroadcastReceiver receiver;
        public com.vallenix.fileexplorer.page.PermissionCallback permissionCallback;

        Device(UsbManager manager, UsbDevice usbDevice) {
            this.manager = manager;
            this.usbDevice = usbDevice;
        }

        public String getRootPath() {
            return "usb://" + usbDevice.getDeviceId() + "/";
        }

        public boolean hasPermission() {
            return manager.hasPermission(usbDevice);
        }

        /** Asks the user for access to the device; the callback gets the answer. */
        public void requestPermission(Consumer<Boolean> callback) {
            Context app = App.instance;
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!usbDevice.equals(intent.getParcelableExtra(UsbManager.EXTRA_DEVICE))) {
                        return;
                    }
                    context.unregisterReceiver(this);
                    callback.accept(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
                }
            }, new IntentFilter(USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED);
            manager.requestPermission(usbDevice, PendingIntent.getBroadcast(app, 0,
                    new Intent(USB_PERMISSION).setPackage(app.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        }

        /** Opens the device's volume: FAT32, else NTFS. */
        public synchronized void init() throws OtgException {
            if (!hasPermission()) {
                throw new OtgException(OtgException.ERROR_TYE.USB_ERROR_MISSING_PERMISSION);
            }
            try {
                BlockDevice blocks = UsbBlockDevices.open(usbDevice);
                try {
                    root = FatNode.openRoot(blocks, 0);
                } catch (IOException notFat) {
                    ByteBuffer boot = ByteBuffer.allocate(512);
                    blocks.read(0, boot);
                    boot.clear();
                    root = new DynamicHolder(blocks, boot).getDataSource();
                }
            } catch (IOException e) {
                throw new OtgException(e.getMessage() != null && e.getMessage().startsWith("Not an NTFS")
                        ? OtgException.ERROR_TYE.USB_ERROR_TYPE_NOT_SUPPORTED : OtgException.ERROR_TYE.USB_ERROR_IO_ERROR);
            }
        }

        /** The folder at path on the device's volume, opened first when needed; null when there is none. */
        public VirtualFile find(String path) throws OtgException, IOException {
            if (root == null) {
                init();
            }
            VirtualFile folder = root;
            for (String name : path.substring(getRootPath().length() - 1).split("/")) {
                if (name.isEmpty() || folder == null) {
                    continue;
                }
                VirtualFile next = null;
                for (VirtualFile child : folder.listChildren()) {
                    if (child.getName().equals(name)) {
                        next = child;
                    }
                }
                folder = next;
            }
            return folder;
        }
    }
}
