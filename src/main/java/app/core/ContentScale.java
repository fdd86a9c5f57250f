package app.core;

/**
 * How a picture is fitted into its view (fit, crop, inside, fill the width, the height or both,
 * or none), one shared instance per way (ResultCallbackFactory holds them).
 */
public final class ContentScale {
    public final String name;

    public ContentScale(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
