package app.core;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.caldevia.file.manager.R;

/**
 * Playback clock that uses a standalone clock while usingStandaloneClock is set and the
 * enabled renderer's clock otherwise. When created with a context it builds a text input dialog.
 */
public final class MediaClockRenderer implements PlaybackClock {
    public boolean usingStandaloneClock;
    public boolean playing;
    public Object activeClock;
    public final Object context;
    /**
     * Holds an AlertDialogWrapper after the dialog constructor and a HighlightState after the
     * clock constructor. Every cast depends on which constructor ran.
     */
    public final Object syncClock;
    public Object tag;

    /**
     * Dialog mode: tag keeps the default text. The clock methods would fail their casts here.
     */
    public MediaClockRenderer(Context context, String title, String defaultDes) {
        this.usingStandaloneClock = false;
        this.playing = true;
        this.activeClock = null;
        this.context = context;
        this.syncClock = new AlertDialogWrapper(context);
        this.tag = defaultDes;
        ((AlertDialogWrapper) this.syncClock).title(title, null);
    }

    /**
     * Clock mode starts on the standalone clock with default playback settings.
     */
    public MediaClockRenderer(androidx.media3.exoplayer.a context, GalleryBinder mediaClock) {
        this.context = context;
        HighlightState sc = new HighlightState();
        sc.clock = mediaClock;
        PlaybackSettings initialPlaybackParameters = PlaybackSettings.DEFAULT;
        sc.playbackSettings = initialPlaybackParameters;
        this.syncClock = sc;
        this.usingStandaloneClock = true;
    }

    public void onRendererEnabled(ClockedRenderer renderer) {
        try {
            PlaybackClock rendererMediaClock = renderer.getMediaClock();
            if (rendererMediaClock != null) {
                PlaybackClock activeClock = (PlaybackClock) this.activeClock;
                // Re-enabling the adopted clock is ignored. Only one renderer may supply a clock
                // at a time.
                if (rendererMediaClock != activeClock) {
                    if (activeClock != null) {
                        throw ExoPlaybackException.createForUnexpected(new IllegalStateException("Multiple renderer media clocks enabled."), 1000);
                    }
                    this.activeClock = rendererMediaClock;
                    this.tag = renderer;
                    PlaybackSettings playbackParameters = ((HighlightState) syncClock).playbackSettings;
                    // Hands the current settings to the newly adopted clock so speed carries over.
                    rendererMediaClock.setPlaybackParameters(playbackParameters);
                }
            }
        } catch (Throwable throwable) {
            // Lets the checked ExoPlaybackException escape without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackSettings playbackParameters) {
        PlaybackClock activeClock = (PlaybackClock) this.activeClock;
        if (activeClock != null) {
            activeClock.setPlaybackParameters(playbackParameters);
            // Reads back what the active clock applied, so the standalone clock ends up holding
            // the same values.
            playbackParameters = ((PlaybackClock) this.activeClock).getPlaybackParameters();
        }
        ((HighlightState) syncClock).setPlaybackParameters(playbackParameters);
    }

    @Override
    public PlaybackSettings getPlaybackParameters() {
        PlaybackClock activeClock = (PlaybackClock) this.activeClock;
        return activeClock != null ? activeClock.getPlaybackParameters() : ((HighlightState) syncClock).playbackSettings;
    }

    /**
     * Valid only after the dialog constructor. Not cancelable, so one of the two buttons must be
     * chosen.
     */
    public void showRetryDialog() {
        AlertDialogWrapper dialog = (AlertDialogWrapper) this.syncClock;
        DialogHook hook = new DialogHook(this, 8);
        dialog.listeners.add(hook);
        DialogInputs.input(dialog, (String) tag, 255, new InputHandler(this, 1));
        Context context = (Context) this.context;
        dialog.positiveButton(null, context.getText(R.string.in), null);
        dialog.negativeButton(null, context.getText(R.string.ii), new ButtonHandler(21));
        dialog.cancelable = false;
        dialog.show();
    }

    @Override
    public boolean hasSkippedSilence() {
        if (usingStandaloneClock) {
            return false;
        } else {
            // Assumes a renderer clock was adopted whenever the standalone clock is not in use.
            return ((PlaybackClock) activeClock).hasSkippedSilence();
        }
    }

    @Override
    public long getPositionUs() {
        if (usingStandaloneClock) {
            return ((HighlightState) syncClock).getPositionUs();
        } else {
            return ((PlaybackClock) activeClock).getPositionUs();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
