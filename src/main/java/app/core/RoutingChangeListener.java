package app.core;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;

/**
 * Passes the device an audio track is now routed to on to the audio capabilities receiver held
 * in the hub's second (ManagerHub kind 9, registered on the track).
 */
public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final ManagerHub hub;

    public RoutingChangeListener(ManagerHub hub) {
        this.hub = hub;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        AudioDeviceInfo device = router.getRoutedDevice();
        if (device != null) {
            ((AudioCapabilitiesReceiver) hub.second).setRoutedDevice(device);
        }
    }
}
