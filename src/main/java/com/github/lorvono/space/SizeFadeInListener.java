package com.github.lorvono.space;


/** Run by the circle view when it shows the scanned size: the size text fades in. */
public final class SizeFadeInListener implements Runnable {
    public final BaseTrashCleanFragment fragment;

    public SizeFadeInListener(BaseTrashCleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.sizeText != null && fragment.fadeInAnimation != null) {
            fragment.sizeText.startAnimation(fragment.fadeInAnimation);
        }
    }
}
