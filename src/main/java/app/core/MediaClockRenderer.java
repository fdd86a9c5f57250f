/*
 * Serves one of two roles, chosen by the constructor. With a Context it prepares a MaterialDialog,
 * which showRetryDialog turns into a single-line text input. With a Clock it acts as a media3
 * MediaClock that reads position from a StandaloneMediaClock until a renderer supplies its own
 * clock. onRendererEnabled adopts that renderer clock and copies the standalone clock's playback
 * parameters onto it. Setting parameters updates the renderer clock first and mirrors what it
 * accepted into the standalone clock, so the two stay in step.
 */
package app.core;

import android.content.Context;
import android.text.InputType;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.StandaloneMediaClock;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.caldevia.file.manager.R;

/**
 * Playback clock that uses a standalone clock while usingStandaloneClock is set and the
 * enabled renderer's clock otherwise. When created with a context it builds a text input dialog.
 */
public final class MediaClockRenderer implements MediaClock {
    /**
     * Set to true by the clock constructor and cleared when a renderer clock is adopted. It
     * decides whether getPositionUs and hasSkippedSilenceSinceLastCall read the standalone clock
     * or activeClock.
     */
    public boolean usingStandaloneClock;
    public boolean playing;
    /**
     * The adopted renderer MediaClock, or null while none is adopted. Only one renderer clock is
     * accepted at a time.
     */
    public Object activeClock;
    public final Object context;
    /**
     * Holds a MaterialDialog after the dialog constructor and a StandaloneMediaClock after the
     * clock constructor. Every cast depends on which constructor ran.
     */
    public final Object syncClock;
    /**
     * The dialog constructor stores the input's prefill text here, and showRetryDialog reads it
     * back as a String. onRendererEnabled overwrites it with the renderer that supplied the clock.
     */
    public Object tag;

    public MediaClockRenderer(Context context, String title, String defaultDes) {
        this.usingStandaloneClock = false;
        this.playing = true;
        this.activeClock = null;
        this.context = context;
        this.syncClock = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        this.tag = defaultDes;
        ((MaterialDialog) this.syncClock).title(null, title);
    }

    public MediaClockRenderer(Object context, Clock mediaClock) {
        this.context = context;
        StandaloneMediaClock sc = new StandaloneMediaClock(mediaClock);
        // The standalone clock starts at PlaybackParameters.DEFAULT, so getPlaybackParameters has
        // a value before any renderer is enabled.
        PlaybackParameters initialPlaybackParameters = PlaybackParameters.DEFAULT;
        sc.setPlaybackParameters(initialPlaybackParameters);
        this.syncClock = sc;
        this.usingStandaloneClock = true;
    }

    public void onRendererEnabled(Renderer renderer) {
        try {
            MediaClock rendererMediaClock = renderer.getMediaClock();
            // A renderer without its own clock is ignored, and the standalone clock stays in use.
            if (rendererMediaClock != null) {
                MediaClock activeClock = (MediaClock) this.activeClock;
                // Enabling a renderer whose clock is already adopted changes nothing.
                if (rendererMediaClock != activeClock) {
                    // A second, different renderer clock is rejected with an unexpected-type
                    // ExoPlaybackException.
                    if (activeClock != null) {
                        throw ExoPlaybackException.createForUnexpected(new IllegalStateException("Multiple renderer media clocks enabled."), 1000);
                    }
                    this.activeClock = rendererMediaClock;
                    this.tag = renderer;
                    this.usingStandaloneClock = false;
                    // The new renderer clock inherits the parameters held by the standalone clock,
                    // so a speed set earlier carries over when the clock is switched.
                    PlaybackParameters playbackParameters = ((StandaloneMediaClock) syncClock).getPlaybackParameters();
                    rendererMediaClock.setPlaybackParameters(playbackParameters);
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the checked ExoPlaybackException even though this method does
            // not declare it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        MediaClock activeClock = (MediaClock) this.activeClock;
        if (activeClock != null) {
            activeClock.setPlaybackParameters(playbackParameters);
            // The renderer clock may adjust the requested parameters, so its own result is read
            // back and that value is what the standalone clock stores.
            playbackParameters = ((MediaClock) this.activeClock).getPlaybackParameters();
        }
        ((StandaloneMediaClock) syncClock).setPlaybackParameters(playbackParameters);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        MediaClock activeClock = (MediaClock) this.activeClock;
        return activeClock != null ? activeClock.getPlaybackParameters() : ((StandaloneMediaClock) syncClock).getPlaybackParameters();
    }

    public void showRetryDialog() {
        MaterialDialog dialog = (MaterialDialog) this.syncClock;
        ActionDispatcher3 hook = new ActionDispatcher3(this, 8);
        DialogCallbackExtKt.onShow(dialog, hook);
        // The input is prefilled from tag, takes plain text of up to 255 characters, waits for the
        // positive button before calling InputHandler, and does not allow empty input.
        DialogInputExtKt.input(dialog, null, null, (String) tag, null, InputType.TYPE_CLASS_TEXT, 255, true, false, new InputHandler(this, 1));
        Context context = (Context) this.context;
        dialog.positiveButton(null, context.getText(R.string.in), null);
        dialog.negativeButton(null, context.getText(R.string.ii), new ButtonHandler(21));
        // Because the dialog is not cancelable, it closes only through its buttons.
        dialog.cancelable(false);
        dialog.show();
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        // While the standalone clock is in use, no skipped silence is ever reported.
        if (usingStandaloneClock) {
            return false;
        } else {
            // On a clock-built instance this branch is reached only after onRendererEnabled has
            // set activeClock.
            return ((MediaClock) activeClock).hasSkippedSilenceSinceLastCall();
        }
    }

    @Override
    public long getPositionUs() {
        if (usingStandaloneClock) {
            return ((StandaloneMediaClock) syncClock).getPositionUs();
        } else {
            return ((MediaClock) activeClock).getPositionUs();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler treat this throw as unchecked, and the
        // declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
