package app.core;

import android.content.Context;
import android.widget.SeekBar;

/**
 * The player's time bar: position of duration in milliseconds, scaled to the bar; inactive while
 * no prepared track plays.
 */
public class PlaybackTimeBar extends SeekBar {

    public PlaybackTimeBar(Context context) {
        super(context);
        setMax(1000);
    }

    public void reset() {
        setProgress(0);
        setActive(false);
    }

    public void setProgress(long position, long duration) {
        setActive(true);
        setProgress(duration <= 0 ? 0 : (int) (position * 1000L / duration));
    }

    public void setActive(boolean active) {
        setEnabled(active);
    }
}
