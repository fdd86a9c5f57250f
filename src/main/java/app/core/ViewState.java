package app.core;

import android.view.View;

public final class ViewState {
    /** The view this state belongs to (an input's action button is enabled only with text). */
    public View view;
    public boolean visible;
    public boolean enabled;
    public boolean locked;
    public boolean dirty;
    public int index;
    public int count;
    public int mode;
    public int flags;
    public int startOffset;
    public int endOffset;
    public androidx.media3.common.AudioAttributes target;
}
