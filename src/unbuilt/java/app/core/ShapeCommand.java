/*
 * Shape record whose variant, 0 to 3, fixes both the record type code it reads as and how it
 * draws. create reads a rectangle and two points from the stream and builds a new record carrying
 * the code for its variant: 45, 55, 46 or 47. apply draws variants 0, 2 and 3 with shape kinds 0,
 * 1 and 2, while variant 1 appends shape kind 0 to the renderer's current path instead of drawing
 * it. Any variant above 3 falls to the default case and acts like variant 3.
 */
package app.core;

import android.graphics.Point;

import com.zalratec.office.java.awt.Rectangle;

public final class ShapeCommand extends BoundedShapeRecord {
    public final int variant;

    public ShapeCommand(int i, Rectangle rectangle, Point point, Point point2, int i2) {
        super(i, rectangle, point, point2, 0);
        this.variant = i2;
    }

    @Override
    public final Record create(RecordInputStream input, int i) {
        switch (this.variant) {
            case 0:
                return new ShapeCommand(45, input.readRectangle(), input.readPoint(), input.readPoint(), 0);
            case 1:
                return new ShapeCommand(55, input.readRectangle(), input.readPoint(), input.readPoint(), 1);
            case 2:
                return new ShapeCommand(46, input.readRectangle(), input.readPoint(), input.readPoint(), 2);
            default:
                return new ShapeCommand(47, input.readRectangle(), input.readPoint(), input.readPoint(), 3);
        }
    }

    @Override
    public final void apply(RecordRenderer renderer) {
        switch (this.variant) {
            case 0:
                renderer.drawShape(createShape(renderer, 0));
                return;
            case 1:
                renderer.path.append(createShape(renderer, 0), true);
                return;
            case 2:
                renderer.drawShape(createShape(renderer, 1));
                return;
            default:
                renderer.drawShape(createShape(renderer, 2));
                return;
        }
    }
}
