package app.core;

// The range (in pixels, along the bar) a fast-scroll handle moves in
public final class ScrollBounds {

    public final float min;

    public final float max;

    public ScrollBounds(float min, float max) {
        this.min = min;
        this.max = max;
    }
}
