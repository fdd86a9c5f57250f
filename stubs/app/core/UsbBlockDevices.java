// Stand-in for the USB mass-storage transport (bulk-only SCSI over the device's endpoints; the device is not rebuilt):
// the blocks of an attached device are read from and written to a disk-image file, which a test puts here under the
// device's name.
package app.core;

import android.hardware.usb.UsbDevice;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class UsbBlockDevices {
    /** The disk image behind each device, by device name ("/dev/bus/usb/001/002"). */
    public static final Map<String, File> images = new HashMap<>();

    private UsbBlockDevices() {
    }

    public static BlockDevice open(UsbDevice device) throws IOException {
        File image = images.get(device.getDeviceName());
        if (image == null) {
            throw new IOException("No medium in " + device.getDeviceName());
        }
        RandomAccessFile file = new RandomAccessFile(image, "rw");
        return new BlockDevice() {
            @Override
            public synchronized void read(long deviceOffset, ByteBuffer dest) throws IOException {
                long at = deviceOffset;
                while (dest.hasRemaining() && file.getChannel().read(dest, at) > 0) {
                    at = deviceOffset + dest.position();
                }
            }

            @Override
            public synchronized void write(long deviceOffset, ByteBuffer source) throws IOException {
                file.getChannel().write(source, deviceOffset);
            }

            @Override
            public int getBlockSize() {
                return 512;
            }
        };
    }
}
