package app.core;

import android.content.Context;
import android.view.View;

/** The playback screen's view; refreshPending asks it to refresh on its next update. */
public class PlaybackView extends View {
    public boolean refreshPending;

    public PlaybackView(Context context) {
        super(context);
    }
}
