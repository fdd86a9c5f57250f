/*
 * A shape model named circle that holds fields cx, cy and r.
 */
package app.core;

public final class CircleShapeElement extends BaseSelectionModel {
    public com.caverock.androidsvg.i cx;
    public com.caverock.androidsvg.i cy;
    public com.caverock.androidsvg.i r;

    @Override
    public final String getShapeName() {
        return "circle";
    }
}
