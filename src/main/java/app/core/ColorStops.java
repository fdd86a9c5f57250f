package app.core;

import java.util.List;

/**
 * The colors of a gradient and where along it each one sits (0 to 1). Built from a gradient's
 * <item> list, or from its start/center/end colors spread evenly.
 */
public final class ColorStops {
    public final int[] colors;
    public final float[] offsets;

    public ColorStops(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.offsets = new float[]{0.0f, 1.0f};
    }

    public ColorStops(int startColor, int centerColor, int endColor) {
        this.colors = new int[]{startColor, centerColor, endColor};
        this.offsets = new float[]{0.0f, 0.5f, 1.0f};
    }

    /** colors and offsets are read in step; both lists have one entry per item. */
    public ColorStops(List<Integer> colorList, List<Float> offsetList) {
        int size = colorList.size();
        this.colors = new int[size];
        this.offsets = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = colorList.get(i);
            this.offsets[i] = offsetList.get(i);
        }
    }
}
