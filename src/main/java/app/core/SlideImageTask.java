package app.core;

/** Loads the slide (or page) images of a viewer; once cancelled its results are dropped (SwitchRunnable 4 and 15). */
public class SlideImageTask {
    public volatile boolean cancelled;
    public final BitmapLoader.Host controller;

    public SlideImageTask(BitmapLoader.Host controller) {
        this.controller = controller;
    }
}
