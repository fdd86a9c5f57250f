/*
 * Forwards audio device add and remove callbacks to an AudioDeviceTracker and has it refresh. On
 * removal it first clears the owner's currentDevice when ResourceStrings.contains finds that
 * device among the removed ones, so the refresh never sees a device that has gone.
 */
package app.core;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceWatcher extends AudioDeviceCallback {
    public final AudioDeviceTracker owner;

    public AudioDeviceWatcher(AudioDeviceTracker audioDeviceTracker) {
        this.owner = audioDeviceTracker;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        this.owner.refresh();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        if (ResourceStrings.contains(audioDeviceInfoArr, (AudioDeviceInfo) this.owner.currentDevice)) {
            this.owner.currentDevice = null;
        }
        this.owner.refresh();
    }
}
