package app.core;

import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

/** Shows a loaded playlist in its player screen's list view. */
public final class PlaylistPresenter {
  public final AceAudioPlayerActivity host;

  public PlaylistPresenter(AceAudioPlayerActivity host) {
    this.host = host;
  }
}
