/*
 * Fits a curve through custom attribute samples keyed by position and writes the sampled values
 * onto a view.
 */
package app.core;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class CustomSplineSet extends SplineSetBase {
    public SparseArray attributes;
    public float[] values;

    @Override
    public final void setPoint(float value, int position) {
        // Custom attributes carry several values, so setting a single float point is rejected.
        throw new RuntimeException("don't call for custom attribute call setPoint(pos, ConstraintAttribute)");
    }

    @Override
    public final void setProperty(View view, float value) {
        // Reuses the values array as the output buffer, so setup must have run first.
        curveFit.getPos(value, values);
        Logger2.applyValues((AttributeValue) attributes.valueAt(0), view, values);
    }

    @Override
    public final void setup(int type) {
        // Requires at least one attribute, and every attribute must have the value count of the
        // first. Keys are percentages, so key 50 becomes position 0.5. values serves as scratch
        // space while each attribute's values are copied into the sample rows.
        SparseArray sparseArray = attributes;
        int size = sparseArray.size();
        int valueCount = ((AttributeValue) sparseArray.valueAt(0)).valueCount();
        double[] positions = new double[size];
        values = new float[valueCount];
        double[][] samples = (double[][]) Array.newInstance(double.class, size, valueCount);
        for (int i = 0; i < size; i++) {
            int keyAt = sparseArray.keyAt(i);
            AttributeValue attribute = (AttributeValue) sparseArray.valueAt(i);
            positions[i] = keyAt * 0.01d;
            attribute.readValues(values);
            for (int i2 = 0; i2 < values.length; i2++) {
                samples[i][i2] = values[i2];
            }
        }
        this.curveFit = CurveFitFactory.create(type, positions, samples);
    }
}
