package app.core;

/**
 * A slide show page: the index of the slide shown and the holder of its controls.
 */
public interface SlideHost {

    int getSlideIndex();

    ControlHolder getControlHolder();
}
