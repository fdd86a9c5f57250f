package app.core;

import android.view.View;

/** A tap on an ImagePreviewFragment's still image: the viewer's menu and bars step on. */
public final class ImageClickListener implements View.OnClickListener {
    public final ImagePreviewFragment fragment;

    public ImageClickListener(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleActivityAction();
    }
}
