package app.core;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The text a dialog's input field hands over on OK. Kind 1: the name typed in
 * MediaClockRenderer.showRetryDialog goes to the renderer's activeClock, which adds an audio item
 * (InputCallback) or renames a playlist (PlaylistRenamer).
 */
public final class InputHandler implements Function2<MaterialDialog, CharSequence, Unit> {
    public final Object target;
    public final int kind;

    public InputHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, CharSequence input) {
        Object receiver = ((MediaClockRenderer) target).activeClock;
        String text = input.toString();
        if (receiver instanceof InputCallback) {
            ((InputCallback) receiver).addAudioItem(text);
        } else if (receiver instanceof PlaylistRenamer) {
            ((PlaylistRenamer) receiver).renamePlaylist(text);
        }
        return Unit.INSTANCE;
    }
}
