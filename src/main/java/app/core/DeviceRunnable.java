package app.core;

import android.media.AudioDeviceInfo;

import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;

/**
 * Runs a routed-device change on the routing hub's handler (kind 0: hands the device the audio
 * track is now routed to on to the audio capabilities receiver in the hub's second).
 */
public final class DeviceRunnable implements Runnable {
    public final int kind;
    public final ManagerHub hub;
    public final AudioDeviceInfo device;

    public DeviceRunnable(int kind, ManagerHub hub, AudioDeviceInfo device) {
        this.kind = kind;
        this.hub = hub;
        this.device = device;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((AudioCapabilitiesReceiver) hub.second).setRoutedDevice(device);
        }
    }
}
