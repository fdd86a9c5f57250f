package app.core;

import android.view.View;

/** A tap on an ImagePreviewFragment's animated image: the viewer's menu and bars step on. */
public final class GifClickListener implements View.OnClickListener {
    public final ImagePreviewFragment fragment;

    public GifClickListener(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleActivityAction();
    }
}
