package com.zalratec.office.java.awt.geom;

import app.core.GeometryShape;
import app.core.Rectangle2D;

/**
 * A 2D affine transform, x' = m00*x + m01*y + m02 and y' = m10*x + m11*y + m12, as the document
 * renderer moves and scales its shapes.
 */
public class AffineTransform {
    public double m00 = 1;
    public double m10;
    public double m01;
    public double m11 = 1;
    public double m02;
    public double m12;

    public AffineTransform() {
    }

    public AffineTransform(double m00, double m10, double m01, double m11, double m02, double m12) {
        this.m00 = m00;
        this.m10 = m10;
        this.m01 = m01;
        this.m11 = m11;
        this.m02 = m02;
        this.m12 = m12;
    }

    public static AffineTransform getTranslateInstance(double tx, double ty) {
        return new AffineTransform(1, 0, 0, 1, tx, ty);
    }

    /** Scales points before the rest of the transform (as java.awt.geom.AffineTransform.scale). */
    public void scale(double sx, double sy) {
        m00 *= sx;
        m10 *= sx;
        m01 *= sy;
        m11 *= sy;
    }

    public void translate(double tx, double ty) {
        m02 += m00 * tx + m01 * ty;
        m12 += m10 * tx + m11 * ty;
    }

    /** Transforms numPts points (x, y pairs) of src from srcOff into dst from dstOff. */
    public void transform(double[] src, int srcOff, double[] dst, int dstOff, int numPts) {
        for (int i = 0; i < numPts; i++) {
            double x = src[srcOff + 2 * i];
            double y = src[srcOff + 2 * i + 1];
            dst[dstOff + 2 * i] = m00 * x + m01 * y + m02;
            dst[dstOff + 2 * i + 1] = m10 * x + m11 * y + m12;
        }
    }

    public void transform(float[] src, int srcOff, float[] dst, int dstOff, int numPts) {
        for (int i = 0; i < numPts; i++) {
            double x = src[srcOff + 2 * i];
            double y = src[srcOff + 2 * i + 1];
            dst[dstOff + 2 * i] = (float) (m00 * x + m01 * y + m02);
            dst[dstOff + 2 * i + 1] = (float) (m10 * x + m11 * y + m12);
        }
    }

    /** The bounds of the shape after the transform. */
    public GeometryShape createTransformedShape(GeometryShape shape) {
        Rectangle2D bounds = shape.getBounds2D();
        double[] corners = {bounds.getX(), bounds.getY(), bounds.getX() + bounds.getWidth(), bounds.getY(),
                bounds.getX(), bounds.getY() + bounds.getHeight(), bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight()};
        transform(corners, 0, corners, 0, 4);
        double minX = Math.min(Math.min(corners[0], corners[2]), Math.min(corners[4], corners[6]));
        double maxX = Math.max(Math.max(corners[0], corners[2]), Math.max(corners[4], corners[6]));
        double minY = Math.min(Math.min(corners[1], corners[3]), Math.min(corners[5], corners[7]));
        double maxY = Math.max(Math.max(corners[1], corners[3]), Math.max(corners[5], corners[7]));
        return new Rectangle2D(minX, minY, maxX - minX, maxY - minY);
    }
}
