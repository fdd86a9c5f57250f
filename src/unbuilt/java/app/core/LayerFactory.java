/*
 * Holds nine providers for a layer: dimensions, transform, color, opacity, stroke color, width,
 * offset, start and end. All of them are final and set once by the constructor, and create
 * receives a composition and a LayerModel.
 */
package app.core;

public final class LayerFactory
        implements Factory {

    public final DimensionsProvider dimensions;

    public final TransformProvider transform;

    public final ColorProvider color;

    public final FloatProvider opacity;

    public final ColorProvider strokeColor;

    public final FloatProvider width;

    public final FloatProvider offset;

    public final FloatProvider start;

    public final FloatProvider end;


// 构造函数


    public LayerFactory(final DimensionsProvider dimensions,
                        final TransformProvider transform,
                        final ColorProvider color,
                        final FloatProvider opacity,
                        final ColorProvider strokeColor,
                        final FloatProvider width,
                        final FloatProvider offset,
                        final FloatProvider start,
                        final FloatProvider end) {
        // Each argument is stored as given, with no null check or copy, so the provider objects
        // are shared with the caller.
        this.dimensions = dimensions;
        this.transform = transform;
        this.color = color;
        this.opacity = opacity;
        this.strokeColor = strokeColor;
        this.width = width;
        this.offset = offset;
        this.start = start;
        this.end = end;
    }


// 函数


    @Override
    public Layer create(final com.airbnb.lottie.b composition,
                        final LayerModel model) {
        return null;
    }
}
