package app.core;

import android.media.VolumeProvider;

public abstract class VolumeProviderHelper {
  /**
   * The volume is passed on unchanged, with no range check here.
   */
  public static void setVolume(VolumeProvider volumeProvider, int volume) {
    volumeProvider.setCurrentVolume(volume);
  }
}
