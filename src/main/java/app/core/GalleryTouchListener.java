package app.core;

import android.view.MotionEvent;
import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

/** Kind 0: a touch on the viewer's thumbnail strip restarts the chrome's auto-hide countdown. */
public final class GalleryTouchListener implements View.OnTouchListener {
    public final AceImageActivity activity;
    public final int kind;

    public GalleryTouchListener(AceImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.scheduleAutoHide();
        return false;
    }
}
