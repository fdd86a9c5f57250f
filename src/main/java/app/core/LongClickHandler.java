package app.core;

import android.view.View;

/** A long press on an ImagePreviewFragment's image (kind 1): its motion video plays again from the start. */
public final class LongClickHandler implements View.OnLongClickListener {
    public final ImagePreviewFragment fragment;
    public final int kind;

    public LongClickHandler(ImagePreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Unconsumed when the page has no player.
        if (fragment.player == null) {
            return false;
        }
        fragment.player.seekTo(0);
        fragment.player.setPlayWhenReady(true);
        return true;
    }
}
