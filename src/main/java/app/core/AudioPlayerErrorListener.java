/*
 * On a MediaPlayer error, sets the service playlist's current track state to false and releases
 * the player. It then hands the failed index to the service's playback listener or, when there is
 * none, moves on with playNext.
 */
package app.core;

import android.media.MediaPlayer;

import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;

public final class AudioPlayerErrorListener implements MediaPlayer.OnErrorListener {
   public final AceAudioPlayerService service;

   public AudioPlayerErrorListener(AceAudioPlayerService service) {
      this.service = service;
   }

   @Override
   public final boolean onError(MediaPlayer mp, int what, int extra) {
      AceAudioPlayerService service = this.service;
      // The index is read before release and playNext so that the listener gets the track that
      // failed, not the one after it.
      int failedIndex = service.playlist.getCurrentIndex();
      service.playlist.setTrackState(failedIndex, false);
      service.releasePlayer();
      if (service.playbackListener != null) {
         service.playbackListener.onError(failedIndex);
      } else {
         service.playNext();
      }

      // Returning true tells MediaPlayer the error was handled, so it does not go on to call its
      // completion listener.
      return true;
   }
}
