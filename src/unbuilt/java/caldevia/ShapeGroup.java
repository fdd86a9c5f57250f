/*
 * Describes a named, optionally hidden list of shapes. As a Factory, it creates a ShapeGroupLayer
 * for a composition and layer model, passing itself to that layer.
 */
package caldevia;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements Factory {
    public final List shapes;
    public final String name;

    public final boolean hidden;

    @Override
    public final Layer create(com.airbnb.lottie.b composition, LayerModel layerModel) {
        return new ShapeGroupLayer(composition, layerModel, this);
    }

    public ShapeGroup(List shapes, String name, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public final String toString() {
        // Lists the shapes through toArray, so a null shapes list would throw here.
        return "ShapeGroup{" + "name='" + name + "' Shapes: " + Arrays.toString(shapes.toArray()) + '}';
    }
}
